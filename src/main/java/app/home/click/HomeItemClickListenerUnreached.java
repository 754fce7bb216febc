// The branch of HomeItemClickListener.onDataReceived (app/home/click/HomeItemClickListener.java) that
// nothing in the app creates: type 1, the chip click of the chips product-list widget, comes only from
// app/task2/BackgroundTaskUnreached.kt, and chipsproductlist.ChipsProductListWidgetView is missing.
// It stays here as it stood there, out of the build (build-excludes.txt).
package app.home.click;

import chipsproductlist.ChipsProductListWidgetView;

            case 1:
                String actionURL2 = dataModel != null ? dataModel.getActionURL() : null;
                ChipsProductListWidgetView chipsProductListWidgetView = (ChipsProductListWidgetView) this.widget;
                // Without an action URL, a new DataModel is built from the chip's own URL and text
                // and forwarded. With one, the received model is forwarded unchanged. In both
                // cases nothing happens when dataListener is null.
                if (actionURL2 == null || actionURL2.length() <= 0) {
                    DataModel dataModel2 = new DataModel(null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, false, false, false,
                            false, null, null, null, null, null, -1, 4095, null);
                    dataModel2.setActionURL(((ChipItem) this.target).getActionUrl());
                    dataModel2.setTitle(((ChipItem) this.target).getText());
                    QuaretiaDataListener quaretiaDataListener = chipsProductListWidgetView.dataListener;
                    if (quaretiaDataListener != null) {
                        quaretiaDataListener.onDataReceived(dataModel2);
                        return;
                    }
                    return;
                }
                QuaretiaDataListener quaretiaDataListener2 = chipsProductListWidgetView.dataListener;
                if (quaretiaDataListener2 != null) {
                    quaretiaDataListener2.onDataReceived(dataModel);
                    return;
                }
                return;

// Branch of BackgroundTask.run (app/task2/BackgroundTask.kt) that nothing in the app creates: kind 2
// (the chips product list header; chipsproductlist.ChipsProductListWidgetView is missing). It stays here
// as it stood there, out of the build (build-excludes.txt).
package app.task2

import chipsproductlist.ChipsProductListWidgetView

            2 -> {
                val view = targetObject as ChipsProductListWidgetView
                view.binding?.apply {
                    val chipItem = data as ChipItem
                    HeaderBannerViews.bindHeaderView(
                        imageHolder as BannerItemBinding,
                        view.widgetData?.header,
                        view.widgetContext,
                        HomeItemClickListener(view, chipItem, 1),
                        false
                    )
                }
            }

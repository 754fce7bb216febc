package app.homepage.quaretia2;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

/**
 * Receives the data model once an quaretia response arrives.
 */
public interface QuaretiaDataListener {

    void onDataReceived(DataModel responseModel);
}

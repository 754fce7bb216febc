/*
 * Request body that carries only the selected pincode area, set before sending.
 */
package in.dmart.dataprovider.model.pincode;

public class SetPincodeBody {
    private String pincodeArea;

    public void setPincodeArea(String pincodeArea) {
        this.pincodeArea = pincodeArea;
    }
}

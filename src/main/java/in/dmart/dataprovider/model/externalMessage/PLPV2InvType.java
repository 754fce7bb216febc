/*
 * Gson-mapped holder for the invTypes JSON array, read as a list of InvTypes.
 */
package in.dmart.dataprovider.model.externalMessage;

import com.google.gson.annotations.SerializedName;

public final class PLPV2InvType {

    @SerializedName("invTypes")
    private java.util.List<InvTypes> invTypes;

    public final java.util.List<InvTypes> getInvTypes() {
        return invTypes;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through.
     */
    public final void setInvTypes(java.util.List<InvTypes> list) {
        invTypes = list;
    }
}

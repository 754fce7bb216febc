/*
 * Supplies the RecyclerView holder for the address nudge row, plus two static helpers. One helper
 * builds a row title from an address and a kind label; the other logs a nudge-click analytics
 * event. The holder keeps both the binding and the owning AddressListAdapter, so bind code can
 * reach either one.
 */
package address.listing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HomeScreenBinding2;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.dataprovider.model.address.v4.AddressList;


public final class AddressNudgeHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final HomeScreenBinding2 binding;
    public final AddressListAdapter owner;

    public AddressNudgeHolder(AddressListAdapter owner, HomeScreenBinding2 binding) {
        // The binding root is cast to LinearLayout, so a layout with another root type fails here
        // with ClassCastException.
        super((LinearLayout) binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }

    /**
     * Without a tag, or when isBlank rejects the tag, only the kind title is returned. Otherwise
     * the result is the tag and the kind title joined by " - ".
     */
    public static String formatAddressTitle(AddressList.Address address, String kindTitle) {
        String tag = address.getAddressTagDetails();
        if (tag == null || kotlin.text.StringsKt.isBlank(tag)) {
            return kotlin.text.StringsKt.trim((CharSequence) kindTitle).toString();
        }
        // Both parts are trimmed, so tag " Home " with kind title "Office " gives "Home - Office".
        return kotlin.text.StringsKt.trim((CharSequence) tag).toString() + " - " + kotlin.text.StringsKt.trim((CharSequence) kindTitle).toString();
    }

    public static void trackAddressNudgeClick(Context ctx, String searchTerm, String uniqueId) {
        Bundle params = new Bundle();
        // Only "1" maps to "SOFT" and only "2" to "HARD"; any other value logs an empty string. A
        // null searchTerm throws here.
        String searchKey = searchTerm.equals("1") ? "SOFT" : searchTerm.equals("2") ? "HARD" : "";
        params.putString("searchTerm", searchKey);
        params.putString("uniqueId", uniqueId);
        params.putString("title", "AddressPage");
        SharedHelpers.logEventWithMask(ctx, null, null, "Address_Update_From_Nudge_Click", params, 102);
    }
}

package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.R;
import app.errors.AppUtils;

/**
 * Holds the views found in one of several inflated layouts. switching_field records which layout,
 * and getRoot() uses it to choose the class the root is cast to, so the two must agree.
 */
public final class SearchBarBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View searchBarIcon;
    public final Object searchBarText;
    public final View searchInput;
    // Layout variant this binding was created for; decides how the root is cast.
    public final int switching_field;

    @Override
    public final View getRoot() {
        // Each case casts rootView to the root class of that variant. A mismatch throws
        // ClassCastException here rather than at construction. Values outside 0–18 take the
        // default, a LinearLayout cast.
        switch (this.switching_field) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (RelativeLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (LinearLayout) this.rootView;
            case 4:
                return (RelativeLayout) this.rootView;
            case 5:
                return (LinearLayout) this.rootView;
            case 6:
                return (ConstraintLayout) this.rootView;
            case 7:
                return (ConstraintLayout) this.rootView;
            case 8:
                return (LinearLayout) this.rootView;
            case 9:
                return (LinearLayout) this.rootView;
            case 10:
                return (LinearLayout) this.rootView;
            case 11:
                return (ConstraintLayout) this.rootView;
            case 12:
                return (LinearLayout) this.rootView;
            case 13:
                return (LinearLayout) this.rootView;
            case 14:
                return (RelativeLayout) this.rootView;
            case 15:
                return (LinearLayoutCompat) this.rootView;
            case 16:
                // Cases 16 and 17 expect a CardView root. inflate() builds variant 17 from a
                // CardView, so changing either side alone breaks getRoot().
                return (CardView) this.rootView;
            case 17:
                return (CardView) this.rootView;
            case 18:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    /**
     * Always variant 5, which getRoot() casts to LinearLayout, matching the root parameter. The
     * arguments land in fields in a different order from their names: the RecyclerView goes to
     * searchBarText and the TextView to searchInput.
     */
    public SearchBarBinding(LinearLayout rootView, LinearLayout searchBar, RecyclerView searchResults, TextView searchCount) {
        this.switching_field = 5;
        this.rootView = rootView;
        this.searchBarIcon = searchBar;
        this.searchBarText = searchResults;
        this.searchInput = searchCount;
        nameViews();
    }

    /**
     * Both five-argument overloads accept a call like (ViewGroup, View, TextView, View, int). Java
     * picks this more specific one, which is what bind() and inflate() resolve to.
     */
    public SearchBarBinding(ViewGroup rootView, View searchBarText, TextView searchInput, View searchBarIcon, int switching_field) {
        this.switching_field = switching_field;
        this.rootView = rootView;
        this.searchBarText = searchBarText;
        this.searchInput = searchInput;
        this.searchBarIcon = searchBarIcon;
        nameViews();
    }

    public SearchBarBinding(ViewGroup rootView, Object searchBarText, View searchBarIcon, View searchInput, int switching_field) {
        this.switching_field = switching_field;
        this.rootView = rootView;
        this.searchBarText = searchBarText;
        this.searchBarIcon = searchBarIcon;
        this.searchInput = searchInput;
        nameViews();
    }

    /**
     * Always variant 7, whose case casts the root to ConstraintLayout.
     */
    public SearchBarBinding(ConstraintLayout rootView, RelativeLayout searchBar, TextView searchInput, ConstraintLayout searchBarIcon, ImageView searchBarText, ConstraintLayout itemCount, RecyclerView clearButton, TextView additionalInfo, TextView popularTag, TextView noResultsText, TextView loadingIndicator) {
        this.switching_field = 7;
        this.rootView = rootView;
        this.searchBarText = searchBar;
        this.searchBarIcon = searchBarIcon;
        this.searchInput = itemCount;
        nameViews();
    }

    /**
     * The root must be a LinearLayout. id always holds the lookup in progress, so the exception
     * names the first missing child.
     */
    /**
     * Binds the pick-up point details screen (layout activity_pup_details): the store name in
     * searchBarText, its address in searchInput, the directions button in searchBarIcon.
     */
    public static SearchBarBinding bindPupDetails(View rootView) {
        return new SearchBarBinding((ViewGroup) rootView,
                (View) rootView.findViewById(in.dmart.R.id.pup_details_name),
                (TextView) rootView.findViewById(in.dmart.R.id.pup_details_address),
                (View) rootView.findViewById(in.dmart.R.id.pup_details_directions), 18);
    }

    public static SearchBarBinding bind(View rootView) {
        int id = R.id.clear_button;
        EditText editText = (EditText) AppUtils.findChildViewById(rootView, R.id.clear_button);
        if (editText != null) {
            // The cast runs only after clear_button is found. A root without it fails with the
            // missing-view message, not a ClassCastException.
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = R.id.searchBarText;
            TextView textView = (TextView) AppUtils.findChildViewById(rootView, R.id.searchBarText);
            if (textView != null) {
                id = R.id.searchBarTitle;
                TextView textView2 = (TextView) AppUtils.findChildViewById(rootView, R.id.searchBarTitle);
                if (textView2 != null) {
                    return new SearchBarBinding(linearLayout, editText, textView, textView2, 8);
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }

    public static SearchBarBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, no layout params are created for the root; whoever attaches the view
        // supplies them.
        View viewInflate = layoutInflater.inflate(R.layout.layout_item_header, (ViewGroup) null, false);
        int id = R.id.clearButton;
        ImageView imageView = (ImageView) AppUtils.findChildViewById(viewInflate, R.id.clearButton);
        if (imageView != null) {
            CardView cardView = (CardView) viewInflate;
            id = R.id.searchCount;
            TextView textView = (TextView) AppUtils.findChildViewById(viewInflate, R.id.searchCount);
            if (textView != null) {
                id = R.id.searchInput;
                TextView textView2 = (TextView) AppUtils.findChildViewById(viewInflate, R.id.searchInput);
                if (textView2 != null) {
                    // Variant 17 makes getRoot() cast to CardView, the same type cast at 132.
                    return new SearchBarBinding(cardView, imageView, textView, textView2, 17);
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }

    // Names the rows built by the factories below are read by. For the remove-items row searchField
    // is the root itself (its size is set with RecyclerView params), label the product image and
    // list the tappable icon.
    public View root, searchField, label, list;

    /*
     * Every constructor names its views the way the callers that build this class themselves read
     * them (TitleLabelViewHolder, ProductListAdapter2's banner with BannerOfferVisibility,
     * PaymentListWidget): root is rootView, list searchBarText, label searchBarIcon and searchField
     * searchInput. The factories below and a few callers then set their own views.
     */
    private void nameViews() {
        root = rootView;
        list = searchBarText instanceof View ? (View) searchBarText : null;
        label = searchBarIcon;
        searchField = searchInput;
    }

    /**
     * A saved card row (layout item_saved_card, variant 17): list is the card itself, searchField
     * the card number and label the delete action.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(in.dmart.R.layout.item_saved_card, parent, attachToParent);
        TextView number = BindingViews.required(view, in.dmart.R.id.saved_card_number);
        TextView delete = BindingViews.required(view, in.dmart.R.id.saved_card_delete);
        SearchBarBinding binding = new SearchBarBinding((CardView) view, (Object) number, (View) delete, view, 17);
        binding.root = view;
        binding.list = view;
        binding.searchField = number;
        binding.label = delete;
        return binding;
    }

    public static SearchBarBinding inflateRemoveProduct(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(in.dmart.R.layout.item_remove_product_v2, parent, false);
        ImageView image = BindingViews.required(view, in.dmart.R.id.label);
        ImageView icon = BindingViews.required(view, in.dmart.R.id.list);
        SearchBarBinding binding = new SearchBarBinding((ConstraintLayout) view, (Object) image, (View) icon, view, 2);
        binding.root = view;
        binding.searchField = view;
        binding.label = image;
        binding.list = icon;
        return binding;
    }
}

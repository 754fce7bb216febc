/*
 * Holds the views of two screens in one binding: the add-address form built by bind (variant 0)
 * and a layout given to the second constructor (variant 1). Each constructor fills every field,
 * but they map parameters onto the shared fields in different orders, so a field's role depends on
 * which constructor ran. Many fields are typed View so one variant can store an edit text or
 * button where the other stores an image or layout. getRoot returns compatRoot for variant 0 and
 * rootLayout otherwise.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ScreenLayoutBinding implements ViewBinding {

	/**
	 * 0 from the add-address constructor, 1 from the other; only getRoot reads it.
	 */
	public final int variant;
	/**
	 * In variant 0 a nested form layout, not the root; in variant 1 the root returned by getRoot.
	 */
	public final LinearLayout rootLayout;
	public final View firstView;
	/**
	 * firstGroup: the header LinearLayoutCompat in variant 0, a CardView in variant 1; secondGroup
	 * is the ScrollView or a LinearLayout.
	 */
	public final ViewGroup firstGroup;
	public final ViewGroup secondGroup;
	public final View secondView;
	/**
	 * firstEditText and secondEditText: the phone and pincode fields in variant 0.
	 */
	public final EditText firstEditText;
	public final EditText secondEditText;
	public final ImageView firstImage;
	public final ImageView secondImage;
	public final View thirdView;
	public final View fourthView;
	public final View fifthView;
	public final View sixthView;
	public final View seventhView;
	/**
	 * The root in variant 0; in variant 1 just a nested LinearLayoutCompat.
	 */
	public final LinearLayoutCompat compatRoot;
	public final LinearLayoutCompat compatLayout;
	/**
	 * Declared as View because variant 0 stores the save Button here and variant 1 a LinearLayout.
	 */
	public final View eighthView;
	public final View ninthView;
	public final View tenthView;
	/**
	 * The address types list in variant 0; variant 1 keeps a second RecyclerView in eleventhView.
	 */
	public final RecyclerView recyclerView;
	public final View eleventhView;
	public final View twelfthView;
	public final View thirteenthView;
	public final View fourteenthView;
	/**
	 * In variant 0 the map text and the title; in variant 1 the first two MaterialTextView
	 * arguments.
	 */
	public final MaterialTextView firstMaterialText;
	public final MaterialTextView secondMaterialText;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final TextView fourthText;
	public final TextView fifthText;
	public final TextView sixthText;
	public final TextView seventhText;
	public final TextView eighthText;
	/**
	 * The last two View fields: the landmark and type labels in variant 0, plain views in variant
	 * 1.
	 */
	public final View fifteenthView;
	public final View sixteenthView;

	/**
	 * Parameters are not in field order: for example the fourth, a Button, fills eighthView, and
	 * the eleventh, an edit text, fills firstEditText. Nothing is null-checked, so whatever bind
	 * fails to find is stored as null.
	 */
	public ScreenLayoutBinding(LinearLayoutCompat compatRoot, ScrollView secondGroup, AppCompatEditText secondView, Button eighthView, View firstView, TextView secondText, TextView thirdText, TextView ninthView, TextView tenthView, TextView eleventhView, AppCompatEditText firstEditText, AppCompatEditText secondEditText, AppCompatEditText thirdView, AppCompatEditText fourthView, AppCompatEditText fifthView, ImageView firstImage, ImageView secondImage, AppCompatEditText sixthView, LinearLayoutCompat compatLayout, LinearLayout rootLayout, LinearLayoutCompat firstGroup, AppCompatEditText seventhView, RecyclerView recyclerView, MaterialTextView firstMaterialText, TextView twelfthView, TextView thirteenthView, TextView fourteenthView, MaterialTextView secondMaterialText, TextView firstText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView fifteenthView, TextView sixteenthView) {
		this.variant = 0;
		this.compatRoot = compatRoot;
		this.secondGroup = secondGroup;
		this.secondView = secondView;
		this.eighthView = eighthView;
		this.firstView = firstView;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.ninthView = ninthView;
		this.tenthView = tenthView;
		this.eleventhView = eleventhView;
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
		this.thirdView = thirdView;
		this.fourthView = fourthView;
		this.fifthView = fifthView;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.sixthView = sixthView;
		this.compatLayout = compatLayout;
		this.rootLayout = rootLayout;
		this.firstGroup = firstGroup;
		this.seventhView = seventhView;
		this.recyclerView = recyclerView;
		this.firstMaterialText = firstMaterialText;
		this.twelfthView = twelfthView;
		this.thirteenthView = thirteenthView;
		this.fourteenthView = fourteenthView;
		this.secondMaterialText = secondMaterialText;
		this.firstText = firstText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.fifteenthView = fifteenthView;
		this.sixteenthView = sixteenthView;
	}

	/** Binds the add-address form (layout activity_add_address_v5) as variant 0. */
	public static ScreenLayoutBinding bind(View view) {
		// The LinearLayoutCompat cast selects this constructor, since both take 36 arguments and
		// the other begins with a LinearLayout. findViewById's generic result is inferred from
		// each parameter, so a child of the wrong class throws ClassCastException while a missing
		// one becomes null. In the mapping, the name field goes to secondView, the phone field to
		// firstEditText, the pincode field to secondEditText, the area field to thirdView, the
		// form to rootLayout and the types list to recyclerView.
		return new ScreenLayoutBinding((LinearLayoutCompat) view,
				view.findViewById(in.dmart.R.id.add_address_scroll),
				view.findViewById(in.dmart.R.id.add_address_name),
				view.findViewById(in.dmart.R.id.add_address_save),
				view.findViewById(in.dmart.R.id.add_address_phone_error),
				view.findViewById(in.dmart.R.id.add_address_apartment_error),
				view.findViewById(in.dmart.R.id.add_address_details_error),
				view.findViewById(in.dmart.R.id.add_address_type_error),
				view.findViewById(in.dmart.R.id.add_address_landmark_error),
				view.findViewById(in.dmart.R.id.add_address_name_error),
				view.findViewById(in.dmart.R.id.add_address_phone),
				view.findViewById(in.dmart.R.id.add_address_pincode),
				view.findViewById(in.dmart.R.id.add_address_area),
				view.findViewById(in.dmart.R.id.add_address_details),
				view.findViewById(in.dmart.R.id.add_address_apartment),
				view.findViewById(in.dmart.R.id.add_address_pin_icon),
				view.findViewById(in.dmart.R.id.add_address_change_icon),
				view.findViewById(in.dmart.R.id.add_address_landmark),
				view.findViewById(in.dmart.R.id.add_address_type_card),
				view.findViewById(in.dmart.R.id.add_address_form),
				view.findViewById(in.dmart.R.id.add_address_header),
				view.findViewById(in.dmart.R.id.add_address_other_tag),
				view.findViewById(in.dmart.R.id.add_address_types),
				view.findViewById(in.dmart.R.id.add_address_map_text),
				view.findViewById(in.dmart.R.id.add_address_area_error),
				view.findViewById(in.dmart.R.id.add_address_pincode_error),
				view.findViewById(in.dmart.R.id.add_address_change),
				view.findViewById(in.dmart.R.id.add_address_title),
				view.findViewById(in.dmart.R.id.add_address_name_label),
				view.findViewById(in.dmart.R.id.add_address_phone_label),
				view.findViewById(in.dmart.R.id.add_address_pincode_label),
				view.findViewById(in.dmart.R.id.add_address_area_label),
				view.findViewById(in.dmart.R.id.add_address_details_label),
				view.findViewById(in.dmart.R.id.add_address_apartment_label),
				view.findViewById(in.dmart.R.id.add_address_landmark_label),
				view.findViewById(in.dmart.R.id.add_address_type_label));
	}

	@Override
	public final View getRoot() {
		// Only variants 0 and 1 are ever set, so the default branch serves variant 1.
		switch (this.variant) {
			default:
				return this.rootLayout;
			case 0:
				return this.compatRoot;
		}
	}

	/**
	 * Parameters match the field declaration order one to one, unlike the variant-0 constructor.
	 * Several fields hold narrower types here: tenthView a LinearProgressIndicator, thirteenthView
	 * and fourteenthView ShimmerFrameLayouts, firstText a MaterialTextView.
	 */
	public ScreenLayoutBinding(LinearLayout rootLayout, View firstView, CardView firstGroup, LinearLayout secondGroup, LinearLayout secondView, EditText firstEditText, EditText secondEditText, ImageView firstImage, ImageView secondImage, ImageView thirdView, ImageView fourthView, ImageView fifthView, LinearLayout sixthView, LinearLayout seventhView, LinearLayoutCompat compatRoot, LinearLayoutCompat compatLayout, LinearLayout eighthView, LinearLayout ninthView, LinearProgressIndicator tenthView, RecyclerView recyclerView, RecyclerView eleventhView, RelativeLayout twelfthView, ShimmerFrameLayout thirteenthView, ShimmerFrameLayout fourteenthView, MaterialTextView firstMaterialText, MaterialTextView secondMaterialText, MaterialTextView firstText, TextView secondText, TextView thirdText, MaterialTextView fourthText, MaterialTextView fifthText, MaterialTextView sixthText, MaterialTextView seventhText, MaterialTextView eighthText, View fifteenthView, View sixteenthView) {
		this.variant = 1;
		this.rootLayout = rootLayout;
		this.firstView = firstView;
		this.firstGroup = firstGroup;
		this.secondGroup = secondGroup;
		this.secondView = secondView;
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.thirdView = thirdView;
		this.fourthView = fourthView;
		this.fifthView = fifthView;
		this.sixthView = sixthView;
		this.seventhView = seventhView;
		this.compatRoot = compatRoot;
		this.compatLayout = compatLayout;
		this.eighthView = eighthView;
		this.ninthView = ninthView;
		this.tenthView = tenthView;
		this.recyclerView = recyclerView;
		this.eleventhView = eleventhView;
		this.twelfthView = twelfthView;
		this.thirteenthView = thirteenthView;
		this.fourteenthView = fourteenthView;
		this.firstMaterialText = firstMaterialText;
		this.secondMaterialText = secondMaterialText;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.fifteenthView = fifteenthView;
		this.sixteenthView = sixteenthView;
	}
}

/*
 * Binds small LinearLayout rows made of an icon, a label and a content layout, and records in
 * viewType which factory built them (0, 1, 2, 6 or 8 in this class). The bind factories wrap an
 * existing view and the inflate factories inflate a layout first. All except inflate look children
 * up by resource id and throw a NullPointerException naming the first one missing. Except in
 * inflateIcon, contentLayout is the root itself, so the layout getters return the root for those
 * bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.errors.AppUtils;

public final class
LinearItemBinding
implements ViewBinding {
	
	public final
	int
	viewType;
	
	public final
	LinearLayout
	root;
	
	public final
	ImageView
	iconView;
	
	public final
	TextView
	titleText;
	
	public final
	LinearLayout
	contentLayout;
	
	public LinearLayout getLlContainer() {
		return contentLayout;
	}
	
	/**
	 * The three constructors store the same four fields and differ only in parameter order, so the
	 * static types of the arguments decide which one a call reaches. Passing root twice fills
	 * contentLayout with the root.
	 */
	public LinearItemBinding(LinearLayout root, ImageView iconView, TextView titleText, LinearLayout contentLayout, int viewType) {
		this.viewType = viewType;
		this.root = root;
		this.iconView = iconView;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
	}
	
	public LinearItemBinding(LinearLayout root, LinearLayout contentLayout, ImageView iconView, TextView titleText, int viewType) {
		this.viewType = viewType;
		this.root = root;
		this.contentLayout = contentLayout;
		this.iconView = iconView;
		this.titleText = titleText;
	}
	
	public LinearItemBinding(LinearLayout root, ImageView iconView, LinearLayout contentLayout, TextView titleText, int viewType) {
		this.viewType = viewType;
		this.root = root;
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
	}
	
	/** The add button of a product card (contentLayout), under the name ProductCardViewHolder reads. */
	/** The button's layout, under the name the PLP v2 card's click wiring reads (its third view). */
	public LinearLayout getThirdView() {
		return contentLayout;
	}

	/**
	 * Returns the same contentLayout as getThirdView and getContainerLayout.
	 */
	public LinearLayout getRightRow() {
		return contentLayout;
	}

	/**
	 * The view is cast to LinearLayout before any lookup, so a view of another class fails with a
	 * ClassCastException rather than a missing-id message. The result has viewType 0 and uses the
	 * root as contentLayout.
	 */
	public static LinearItemBinding bind(View view) {
		LinearLayout rootBinding = (LinearLayout) view;
		int id = 2131363815;
		ImageView image = (ImageView) AppUtils.findChildViewById(view, 2131363815);
		if (image != null) {
			id = 2131365440;
			TextView textView = (TextView) AppUtils.findChildViewById(view, 2131365440);
			if (textView != null) {
				return new LinearItemBinding(rootBinding, rootBinding, image, textView, 0);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
	
	/**
	 * Records viewType 2; the cast comes after the icon lookup, so a missing icon is reported
	 * first.
	 */
	public static LinearItemBinding bindWithIcon(View view) {
		int id = 2131362704;
		ImageView cardIconLeft = (ImageView) AppUtils.findChildViewById(view, 2131362704);
		if (cardIconLeft != null) {
			LinearLayout rootBinding = (LinearLayout) view;
			id = 2131365472;
			TextView cardTitle = (TextView) AppUtils.findChildViewById(view, 2131365472);
			if (cardTitle != null) {
				return new LinearItemBinding(rootBinding, cardIconLeft, rootBinding, cardTitle, 2);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
	
	/**
	 * Same shape as bindWithIcon, with other ids and viewType 8.
	 */
	public static LinearItemBinding bindWithTitle(View view) {
		int id = 2131362960;
		ImageView cardIconLeft = (ImageView) AppUtils.findChildViewById(view, 2131362960);
		if (cardIconLeft != null) {
			LinearLayout rootBinding = (LinearLayout) view;
			id = 2131364870;
			TextView customTitle = (TextView) AppUtils.findChildViewById(view, 2131364870);
			if (customTitle != null) {
				return new LinearItemBinding(rootBinding, cardIconLeft, rootBinding, customTitle, 8);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
	
	/** The previous-page tile of the BoGo product grid (layout item_bogo_nav, BogoNavProductAdapter's left nav). */
	public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(in.dmart.R.layout.item_bogo_nav, parent, false);
		// The layout is inflated detached and added to parent by hand only when asked, so parent
		// must be non-null when attachToParent is true. Children come from findViewById with no
		// null check, so a missing child leaves a null field instead of throwing.
		if (attachToParent) {
			parent.addView(view);
		}
		LinearLayout root = (LinearLayout) view;
		return new LinearItemBinding(root, (ImageView) view.findViewById(in.dmart.R.id.bogo_nav_icon),
				(TextView) view.findViewById(in.dmart.R.id.bogo_nav_title), root, 1);
	}
	
	/**
	 * The only factory in this class with a separate content layout: the inner LinearLayout found
	 * by id becomes contentLayout. It records viewType 1, the same value inflate records.
	 */
	public static LinearItemBinding inflateIcon(LayoutInflater inflater, ViewGroup parent) {
		View root = inflater.inflate(2131558499, parent, false);
		int id = 2131362761;
		ImageView cardIconLeft = (ImageView) AppUtils.findChildViewById(root, 2131362761);
		if (cardIconLeft != null) {
			id = 2131363210;
			LinearLayout cardLayout = (LinearLayout) AppUtils.findChildViewById(root, 2131363210);
			if (cardLayout != null) {
				id = 2131365462;
				TextView cardTitle = (TextView) AppUtils.findChildViewById(root, 2131365462);
				if (cardTitle != null) {
					LinearLayout rootBinding = (LinearLayout) root;
					return new LinearItemBinding(rootBinding, cardIconLeft, cardLayout, cardTitle, 1);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}
	
	
	/**
	 * Inflates detached, requires an image and a text view, and records viewType 6 with the root
	 * as contentLayout.
	 */
	public static LinearItemBinding inflateTitle(LayoutInflater inflater, ViewGroup parent) {
		View root = inflater.inflate(2131558701, parent, false);
		int id = 2131362108;
		ImageView appImageView = (ImageView) AppUtils.findChildViewById(root, 2131362108);
		if (appImageView != null) {
			id = 2131362110;
			TextView appNameTextView = (TextView) AppUtils.findChildViewById(root, 2131362110);
			if (appNameTextView != null) {
				LinearLayout rootBinding = (LinearLayout) root;
				return new LinearItemBinding(rootBinding, appImageView, appNameTextView, rootBinding, 6);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}
	
	
	@Override
	public View getRoot() {
		// Every branch returns root, so the result is the same for any viewType.
		switch (viewType) {
			case 6: {
				return root;
			}
			case 8: {
				return root;
			}
			case 2: {
				return root;
			}
			case 1: {
				return root;
			}
			case 11: {
				return root;
			}
			case 7: {
				return root;
			}
			case 3: {
				return root;
			}
			case 5: {
				return root;
			}
			case 10: {
				return root;
			}
			case 0: {
				return root;
			}
			case 4: {
				return root;
			}
			case 9: {
				return root;
			}
			default: {
				return root;
			}
		}
	}

	/** A button of the sponsored card (add to cart, notify me, unavailable): its layout and label. */
	public LinearLayout getContainerLayout() {
		return contentLayout;
	}

	public TextView getLabelText() {
		return titleText;
	}
}

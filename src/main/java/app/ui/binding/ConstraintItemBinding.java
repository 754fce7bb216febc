/*
 * Wraps an inflated ConstraintLayout that holds two images and a text view as a ViewBinding. bind
 * and bindSecondary look the children up by resource id and throw a NullPointerException naming
 * the first one not found; the only difference between them is the viewType they record (0 or 1).
 * The getters hand out root, iconView and titleText under other names, and getRoot returns root
 * whatever viewType holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.errors.AppUtils;

public final class
ConstraintItemBinding
implements ViewBinding {
	
	/**
	 * Set to 0 by bind, 1 by bindSecondary and 2 by the four-argument constructor; getRoot returns
	 * root for each value.
	 */
	public final
	int
	viewType;
	
	public final
	ConstraintLayout
	root;
	
	public final
	ImageView
	iconView;
	
	/**
	 * Both factories pass the root layout here as well, so for the bindings they build,
	 * secondaryLayout and root are the same object.
	 */
	public final
	ConstraintLayout
	secondaryLayout;
	
	public final
	TextView
	titleText;
	
	public ConstraintItemBinding(ConstraintLayout root, ImageView iconView, ConstraintLayout secondaryLayout, TextView titleText) {
		this.viewType = 2;
		this.root = root;
		this.iconView = iconView;
		this.secondaryLayout = secondaryLayout;
		this.titleText = titleText;
	}
	
	/**
	 * id holds the resource id of the lookup in progress, so when a lookup returns null the
	 * exception names that view. For example, a missing second image leaves id at 2131362990 at
	 * the throw. The view must be a ConstraintLayout, but it is cast only after both images are
	 * found.
	 */
	public static ConstraintItemBinding bind(View view) {
		int id = 2131362989;
		ImageView image = (ImageView) AppUtils.findChildViewById(view, 2131362989);
		if (image != null) {
			id = 2131362990;
			ImageView secondIcon = (ImageView) AppUtils.findChildViewById(view, 2131362990);
			if (secondIcon != null) {
				ConstraintLayout rootBinding = (ConstraintLayout) view;
				id = 2131365330;
				TextView position = (TextView) AppUtils.findChildViewById(view, 2131365330);
				if (position != null) {
					return new ConstraintItemBinding(rootBinding, image, secondIcon, rootBinding, position, 0);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
	
	/**
	 * Makes the same three lookups and follows the same failure rule as bind; only the recorded
	 * viewType, 1, differs.
	 */
	public static ConstraintItemBinding bindSecondary(View view) {
		int id = 2131362989;
		ImageView image = (ImageView) AppUtils.findChildViewById(view, 2131362989);
		if (image != null) {
			id = 2131362990;
			ImageView secondIcon = (ImageView) AppUtils.findChildViewById(view, 2131362990);
			if (secondIcon != null) {
				ConstraintLayout rootBinding = (ConstraintLayout) view;
				id = 2131365330;
				TextView position = (TextView) AppUtils.findChildViewById(view, 2131365330);
				if (position != null) {
					return new ConstraintItemBinding(rootBinding, image, secondIcon, rootBinding, position, 1);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
	
	public ConstraintItemBinding(ConstraintLayout root, ImageView iconView, ImageView secondIcon, ConstraintLayout secondaryLayout, TextView titleText, int viewType) {
		this.viewType = viewType;
		this.root = root;
		this.iconView = iconView;
		this.secondaryLayout = secondaryLayout;
		this.titleText = titleText;
	}
	
	/** The promotion strip of a product card (FullItemBinding.eighthBinding): its layout. */
	public ConstraintLayout getPromoLayout() {
		return root;
	}

	/** The promotion text. */
	public TextView getPromoText() {
		return titleText;
	}

	/** The promotion icon. */
	public ImageView getPromoImage() {
		return iconView;
	}

	/** The promotion strip of the sponsored card, under the names ProductListAdapter's bind reads. */
	public ConstraintLayout getContainer() {
		return root;
	}

	public TextView getQuantityText() {
		return titleText;
	}

	public ImageView getActionView() {
		return iconView;
	}

	@Override
	public View getRoot() {
		switch (viewType) {
			case 0: {
				return root;
			}
			case 1: {
				return root;
			}
			default: {
				return root;
			}
		}
	}
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Two layouts share this class: variant 0 from the constructor taking two images, variant 1 from
 * the four-argument one. getRoot returns rootLayout for both.
 */
public final class FooterLayoutBinding implements ViewBinding {

	public final int variant;
	public final LinearLayout rootLayout;
	public final LinearLayout firstLayout;
	public final LinearLayout secondLayout;
	public final TextView textView;

	public FooterLayoutBinding(LinearLayout rootLayout, LinearLayout firstLayout, LinearLayout secondLayout, TextView textView) {
		this.variant = 1;
		this.rootLayout = rootLayout;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.textView = textView;
	}

	public FooterLayoutBinding(LinearLayout rootLayout, ImageView firstImage, ImageView secondImage, LinearLayout firstLayout, LinearLayout secondLayout, TextView textView) {
		this.variant = 0;
		this.rootLayout = rootLayout;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.textView = textView;
	}

	/** Variant 1 (the product page's properties label) under the names ProductPropertiesInfoWidget reads. */
	public LinearLayout getLeftLayout() {
		return firstLayout;
	}

	public LinearLayout getRightLayout() {
		return secondLayout;
	}

	public TextView getLabelView() {
		return textView;
	}

	/** Variant 0: the shopping list chip's name and the whole chip (ClickHandler kind 18 deletes it). */
	public TextView getItemName() {
		return textView;
	}

	public LinearLayout getItemChip() {
		return rootLayout;
	}

	/** Variant 0: the shopping list chip's body (its detail layout, whose ripple background the chip style tints). */
	public LinearLayout getChipView() {
		return firstLayout;
	}

	/** Variant 0 (a shopping list chip) passes its root as secondLayout. */
	public LinearLayout getLlContainer() {
		return secondLayout;
	}

	@Override
	public final View getRoot() {
		switch (this.variant) {
			default:
				return this.rootLayout;
			case 0:
				return this.rootLayout;
		}
	}
}

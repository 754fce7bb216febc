/*
 * Holds the views of a LinearLayout row with two texts and builds them from an inflated view. bind
 * and bindCompact each look up their required children one by one, tracking the last ID tried, so
 * a missing child ends in a NullPointerException naming that resource. Each passes the root as
 * both rootLayout and contentLayout. The variant field records which factory or constructor built
 * the object, and getRoot returns rootLayout for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.errors.AppUtils;

public final class CompactLayoutBinding implements ViewBinding {
	/**
	 * 1 from bind, 2 from bindCompact, 0 from the six-argument constructor.
	 */
	public final int variant;
	public final LinearLayout rootLayout;
	public final LinearLayout contentLayout;
	public final TextView firstTextView;
	public final TextView secondTextView;

	public CompactLayoutBinding(LinearLayout rootLayout, LinearLayout contentLayout, TextView firstTextView, TextView secondTextView, int variant) {
		this.variant = variant;
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
	}

	public static CompactLayoutBinding bind(View view) {
		// Overwritten before each lookup, so on failure the message names the first child that was
		// missing.
		int i = 2131363157;
		// Checked for presence only; the found layout is discarded and the root fills
		// contentLayout.
		if (((LinearLayout) AppUtils.findChildViewById(view, 2131363157)) != null) {
			LinearLayout root = (LinearLayout) view;
			i = 2131365275;
			TextView firstText = (TextView) AppUtils.findChildViewById(view, 2131365275);
			if (firstText != null) {
				i = 2131365432;
				TextView secondText = (TextView) AppUtils.findChildViewById(view, 2131365432);
				if (secondText != null) {
					return new CompactLayoutBinding(root, root, firstText, secondText, 1);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	public static CompactLayoutBinding bindCompact(View view) {
		// Cast before any lookup, unlike bind, so a view that is not a LinearLayout fails with
		// ClassCastException before any child is checked.
		LinearLayout root = (LinearLayout) view;
		int i = 2131365278;
		TextView firstText = (TextView) AppUtils.findChildViewById(view, 2131365278);
		if (firstText != null) {
			i = 2131365279;
			TextView secondText = (TextView) AppUtils.findChildViewById(view, 2131365279);
			if (secondText != null) {
				return new CompactLayoutBinding(root, root, firstText, secondText, 2);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
	}

	@Override
	public final View getRoot() {
		switch (this.variant) {
			case 0:
				return this.rootLayout;
			case 1:
				return this.rootLayout;
			default:
				return this.rootLayout;
		}
	}

	/** The chip's second (title) layout, whose background the chip styler paints. */
	public LinearLayout getSecondLayout() {
		return contentLayout;
	}

	/** The chip's frequency badge and title (the six-view search history chip of custom_chip_layout). */
	public TextView getTitleBadge() {
		return firstTextView;
	}

	public TextView getTitle() {
		return secondTextView;
	}

	/**
	 * Both images are accepted but not stored.
	 */
	public CompactLayoutBinding(LinearLayout rootLayout, ImageView firstImage, ImageView secondImage, LinearLayout contentLayout, TextView firstTextView, TextView secondTextView) {
		this.variant = 0;
		this.rootLayout = rootLayout;
		this.contentLayout = contentLayout;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
	}
}

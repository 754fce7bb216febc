package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * getRoot() returns rootLayout whatever the variant. Variant 1 comes from the two-text constructor and 0
 * from the other.
 */
public final class CardPairBinding implements ViewBinding {
  // Records which constructor created this binding; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootLayout;

  public final TextView firstText;

  public final TextView secondText;

  public CardPairBinding(ConstraintLayout rootLayout, TextView firstText,
      TextView secondText) {
    this.variant = 1;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  /**
   * Argument order differs from the variant 1 constructor; here the text views come third and
   * fourth.
   */
  public CardPairBinding(ConstraintLayout rootLayout, ImageView title,
      TextView subtitle, TextView leftSection) {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.firstText = subtitle;
    this.secondText = leftSection;
  }
}

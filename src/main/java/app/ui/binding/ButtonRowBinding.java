package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns rootRow for every variant, so the value passed in changes only what callers read
 * from the field.
 */
public final class ButtonRowBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  public final LinearLayout rootRow;
  public final Button actionButton;
  public final TextView labelText;
  public final TextView valueText;

  public ButtonRowBinding(final LinearLayout rootRow, final Button actionButton,
      final TextView labelText, final TextView valueText, final int variant) {
    this.variant = variant;
    this.rootRow = rootRow;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  /**
   * Binds a notice screen (layouts activity_high_traffic and activity_device_disabled): its title,
   * its message and its button.
   */
  public static ButtonRowBinding bind(View view) {
    return new ButtonRowBinding((LinearLayout) view,
        (Button) view.findViewById(in.dmart.R.id.notice_button),
        (TextView) view.findViewById(in.dmart.R.id.notice_message),
        (TextView) view.findViewById(in.dmart.R.id.notice_title), 0);
  }

  @Override
  public View getRoot() {
    switch (this.variant) {
      case 0:
        return this.rootRow;
      default:
        return this.rootRow;
    }
  }
}

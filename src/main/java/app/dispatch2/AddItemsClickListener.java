/*
 * Click listener for the add-items dialog's two buttons. Type 0 logs the go-back event and any
 * other type logs the close event. Either way it then calls dismissDialog on the wrapped listener.
 */
package app.dispatch2;

import android.content.Context;
import android.view.View;

import app.delegate.TaggedWrapper;

public final class AddItemsClickListener implements View.OnClickListener {
    public final Context context;
    public final TaggedWrapper listener;
    /**
     * Picks the onClick branch: 0 sends "Add_Items_Dialog_Go_Back_Click", and any other value,
     * negative ones included, sends "Add_Items_Dialog_Close_Click".
     */
    public final int type;

    public AddItemsClickListener(Context context, TaggedWrapper wrapper, int i) {
        this.type = i;
        this.context = context;
        this.listener = wrapper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this.context, null, null, "Add_Items_Dialog_Go_Back_Click", null, 118);
                this.listener.dismissDialog();
                return;
            default:
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this.context, null, null, "Add_Items_Dialog_Close_Click", null, 118);
                this.listener.dismissDialog();
                return;
        }
    }
}

/*
 * RecyclerView row holder with public title, image and row layout fields; the constructor only
 * passes the item view up, so callers must assign these fields.
 */
package app.homepage.quaretia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CartItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public ImageView imageView;

    public LinearLayout rowLayout;
    public CartItemHolder(View v) {
        super(v);
    }
}

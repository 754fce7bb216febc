/*
 * RecyclerView row holder for product details: brand, badge, name, saving, price and quantity
 * texts plus a container layout, all null until a caller assigns them.
 */
package app.homepage.quaretia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailHolder extends RecyclerView.ViewHolder {

    public TextView brandView;

    public TextView badgeView;

    public LinearLayout containerLayout;

    public TextView nameView;

    public TextView savingView;

    public TextView priceView;

    public TextView quantityView;
    public DetailHolder(View v) {
        super(v);
    }
}

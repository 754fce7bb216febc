/*
 * Groups a RecyclerView with two LinearLayout panels and reports leftPanel as the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class
RecyclerPanelBinding
implements ViewBinding {
	
	public final
	int
	viewType;
	
	public final
	RecyclerView
	listView;
	
	public final
	LinearLayout
	leftPanel;
	
	public final
	LinearLayout
	rightPanel;
	
	public RecyclerPanelBinding(LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView listView, int viewType) {
		this.viewType = viewType;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.listView = listView;
	}
	
	@Override
	public View getRoot() {
		// Both branches return leftPanel, so viewType does not change the root; rightPanel and
		// listView are reached only through their fields.
		switch (viewType) {
			case 0: {
				return leftPanel;
			}
			default: {
				return leftPanel;
			}
		}
	}
}

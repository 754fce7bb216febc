/*
 * Subclassing TypeToken keeps List<? extends ShoppingListItemData>, element type included, for
 * Gson at runtime.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.ShoppingListItemData;

import java.util.List;

public final class SharedPrefUtil$getShoppingList$type$1 extends TypeToken<List<? extends ShoppingListItemData>> {
}

package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.promotions.BrowsingLevelPromotionItem;

import java.util.List;

/**
 * TypeToken subclass for correct generics handling
 */
public final class SharedPrefUtil$getBrowsingOffer$1$type$1
        extends TypeToken<List<? extends BrowsingLevelPromotionItem>> {
}

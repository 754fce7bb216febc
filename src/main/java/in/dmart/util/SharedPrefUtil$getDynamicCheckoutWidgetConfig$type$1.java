/*
 * Carries the DynamicWidgetCreationData type to Gson through a TypeToken subclass.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.dynamicwidget.DynamicWidgetCreationData;

public final class SharedPrefUtil$getDynamicCheckoutWidgetConfig$type$1 extends TypeToken<DynamicWidgetCreationData> {
}

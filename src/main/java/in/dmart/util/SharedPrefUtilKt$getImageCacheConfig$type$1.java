/*
 * Gson type token carrying the ImageCacheConfig type for deserialisation.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.splash.ImageCacheConfig;

public final class SharedPrefUtilKt$getImageCacheConfig$type$1 extends TypeToken<ImageCacheConfig> {
}

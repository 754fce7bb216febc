/*
 * Carries the ImageCacheConfig type to Gson through a TypeToken subclass.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.splash.ImageCacheConfig;

public final class SharedPrefUtil$getImageCacheConfig$type$1 extends TypeToken<ImageCacheConfig> {
}

/*
 * Carries the RemoteConfigInAppNudgeModel type to Gson through a TypeToken subclass.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.RemoteConfigInAppNudgeModel;

public final class SharedPrefUtil$getInAppNudgeConfigData$type$1 extends TypeToken<RemoteConfigInAppNudgeModel> {
}

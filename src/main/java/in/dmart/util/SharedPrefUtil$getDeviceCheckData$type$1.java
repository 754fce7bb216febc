/*
 * Carries the DeviceCheckRemoteConfigModel type to Gson through a TypeToken subclass.
 */
package in.dmart.util;

import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.devicecheck.DeviceCheckRemoteConfigModel;

public final class SharedPrefUtil$getDeviceCheckData$type$1 extends TypeToken<DeviceCheckRemoteConfigModel> {
}

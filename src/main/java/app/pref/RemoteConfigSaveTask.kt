/*
 * Parses a remote-config JSON string and updates stored preferences according to mode. Mode 0
 * clears the saved nudge object only when clearLocalData is the string "true"; every other mode
 * stores the parsed device-check model under keyDeviceCheck.
 */
package app.pref

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.RemoteConfigInAppNudgeModel
import `in`.dmart.dataprovider.model.devicecheck.DeviceCheckRemoteConfigModel

class RemoteConfigSaveTask(val json: String, val mode: Int): () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Nothing here catches parse errors, so malformed JSON throws out of invoke; empty
                // input makes Gson return null, which leaves prefs untouched.
                val model: RemoteConfigInAppNudgeModel? =
                    Gson().fromJson(json, object : TypeToken<RemoteConfigInAppNudgeModel>() {})
                if (model?.clearLocalData == "true") {
                    SharedPrefs.putObject(null, "keyInAppNudgeObj")
                }
            }
            else -> {
                SharedPrefs.putObject(Gson().fromJson<DeviceCheckRemoteConfigModel>(json, object : TypeToken<DeviceCheckRemoteConfigModel>() {})
                    , "keyDeviceCheck")
            }
        }
    }
}

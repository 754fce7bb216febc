/*
 * When a File result arrives, marks the splash configuration invalid and saves it as Gson JSON
 * under keySplashConfigItem.
 */
package app.splash

import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import java.io.File

class SplashConfigSaver(val config: SplashImageConfigurationObj, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(res: Any?) {
        // A null or non-File argument throws here, before the config is changed.
        val file = res as File
        config.mIsValidSplash = false
        try{
            SharedPrefs.putString("keySplashConfigItem", com.google.gson.Gson().toJson(config))
        }catch (e: Exception){ }
    }
}

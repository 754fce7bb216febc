package pincode

import app.base.BaseActivity
import app.config.ConfigApplier
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import network.ApiCallback
import network.ApiResponse

/** The config features answer after a pincode change: applied for [host]; a failure keeps the old config. */
class FeaturesCallback(private val host: BaseActivity, private val kind: Int) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        ConfigApplier.applyConfig(host, response?.body as ConfigFeaturesResponse?, null)
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
    }
}

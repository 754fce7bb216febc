package inflation

import android.view.View
import android.view.ViewStub
import databinding.ActivityDynamicPdpBinding
import databinding.SplashViewsBinding
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.splash.SplashActivity

/**
 * Inflate listener a screen sets on BaseActivity.viewStub before its setContentView: it binds the
 * screen's own layout, once inflated into the stub, into the screen's binding field. kind says
 * which screen [activity] is.
 */
class StubInflateListener(private val activity: Any, private val kind: Int) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        when (kind) {
            6 -> (activity as DynamicProductDetailActivity).binding = ActivityDynamicPdpBinding.bind(inflated)
            25 -> (activity as SplashActivity).splashViews = SplashViewsBinding.bind(inflated)
        }
    }
}

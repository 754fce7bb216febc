package referral

import android.content.Context
import app.base.BaseActivity

/** Shows (true) or hides (false) the loading dialog of [context] while a referral link is made. */
class LoaderToggle(private val context: Context, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val activity = context as? BaseActivity ?: return
        if (show) activity.showProgress() else activity.hideProgress()
    }
}

/*
 * Supplies a value by mode for callers that take a no-argument function. Some modes show a generic
 * error toast, some create fresh LiveData holders, and the rest do nothing.
 */
package app.splash

import address.session.DmUiHelper as SessionUiHelper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.text.StringUtils
import app.errors.AppUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.R

/**
 * Modes 6 and 7 show the same error toast and return Unit. Modes 9 and 11–25 return a a new MutableLiveData, and
 * every other mode returns Unit.
 */
class ProviderSupplier(private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            6 -> {
                val errorMessage: String? = SessionUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                // The remote somethingWentWrong text is used when non-null and of nonzero length.
                // Otherwise the bundled string resource is used, and if no application is set, the
                // toast message is empty.
                val defaultMsg = if (errorMessage != null && StringUtils.length(errorMessage) != 0) errorMessage else SharedAppState.application?.getString(R.string.something_wents_wrong)
                AppUtils.showToast(defaultMsg ?: "", Toast.LENGTH_SHORT)
                Unit
            }
            7 -> {
                val errorMessage: String? = SessionUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                val defaultMsg = if (errorMessage != null && StringUtils.length(errorMessage) != 0) errorMessage else SharedAppState.application?.getString(R.string.something_wents_wrong)
                AppUtils.showToast(defaultMsg ?: "", Toast.LENGTH_SHORT)
                Unit
            }
            // Each call creates a new holder, so no two callers share one; mode 10 falls through
            // to Unit.
            9, in 11..25 -> MutableLiveData<Any?>()
            else -> Unit
        }
    }
}

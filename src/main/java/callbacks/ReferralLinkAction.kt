/*
 * Handles the results of creating a referral link, with the steps chosen by the type. Types 0 and
 * 2 receive the created Uri and try to open it through an intent, types 1 and 3 receive the
 * failure Exception, and any other type fills in a DynamicLink.Builder. The success and failure
 * paths toast when something goes wrong and log an analytics event with value as uniqueId, while
 * the builder path uses value as the link itself. Messages configured in the link master take
 * precedence over the string resources.
 */
package callbacks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.errors.AppUtils as AppUtils2
import app.widget.actions.DynamicLinkLambda
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import address.session.DmUiHelper as UiHelper
import app.errors.AppUtils
import app.text.StringUtils
import `in`.dmart.R

/**
 * Referral link callbacks picked by [type]; [value] is the unique id for the analytics events,
 * or the link to build in the dynamic link builder variant.
 */
class ReferralLinkAction(
    val context: Context,
    val type: Int,
    val value: String
) : Function1<Any?, Any?> {

    /**
     * Uses type 4, which falls to the else branch. Instances built this way only configure a
     * DynamicLink.Builder, and value must be the link to embed.
     */
    constructor(context: Context, value: String) : this(
        context,
        4,
        value
    )

    override fun invoke(result: Any?) {

        when(type){

            0 -> {
                val it = result as Uri?

                val intent = AppUtils2.createIntent(this.context, it)
                // When no intent can be built for the Uri, a fixed toast is shown; type 2 shows a
                // configurable message instead.
                if (intent != null) {
                    (context as BaseActivity).startActivity(intent)
                } else {
                    AppUtils.showToast("You don't have application to handle share functionality.", 0)
                }
                // The success event is logged whether or not an activity was started.
                val bundle = Bundle()
                bundle.putString("uniqueId", this.value)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Referral_Link_Create_Success", bundle, 102)
            }

            1 -> {
                val it = result as Exception

                // The exception is reported to Crashlytics before the toast is shown and the
                // failure event is logged.
                FirebaseCrashlytics.getInstance().recordException(it)
                var string = UiHelper.getLinkMaster()?.appLinks?.linkCreationErrorMessage
                // When the configured message is null or empty, the string resource is used
                // instead. If SharedAppState.application is null, the toast shows an empty string.
                if (string == null || StringUtils.textLength(string) == 0) {
                    val context2 = com.bumptech.glide.SharedAppState.application
                    string = if (context2 == null) "" else context2.getString(R.string.something_went_wrong_message)
                }
                AppUtils.showToast(string, 0)
                val bundle = Bundle()
                bundle.putString("uniqueId", this.value)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Referral_Link_Create_Failure", bundle, 102)
            }

            2 -> {
                val it = result as Uri?

                val intent = AppUtils2.createIntent(this.context, it)
                if (intent != null) {
                    (context as BaseActivity).startActivity(intent)
                } else {
                    // Falls back to the application-not-installed string resource when the
                    // configured message is null or empty, and to an empty string when
                    // SharedAppState.application is null.
                    var string2 = UiHelper.getLinkMaster()?.appLinks?.applicationNotInstalledMessage
                    if (string2 == null || StringUtils.textLength(string2) == 0) {
                        val context3 = com.bumptech.glide.SharedAppState.application
                        string2 = if (context3 == null) "" else context3.getString(R.string.referral_application_not_installed_message)
                    }
                    AppUtils.showToast(string2, 0)
                }
                val bundle = Bundle()
                bundle.putString("uniqueId", this.value)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Referral_Link_Create_Success", bundle, 102)
            }

            // Same steps as type 1: record the exception, toast the configured or fallback error
            // message, and log the failure event.
            3 -> {
                val it = result as Exception

                FirebaseCrashlytics.getInstance().recordException(it)
                var string3 = UiHelper.getLinkMaster()?.appLinks?.linkCreationErrorMessage
                if (string3 == null || StringUtils.textLength(string3) == 0) {
                    val context4 = com.bumptech.glide.SharedAppState.application
                    string3 = if (context4 == null) "" else context4.getString(R.string.something_went_wrong_message)
                }
                AppUtils.showToast(string3, 0)
                val bundle = Bundle()
                bundle.putString("uniqueId", this.value)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Referral_Link_Create_Failure", bundle, 102)
            }

            else -> {
                // The result must be a DynamicLink.Builder, or the cast throws. The builder is
                // configured in place, and nothing here calls build.
                val builder = result as DynamicLink.Builder
                // Uri.parse does not validate value, so an empty or malformed string is set as
                // given.
                builder.setLink(Uri.parse(this.value));
                builder.setDomainUriPrefix(this.context.getString(R.string.referral_domain));

                // Each parameter block is filled by a DynamicLinkLambda, and its variant number,
                // 19 to 23, selects what it sets.
                builder.androidParameters(DynamicLinkLambda(19))

                // iOS bundle id
                val string = this.context.getString(2131952360)
                builder.iosParameters(string, DynamicLinkLambda(20))

                builder.navigationInfoParameters(DynamicLinkLambda(21))

                builder.googleAnalyticsParameters(DynamicLinkLambda(22))

                builder.socialMetaTagParameters(DynamicLinkLambda(23))
            }

        }

    }
}

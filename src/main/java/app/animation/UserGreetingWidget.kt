/*
 * Shows a home-page greeting card: the user's name or initials avatar, a savings figure that
 * counts up with an animation, and an optional action button. `initialize` inflates the layout and
 * packs its views into `binding`. `setWidgetContext` stores the context and applies margins.
 * `loadData` turns the payload into `greetingData`, then `populateViews` picks one user entry and
 * fills every view from it. The savings number is animated in a main-thread coroutine through
 * `animateSavingsText` and then `animateCounter`, which share `binding` and the `animationDone`
 * flag. `initialize` must run first, because the other methods return early or skip their views
 * while `binding` is null.
 */
package app.animation

import `in`.dmart.R
import address.DefaultValueProvider
import app.errors.AppUtils as UiHelper
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.ClickActionListener
import app.click.DispatchClickListener
import app.core.AppHelpers
import app.dispatch2.DispatchRunnable
import app.dispatch2.ImageIconAction
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.readonly.ListUtils
import app.ui.binding.BannerItemBinding
import app.ui.binding.SavingsViewHolder
import app.pref.ViewHelper as AppUtils2
import app.util.AvatarUtils
import address.session.DmUiHelper as MarginHelper
import app.text.StringUtils as UrlBuilder
import app.widget.actions.ViewUpdateTask
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.usergreetingwidget.UserGreetingWidgetData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserGreetingWidget : QuaretiaWidget {

    /**
     * Stored by `setWidgetContext`. It supplies the margins and decides, through
     * `isReadFromInternal`, whether the `#firstName`, `#lastName` and `#phone` placeholders are
     * filled in.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Payload from the latest `loadData`. It is null when the Gson round trip yields nothing.
     */
    var greetingData: UserGreetingWidgetData? = null

    /**
     * Null until `initialize` has run. `getView`, `populateViews`, `applyLayoutParams` and both
     * animation methods return early while it is null, and `loadIcon` hides its view instead.
     */
    var binding: SavingsViewHolder? = null
    /**
     * Set to true once a count-up finishes. `animateSavingsText` checks it, so this instance runs
     * the count-up only once even if data is loaded again.
     */
    var animationDone = false

    /**
     * Inflates with a null parent, so the root gets no layout params from a container;
     * `applyLayoutParams` supplies them later.
     */
    override fun initialize(context: Context) {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.user_greeting_widget, null)

        // Local lookup that throws with the resource name when an id is missing. A layout that
        // does not match this code fails here at once instead of with a later null view.
        fun <T : View> View.req(id: Int): T {
            val v2 = findViewById<T>(id)
            if (v2 != null) return v2
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

        val savingsCard = v.req<CardView>(R.id.savingsCard)
        val header = BannerItemBinding.bind(v.req<View>(R.id.header))
        val arrowImage = v.req<ImageView>(R.id.arrowImage)
        val editImage = v.req<ImageView>(R.id.editImage)
        val savingsIcon = v.req<ImageView>(R.id.savingsIcon)
        val backgroundImage = v.req<ImageView>(R.id.backgroundImage)
        val initialsImage = v.req<ImageView>(R.id.initialsImage)
        val actionButtonContainer = v.req<LinearLayout>(R.id.actionButtonContainer)
        // These views must exist in the layout but are not kept in the binding
        v.req<LinearLayout>(R.id.mainContainerLinear)
        v.req<LinearLayout>(R.id.savingsDetailsContainer)
        v.req<LinearLayout>(R.id.savingsPriceContainer)
        val mainContainer = v.req<LinearLayout>(R.id.mainContainer)
        val savingsLottie = v.req<LottieAnimationView>(R.id.savingsLottie)
        val editButton = v.req<RelativeLayout>(R.id.editButton)
        v.req<RelativeLayout>(R.id.iconContainer)
        val backgroundContainer = v.req<ConstraintLayout>(R.id.backgroundContainer)
        // The cast throws if the layout root is not a `RelativeLayout`. The same view is passed
        // twice to `SavingsViewHolder`, in the first and the fourteenth constructor slots.
        val rootView = v as RelativeLayout
        val actionButton = v.req<TextView>(R.id.actionButton)
        val actionHeader = v.req<TextView>(R.id.actionHeader)
        val titleView = v.req<TextView>(R.id.titleView)
        val subtitleView = v.req<TextView>(R.id.subtitleView)
        val savingsSubtitle = v.req<TextView>(R.id.savingsSubtitle)
        val savingsSuffix = v.req<TextView>(R.id.savingsSuffix)
        val savingsHeader = v.req<TextView>(R.id.savingsHeader)
        val savingValue = v.req<TextView>(R.id.savingValue)
        val lottieView = v.req<LottieAnimationView>(R.id.lottieView)

        binding = SavingsViewHolder(
            rootView,
            savingsCard,
            header,
            arrowImage,
            editImage,
            savingsIcon,
            backgroundImage,
            initialsImage,
            actionButtonContainer,
            mainContainer,
            savingsLottie,
            editButton,
            backgroundContainer,
            rootView,
            actionButton,
            actionHeader,
            titleView,
            subtitleView,
            savingsSubtitle,
            savingsSuffix,
            savingsHeader,
            savingValue,
            lottieView
        )
    }

    override fun setWidgetContext(widgetContext: WidgetContext) {
        // Any exception is swallowed. If `binding` is still null, no margins are applied, and
        // nothing in this class tries to apply them again.
        try {
            this.widgetContext = widgetContext
            applyLayoutParams()
        } catch (e: Exception) {
        }
    }

    /**
     * Left empty; data reaches the views only through `loadData`.
     */
    override fun bindData(data: Any?) {
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // A payload of another type, such as a generic map from JSON parsing, is serialized
            // with Gson and parsed back as `UserGreetingWidgetData`. Payloads of the right type
            // are used as they are.
            greetingData = if (data is UserGreetingWidgetData) {
                data
            } else {
                Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<UserGreetingWidgetData>() {}
                )
            } as UserGreetingWidgetData?
            populateViews(callback)
        } catch (e: Exception) {
            // Reached on a conversion failure and also on any exception thrown inside
            // `populateViews`.
            callback.onRetry()
        }
    }

    /**
     * Null before `initialize` has run.
     */
    override fun getView(): View? {
        return binding?.rootView
    }

    private fun populateViews(callback: WidgetCallback) {
        val userDataList = greetingData?.userData ?: emptyList()
        // Drops an entry when its `channelType` is set but is neither "android" nor "apps", or
        // when the version, profile or user-type check rejects it. Entries with an empty or null
        // `channelType` pass the channel test.
        val filteredUserData = userDataList.filterNot {
            (!it.channelType.isNullOrEmpty()
                    && it.channelType != "android"
                    && it.channelType != "apps")
                    || AppHelpers.evaluateVersionCondition(it.androidVersion).not()
                    || AppHelpers.isShipModeAllowed(it.profile, it.profileType).not()
                    || AppHelpers.isUserTypeAllowed(it.userType).not()
        }
        val userDataObj = ListUtils.getItemOrNull(0, filteredUserData)
        // When no entry survives the filter, the callback is told to retry, but binding still
        // continues with null user fields.
        if (userDataObj == null) callback.onRetry()
        val vh = binding ?: return
        val data = greetingData

        HeaderBannerViews.bindHeaderView(vh.header, data?.header, widgetContext, null)
        HeaderBannerViews.applyThemeRounded(
            vh.backgroundImage,
            vh.backgroundContainer,
            data?.widgetTheming,
            vh.lottieView,
        )

        // Savings of the matched user when something was saved, otherwise the guest's savings
        val apiResp = data?.apiResponse
        val firstUserData = userDataObj
        // Taken from the unfiltered list, so the guest entry is found even if the filter rejected
        // it.
        val guestUserData = userDataList.firstOrNull { it.userType == "guest" }

        val youSavedValue = apiResp?.youSavedValue
        // Example: `youSavedValue` "152.5" parses above zero, so the matched user's savings data
        // is used. For "0", "", null or "abc" (a parse error counts as 0.0), the guest's savings
        // data is used instead.
        val useSavingsData = if (!youSavedValue.isNullOrEmpty()
            && (try { youSavedValue.toDouble() } catch (e: Exception) { 0.0 }) > 0.0
        ) firstUserData?.savingsData else guestUserData?.savingsData
        val actionBtnSection = firstUserData?.actionBtnSection
        val dynamicData = data?.apiResponse
        val context = vh.rootView.context

        vh.mainContainer.background = ViewHelper.createSolidRoundedDrawable(
            0,
            14,
            context,
            firstUserData?.mainContainerBgColor,
            null
        )

        // Icon: initials avatar or image
        val showInitials = firstUserData?.showInitials == "true"
        val initialsImage = vh.initialsImage
        // Initials are drawn only when `showInitials` is the exact string "true" and a first name
        // came back from the API. Otherwise the configured icon URL is loaded.
        if (showInitials && !dynamicData?.firstName.isNullOrEmpty()) {
            val firstName = dynamicData?.firstName
            val lastName = dynamicData?.lastName
            try {
                if (firstName != null && !firstName.isBlank()) {
                    // Example: first name " x " and last name "y" give "XY". With a null last name
                    // only the first letter is kept.
                    val initials = (firstName.trim().take(1) + lastName?.trim()?.take(1).orEmpty())
                        .uppercase(Locale.ROOT)
                    // Hue follows the first letter's position in the alphabet
                    val bg = Color.HSVToColor(
                        floatArrayOf(
                            AppHelpers.clampMax(initials.first().uppercaseChar() - 'A', 25) * 360f / 26f % 360f,
                            0.5f,
                            0.9f
                        )
                    )
                    String.format("#%06X", 0xFFFFFF and bg)
                    // An oval of the same colour is set behind the letter bitmap, so the avatar
                    // shows as a filled circle.
                    initialsImage.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(bg)
                    }
                    initialsImage.setImageBitmap(AvatarUtils.createLetterAvatar(initialsImage.context, bg, initials))
                } else {
                    initialsImage.setImageResource(R.drawable.flex_box_expand_default)
                }
            } catch (e: Exception) {
                // Any failure while building the avatar falls back to the same default drawable
                // used for a blank first name.
                initialsImage.setImageResource(R.drawable.flex_box_expand_default)
            }
        } else {
            loadIcon(initialsImage, firstUserData?.iconUrl)
        }
        loadIcon(vh.editImage, firstUserData?.editIconUrl)

        // Placeholders are replaced only when `isReadFromInternal` is true. Otherwise a title such
        // as "Hi #firstName" is shown literally.
        vh.titleView.text = if (widgetContext?.isReadFromInternal == true) {
            firstUserData?.title
                ?.replace("#firstName", dynamicData?.firstName ?: "")
                ?.replace("#lastName", dynamicData?.lastName ?: "")
        } else firstUserData?.title
        AppUtils2.setTextColorOrStyle(vh.titleView, firstUserData?.titleTextColor, 2131100633)
        val subtitle = firstUserData?.subtitle
        if (!subtitle.isNullOrEmpty()) {
            ViewHelper.showView(vh.subtitleView)
            vh.subtitleView.text = if (widgetContext?.isReadFromInternal == true)
                // The else branch shows the subtitle as configured, with `#phone` left in place.
                subtitle.replace("#phone", dynamicData?.phone ?: "") else firstUserData.subtitle
            AppUtils2.setTextColorOrStyle(vh.subtitleView, firstUserData.subtitleTextColor, 2131099808)
        } else {
            ViewHelper.hideView(vh.subtitleView)
        }

        // Like the other flags here, this is compared as the string "true", so "TRUE" or "1" hide
        // the edit button.
        val showEdit = firstUserData?.showEdit == "true"
        if (showEdit) ViewHelper.showView(vh.editButton) else ViewHelper.hideView(vh.editButton)

        // Savings block
        vh.savingsHeader.text = useSavingsData?.headerText
        AppUtils2.setBackgroundFromColor(vh.savingsHeader, useSavingsData?.headerBgColor, 2131099884)
        AppUtils2.setTextColorOrStyle(vh.savingsHeader, useSavingsData?.headerTextColor, 2131099868)

        // Placeholders in the savings template are substituted only when `youSavedValue` counts as
        // a positive number; otherwise the template text goes to the animation unchanged. Example:
        // template "#youSavedValue" with value "250" becomes "250".
        val youSaved = if (!AppUtils2.isPositiveNumber(dynamicData?.youSavedValue)) {
            useSavingsData?.savingValue
        } else {
            useSavingsData?.savingValue?.replace("#youSavedValue", dynamicData?.youSavedValue ?: "")
                ?.replace("#totalPaidValue", dynamicData?.youPaidValue ?: "")
                ?.replace("#totalMRPValue", dynamicData?.totalMRPValue ?: "")
                ?.replace("#totalOrderCount", dynamicData?.totalOrderCount ?: "")
                ?.replace("#averageSavings", dynamicData?.averageSavings ?: "")
        }

        // The animation coroutine waits 500 ms first, so it starts after the rest of the binding
        // is done. `savingValue`'s text is written only by this coroutine.
        CoroutineScope(Dispatchers.Main).launch { animateSavingsText(youSaved) }

        AppUtils2.setTextColorOrStyle(vh.savingValue, useSavingsData?.savingsTextColor, 2131100636)
        // Savings icons
        val lottieIconUrl = useSavingsData?.lottieIconUrl
        // A Lottie URL takes precedence: the static icon is hidden and the animation plays in its
        // place.
        if (!lottieIconUrl.isNullOrEmpty()) {
            ViewHelper.hideView(vh.savingsIcon)
            AppUtils2.playLottie(vh.savingsLottie, lottieIconUrl, ViewUpdateTask(vh.savingsLottie, 12), 4)
        } else {
            ViewHelper.hideView(vh.savingsLottie)
            loadIcon(vh.savingsIcon, useSavingsData?.iconUrl)
        }

        loadIcon(vh.arrowImage, useSavingsData?.arrowUIconUrl)
        vh.savingsSuffix.text = useSavingsData?.savingSuffix
        AppUtils2.setTextColorOrStyle(vh.savingsSuffix, useSavingsData?.savingSuffixColor, 2131099693)
        vh.savingsSubtitle.text = useSavingsData?.subTitle
        AppUtils2.setTextColorOrStyle(vh.savingsSubtitle, useSavingsData?.subTitleTextColor, 2131100633)

        // Action section
        vh.actionHeader.text = actionBtnSection?.headerText
        AppUtils2.setTextColorOrStyle(vh.actionHeader, actionBtnSection?.headerTextColor, 2131100633)
        // The container is shown and given its bottom-rounded background only when `enable` is
        // "true". The button text and colours below are set either way.
        if (actionBtnSection?.enable == "true") {
            ViewHelper.showView(vh.actionButtonContainer)
            vh.actionButtonContainer.background = ViewHelper.createBottomRoundedSolidDrawable(
                0,
                14,
                context,
                actionBtnSection?.bgColor,
                null
            )
        } else {
            ViewHelper.hideView(vh.actionButtonContainer)
        }
        vh.actionButton.text = actionBtnSection?.btnText
        vh.actionButton.background = ViewHelper.createSolidRoundedDrawable(
            0,
            4,
            context,
            actionBtnSection?.btnBgColor,
            null
        )
        AppUtils2.setTextColorOrStyle(vh.actionButton, actionBtnSection?.btnTextColor, 2131100748)
        // The savings card listener receives whichever savings data was chosen above, the user's
        // or the guest's.
        vh.editButton.setOnClickListener(ClickActionListener(context, 3))
        vh.actionButton.setOnClickListener(DispatchClickListener(16, actionBtnSection, context))
        vh.savingsCard.setOnClickListener(DispatchClickListener(17, useSavingsData, context))
    }

    /**
     * Needs both `binding` and `widgetContext`; if either is missing, nothing is changed.
     */
    private fun applyLayoutParams() {
        val vh = binding ?: return
        val context = vh.rootView.context
        val data = widgetContext ?: return

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Vertical margins come back as a pair and are truncated by `toInt`. Horizontal
            // margins are then added by `applyHorizontalMargin` according to `setTheme`.
            val (topMargin, bottomMargin) = UiHelper.getVerticalMargins(context, data)
            setMargins(0, topMargin.toInt(), 0, bottomMargin.toInt())
        }
        MarginHelper.applyHorizontalMargin(context, data.setTheme, layoutParams)
        vh.marginContainer.layoutParams = layoutParams
    }

    /**
     * Every call either hides the view (when there is no context because `binding` is null) or
     * shows it and sets an image. An empty or null URL gets the default drawable.
     */
    private fun loadIcon(targetView: ImageView, url: String?) {
        val context = binding?.rootView?.context
        if (context == null) {
            ViewHelper.hideView(targetView)
            return
        }
        ViewHelper.showView(targetView)

        if (!url.isNullOrEmpty()) {
            // The built URL is what gets loaded, but the ".gif" test below checks the raw `url`,
            // and the test is case-sensitive.
            val fullUrl = UrlBuilder.build(url, StringBuilder())
            // GIFs go through the loader that also takes the context; every other extension goes
            // through `loadImage`.
            if (url.endsWith(".gif")) {
                AppUtils2.loadImageWithListeners(
                    DefaultValueProvider(9),
                    ImageIconAction(targetView, 2),
                    context,
                    targetView,
                    fullUrl
                )
            } else {
                AppUtils2.loadImage(
                    DefaultValueProvider(9),
                    ImageIconAction(targetView, 3),
                    targetView,
                    fullUrl
                )
            }
        } else {
            targetView.setImageResource(R.drawable.flex_box_expand_default)
        }
    }

    /**
     * Gives up silently on a null, empty or non-numeric value, on a value of zero or less, or once
     * `animationDone` is set.
     */
    internal suspend fun animateSavingsText(value: String?) {
        val vh = binding ?: return
        delay(500)
        if (value != null && value.length > 0) {
            val parsed = try {
                value.toDouble()
            } catch (e: Exception) {
                return
            }
            if (parsed > 0.0 && !animationDone) {
                // Starts a 500 ms scale-up to 1.2. `animateCounter` later scales the view back to
                // 1.
                vh.savingValue.animate().scaleX(1.2f).scaleY(1.2f).duration = 500L
                // Truncates the value: "152.75" becomes 152 and "0.5" becomes 0. A value of 0
                // still counts one step, showing a formatted 0.
                val target = value.toFloat().toInt()
                var startValue = 0
                vh.savingValue.text = UiHelper.formatRupeePrice("0")
                // Example: a target of 152 animates 0→142 over 2500 ms with acceleration, then
                // counts 142..152 in 11 steps of 200 ms. A target of 7 skips the animator and
                // counts 0..7 directly.
                if (target > 10) {
                    // Fast ramp up to ten below the target, the rest is counted step by step
                    startValue = target - 10
                    val animator = ValueAnimator.ofInt(0, startValue).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 2500
                        // During the fast ramp the plain integer is shown; the counter stage
                        // switches to the formatted rupee text.
                        addUpdateListener { anim ->
                            vh.savingValue.text = (anim.animatedValue as Int).toString()
                        }
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // The listener is not a suspend context, so the counter stage is
                            // launched in a new main-thread coroutine.
                            CoroutineScope(Dispatchers.Main).launch { animateCounter(startValue, target) }
                        }
                    })
                    animator.start()
                } else {
                    animateCounter(startValue, target)
                }
            }
        }
    }

    /**
     * Counts through the inclusive range, updating the formatted price every 200 ms. It then marks
     * the animation done and, after 500 ms, eases the view back to normal scale and zero
     * translation.
     */
    internal suspend fun animateCounter(start: Int, end: Int) {
        val vh = binding ?: return
        val context = vh.rootView.context
        vh.savingValue.text = start.toString()
        for (i in start..end) {
            vh.savingValue.text = UiHelper.joinRupeeText(UiHelper.formatPrice(i.toString()))
            delay(200)
        }
        animationDone = true
        delay(500)
        vh.savingValue.animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setDuration(500L)
            .withEndAction(DispatchRunnable(3, vh, context))
    }

}

/*
 * Reacts to edits in the text fields of several screens: the Int mode picks which reaction runs,
 * and target is cast to the matching binding, activity or function inside each callback.
 * beforeTextChanged does nothing for any mode. onTextChanged clears error styling, cancels
 * callbacks queued by earlier keystrokes, or enables a button once the input is exactly 10
 * characters long. afterTextChanged starts searches, address suggestion requests or delayed
 * queries. Modes 1 and 9 split their work across the two later callbacks: onTextChanged removes
 * the runnable left by the previous keystroke before afterTextChanged handles the new text. target
 * must be of the type its mode casts to, or the first edit throws a ClassCastException.
 */
package app.handlers

import address.listing.callbacks.SuggestionCallback
import address.session.DmUiHelper
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat as ColorResolver
import app.orders.ui.ActionRunner
import app.dispatch2.DispatchRunnable
import app.ui.binding.LayoutBinding as FormFieldBinding
import app.ui.binding.BulkSheetBinding as InputFieldBinding
import app.ui.util.AppUiUtils
import addtocart.TaltaViaTask
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.SharedAppState
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.deleteAccount.AccDeleteFeedbackActivity
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import `in`.dmart.callaria.PromoCouponsActivity
import `in`.dmart.search.SearchActivity
import pincode.map.SuggestionViewUpdater
import pincode.PinCodeSearchSuggestionTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.errors.AppUtils
import app.text.StringUtils

/**
 * target is held as Any and is only cast inside each branch. In onTextChanged, modes 3, 11 and 12
 * and any value not listed fall to the else branch, which casts target to
 * DeleteAccountVerifyActivity.
 */
class SwitchingTextWatcher(
    private val target: Any,
    private val mode: Int
) : TextWatcher {

    /**
     * Every branch here is empty, so nothing runs before a change whatever the mode.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> { /* noop */ }
            1 -> { /* noop */ }
            2 -> { /* noop */ }
            3 -> { /* noop */ }
            4 -> { /* noop */ }
            5 -> { /* noop */ }
            6 -> { /* noop */ }
            7 -> { /* noop */ }
            8 -> { /* noop */ }
            9 -> { /* noop */ }
            10 -> { /* noop */ }
            11 -> { /* noop */ }
            12 -> { /* noop */ }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                // Mode 0 only acts when the text is non-empty: it sets the field's background
                // drawable and hides the subtitle view, while clearing the field leaves both as
                // they were.
                val homeBinding = target as FormFieldBinding
                val text = s?.toString()
                if (text != null && text.isNotEmpty()) {
                    val edit = homeBinding.actionView as EditText?
                    val desc = homeBinding.subtitleView as TextView?
                    edit?.setBackgroundResource(R.drawable.textboxboardernotvalidcolor)
                    desc?.visibility = View.GONE
                }
            }
            1 -> {
                // Mode 1 removes the searchRunnable still pending on searchHandler, so work queued
                // for an earlier keystroke does not run; when either of them is null, nothing is
                // removed.
                val activity = target as SearchActivity
                activity.searchRunnable?.let {
                    activity.searchHandler?.removeCallbacks(it)
                }
            }
            2 -> { /* noop */ }
            4 -> {
                // Modes 4 and 7 do the same on every change, including one that empties the box:
                // they restore the normal border and blank the error text.
                val pincodeBinding = target as InputFieldBinding
                pincodeBinding.inputBox.setBackgroundResource(R.drawable.textviewboarder)
                pincodeBinding.errorText.text = ""
            }
            5 -> {
                val activity = target as LoginActivity
                val binding = activity.loginBinding
                val value = s
                // The login button is enabled only at exactly 10 characters; 9 or 11 characters,
                // or a null sequence, take the else branch, which disables the button and greys
                // its text.
                if (value != null && value.length == 10) {
                    val sendOtpButton = binding.btnLoginInUser as Button
                    sendOtpButton.isEnabled = true
                    sendOtpButton.setBackgroundResource(R.drawable.btn_theme)
                    sendOtpButton.setTextColor(ColorResolver.getColor(activity, R.color.white))
                } else {
                    val sendOtpButton = binding.btnLoginInUser as Button
                    sendOtpButton.isEnabled = false
                    sendOtpButton.setBackgroundResource(R.drawable.btndiasbled)
                    sendOtpButton.setTextColor(ColorResolver.getColor(activity, R.color.colorGrey3))
                }
            }
            6 -> { /* noop */ }
            7 -> {
                val pincodeBinding = target as InputFieldBinding
                pincodeBinding.inputBox.setBackgroundResource(R.drawable.textviewboarder)
                pincodeBinding.errorText.text = ""
            }
            8 -> {
                // Mode 8 first refreshes the apply button state, then rebuilds the text box
                // background on every keystroke.
                val activity = target as PromoCouponsActivity
                activity.updateApplyButtonState()
                val binding = activity.promoCouponsBinding
                val textInputView = binding.textBoxLayout as RelativeLayout
                val strokeColor = activity.page?.textBoxFocusStrokeColor
                // 6 dp is converted to pixels for the corner radius; strokeColor is null when page
                // is null.
                val cornerRadius = AppUtils.dpToPxFloat(6.0F, activity)
                val backgroundDrawable = GradientDrawable()
                val widgetTask = TaltaViaTask(
                    textInputView.context,
                    backgroundDrawable,
                    cornerRadius,
                    strokeColor,
                    "#ffffff"
                )
                // Any exception from the task is ignored, and the drawable is assigned as the
                // background afterwards in either case.
                try {
                    widgetTask.invoke()
                } catch (_: Exception) {
                }
                textInputView.background = backgroundDrawable
            }
            9 -> {
                // Mode 9 cancels the runnable that afterTextChanged posted for the previous
                // keystroke, so only the one posted for the latest text stays queued.
                val activity = target as MySubscribedListActivity
                activity.pendingCallback?.let {
                    activity.handler?.removeCallbacks(it)
                }
            }
            10 -> {
                val value = s
                // Mode 10 mirrors mode 0 for the feedback form; when binding is null, nothing is
                // changed.
                if (value != null && value.length != 0) {
                    val feedbackBinding = (target as AccDeleteFeedbackActivity).binding
                    val feedbackEdit = feedbackBinding?.feedbackInput as EditText?
                    val feedbackError = feedbackBinding?.feedbackError as TextView?
                    feedbackEdit?.setBackgroundResource(R.drawable.textboxboardernotvalidcolor)
                    feedbackError?.visibility = View.GONE
                }
            }
            else -> {
                // The else branch applies the same 10-character rule as mode 5 to the delete
                // button, and each step is skipped through ?. when binding or the button is null.
                val activity = target as DeleteAccountVerifyActivity
                val value = s
                if (value != null && value.length == 10) {
                    val binding = activity.binding
                    val deleteButton = binding?.deleteButton as Button?
                    deleteButton?.isEnabled = true
                    deleteButton?.setBackgroundResource(R.drawable.btn_theme)
                    deleteButton?.setTextColor(ColorResolver.getColor(activity, R.color.white))
                } else {
                    val binding = activity.binding
                    val deleteButton = binding?.deleteButton as Button?
                    deleteButton?.isEnabled = false
                    deleteButton?.setBackgroundResource(R.drawable.btndiasbled)
                    deleteButton?.setTextColor(ColorResolver.getColor(activity, R.color.colorGrey3))
                }
            }
        }
    }

    /**
     * Modes 0, 3, 4, 5, 7, 8, 10, 11 and 12 do nothing here, and a mode not listed also does
     * nothing, since this when has no else.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> { /* noop */ }
            1 -> {
                // Mode 1 hands the text, or an empty string when s is null, to ActionRunner with
                // code 8; anything it throws is swallowed, so an edit never fails because of it.
                val searchText = s?.toString()
                val activity = target as SearchActivity
                try {
                    ActionRunner(8, activity, searchText ?: "").invoke()
                } catch (_: Exception) {
                }
            }
            2 -> {
                val searchInput = s?.toString() ?: ""
                val activity = target as PinCodeMapActivity
                // Mode 2 closes the map type list on every change, then shows the icon only while
                // the trimmed input still has characters.
                activity.hideMapTypeList()
                val binding = activity.binding
                val mapTypeListLayout = binding.inputContainer as LinearLayout
                if (searchInput.trim().isNotEmpty()) {
                    AppUtils.showView(binding.iconView)
                } else {
                    AppUtils.hideView(binding.iconView)
                }
                val pinCodeMapPage = DmUiHelper.getPinCodeMapPage()
                var minAddressSuggestionCharLimit = pinCodeMapPage?.minCharLimitForAddressSuggestion
                // The minimum comes from the page config when it is present and non-empty,
                // otherwise from a string resource, or an empty string if the application is null;
                // 3 is passed to toIntOrDefault as the default.
                if (minAddressSuggestionCharLimit == null || StringUtils.lengthOf(minAddressSuggestionCharLimit) == 0) {
                    val application = SharedAppState.application
                    minAddressSuggestionCharLimit = application?.getString(R.string.pincode_addressSuggestionMinLength) ?: ""
                }
                val minLength = SharedHelpers.toIntOrDefault(3, minAddressSuggestionCharLimit)
                val maxAddressSuggestionCharLimit = DmUiHelper.getPinCodeMapPage()?.maxCharLimitForAddressSuggestion
                // The maximum follows the same fallback order, with 20 passed as the default.
                val maxCharLimit = if (maxAddressSuggestionCharLimit == null || StringUtils.lengthOf(maxAddressSuggestionCharLimit) == 0) {
                    SharedAppState.application?.getString(R.string.pincode_addressSuggestionMaxLength) ?: ""
                } else {
                    maxAddressSuggestionCharLimit
                }
                val maxLength = SharedHelpers.toIntOrDefault(20, maxCharLimit)
                try {
                    val currentVale = searchInput.trim().length
                    // Suggestions are requested only when the trimmed length lies in the inclusive
                    // range: with limits 3 and 20, ab hides the list and abcd starts a request.
                    if (currentVale in minLength..maxLength) {
                        val bundle = Bundle()
                        // The logged search term and the text sent for suggestions are both read
                        // from binding.emailInput, not from s.
                        bundle.putString("searchTerm", AppUiUtils.getTrimmedText(binding.emailInput) ?: "")
                        activity.analyticsHelper.logEventWithParams(activity, "PC_Map_Address_Suggestion", bundle)
                        AppUtils.showView(binding.progressBar as LinearProgressIndicator?)
                        val searchViewModel = activity.viewModel
                        val launchEvent = activity.mSessionToken
                        val trimmedText = AppUiUtils.getTrimmedText(binding.emailInput)
                        val suggestionCallback =
                            SuggestionCallback(
                                activity,
                                minLength,
                                maxLength,
                                1
                            )
                        // Two SuggestionViewUpdater objects, built with 1 and 2, are passed to the
                        // task together with the session token, the trimmed text and the callback.
                        val viewUpdater = SuggestionViewUpdater(activity,1)
                        val res = SuggestionViewUpdater(activity,2)
                        // Launching in viewModelScope ties the request to the view model, so the
                        // request is cancelled when the view model is cleared.
                        searchViewModel.viewModelScope.launch(block = PinCodeSearchSuggestionTask(launchEvent, trimmedText, res, viewUpdater, suggestionCallback, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        AppUtils.setInvisible(binding.progressBar as LinearProgressIndicator?)
                        AppUtils.hideView(mapTypeListLayout)
                    }
                } catch (_: Exception) {
                    AppUtils.setInvisible(binding.progressBar as LinearProgressIndicator?)
                    AppUtils.hideView(mapTypeListLayout)
                }
            }
            3 -> { /* noop */ }
            4 -> { /* noop */ }
            5 -> { /* noop */ }
            6 -> {
                // Mode 6 calls target as a one-argument function with the text; a null s skips the
                // call.
                s?.toString()?.let {
                    (target as Function1<Any?, Any?>).invoke(it)
                }
            }
            7 -> { /* noop */ }
            8 -> { /* noop */ }
            9 -> {
                val query = s?.toString()?.trim() ?: ""
                val activity = target as MySubscribedListActivity
                // The lower bound is minQueryLength plus one, so with minQueryLength 2 and
                // maxQueryLength 30, only lengths 3 to 30 show progress.
                val minLength = activity.minQueryLength  + 1
                val maxLength = activity.maxQueryLength
                if (query.length in minLength..maxLength) {
                    activity.setProgressVisible(true)
                } else {
                    activity.setProgressVisible(false)
                }
                // The delay comes from the page config unless it is blank, otherwise from a string
                // resource; any exception gives 0, which makes the query apply at once.
                val delay = try {
                    val delayStr = DmUiHelper.getMySubscribedListPage()?.delayInMsForSearchSubscribeAndroid
                    val safe = delayStr?.takeIf { it.trim().isNotEmpty() }
                        ?: SharedAppState.application?.getString(R.string.delaydefaults)
                        ?: ""
                    SharedHelpers.toLongOrDefault(safe, 0L)
                } catch (_: Exception) { 0L }
                val addDelayValue = DmUiHelper.getMySubscribedListPage()?.addDelayForSearchSubscribe
                // addDelay is taken from the page when non-empty, otherwise from a resource
                // string, or an empty string if the application is null.
                val addDelay = if (addDelayValue != null && StringUtils.lengthOf(addDelayValue) != 0) {
                    addDelayValue
                } else {
                    SharedAppState.application?.getString(R.string.addDelayForSearchSubscribeDefault) ?: ""
                }
                // Only the exact string true together with a positive delay defers the query. The
                // runnable is stored in pendingCallback, so the next onTextChanged can cancel it,
                // and is then posted on handler; if handler is null, it is stored but never runs.
                if (addDelay == "true" && delay > 0) {
                    val runnable = DispatchRunnable(8, activity, query)
                    activity.pendingCallback = runnable
                    activity.handler?.postDelayed(runnable, delay)
                } else {
                    // Otherwise the trimmed query is applied at once on every change.
                    MySubscribedListActivity.applySearchQuery(activity, query)
                }
            }
            10 -> { /* noop */ }
            11 -> { /* noop */ }
            12 -> { /* noop */ }
        }
    }
}

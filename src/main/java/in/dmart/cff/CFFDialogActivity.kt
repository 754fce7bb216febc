/*
 * Shows a feedback form that arrives fully built in the intent as a CFFMapping and a CFFModel, and
 * posts the answers or a skip through the secure API. showForm builds one QuestionHolder row per
 * non-null question. onClick handles both buttons: on submit it validates each row and copies
 * valid answers into the questions list. submitForm then copies the model's feedback and the
 * mapping's fields into a CFFRequest and hands the response to a WidgetHandler carrying the
 * mapping, model and this activity. showInAppRating finishes the screen and, when the cached
 * inAppRating settings enable it for this form name, invokes a TaggedAction.
 */
package `in`.dmart.cff

import actions.TaggedAction
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import api.ApiManager
import app.errors.AppUtils as AppUtils2
import app.base.BaseActivity
import binding.cffDialogViewBinding
import app.externalmessage.ExternalMessageCache
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils
import app.dispatch3.ActionDispatcher
import form.question.QuestionHolder
import app.net.WidgetHandler
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.cff.CFFContext
import `in`.dmart.dataprovider.model.cff.CFFMapping
import `in`.dmart.dataprovider.model.cff.CFFModel
import `in`.dmart.dataprovider.model.cff.CFFQuestions
import `in`.dmart.dataprovider.model.cff.CFFRequest
import app.inflate.ViewStubBinder
import app.pref.SharedPrefs
import app.remoteconfig.RemoteConfigAction as InsetsCallback
import app.text.StringUtils

class CFFDialogActivity : BaseActivity(), View.OnClickListener {

    /**
     * From the intent extras; submitForm sends nothing while it is null.
     */
    var mapping: CFFMapping? = null
    var model: CFFModel? = null
    /**
     * Mutable so that submit can replace each item at its row position with the collected answer.
     */
    var questions: MutableList<CFFQuestions>? = null
    var formContext: CFFContext? = null

    lateinit var cffViewBinding: cffDialogViewBinding

    override fun getScreenName(): String {
        return ""
    }


    /**
     * landingPage is added only when the model has a context and the matching skip or submit URL
     * is non-empty.
     */
    fun logFormEvent(isSkip: Boolean, formName: String?, model: CFFModel?) {
        try {
            var eventName = if (isSkip)
                "CFF_SKIP"
            else
                "CFF_SUBMIT"

            val bundle = Bundle()
            bundle.putString("cffFormName", formName)

            val ctx = model?.feedback?.context

            if (model?.feedback?.context != null) {
                if (isSkip) {
                    if (!ctx?.skipActionURL.isNullOrEmpty())
                        bundle.putString("landingPage", ctx?.skipActionURL)
                } else
                    if (!ctx?.submitActionURL.isNullOrEmpty())
                        bundle.putString("landingPage", ctx?.submitActionURL)
            }

            SharedHelpers.logEventWithMask(
                this,
                "",
                "",
                eventName,
                bundle
            )
        } catch (ignored: Exception) {
        }

    }

    /**
     * finish only schedules the close, so the checks below still run.
     */
    fun showInAppRating() {
        finish()

        val inAppRating = ExternalMessageCache.getDmMessage()?.inAppRating
        var isEnable: String? = inAppRating?.enable
        // A missing enable value counts as off; only the exact string "true" turns the prompt on.
        if (isEnable == null || StringUtils.contentLength(isEnable) <= 0)
            isEnable = ""

        var formNameList = ExternalMessageCache.getDmMessage()?.inAppRating?.formNameList
        val listType = object : TypeToken<List<String>>() {}.type
        // Falls back to the form names bundled as a JSON string resource
        if (formNameList == null) {
            // A parse failure or a null SharedAppState.application gives an empty list, so no rating prompt.
            formNameList = try {
                val context = SharedAppState.application
                if (context != null) {
                    val formNamesJson = context.getString(R.string.in_app_rating_form_names)
                    val parsed: List<String> = Gson().fromJson(formNamesJson, listType)
                    parsed
                } else
                    emptyList()
            } catch (ignored: Exception) {
                emptyList()
            }
        }


        // For example, enable "true", mapping.formName "x" and a name list ["x"] invoke the
        // action. A blank form name or one missing from the list does not.
        if (isEnable == "true" && mapping != null && !mapping?.formName.isNullOrBlank()
            && formNameList.contains(mapping?.formName ?: "")
        ) {
            val cffCallBack = TaggedAction(this, 15)
            try {
                cffCallBack.invoke()
            } catch (ignored: Exception) {

            }
        }
    }


    /**
     * Builds and posts the request only when a mapping is present.
     */
    fun submitForm() {

        if (mapping != null) {
            val cffRequest = CFFRequest()
            cffRequest.feedbackData = model?.feedback
            cffRequest.eventType = mapping?.event

            // Order, shipment and type fields are copied only when non-empty, leaving the request
            // fields unset otherwise.
            if (mapping?.orderId != null && mapping?.orderId?.isNotEmpty() ?: false)
                cffRequest.orderId = mapping?.orderId

            if (mapping?.shipmentId != null && mapping?.shipmentId?.isNotEmpty() ?: false)
                cffRequest.shipmentId = mapping?.shipmentId

            if (mapping?.shipmentType != null && mapping?.shipmentType?.isNotEmpty() ?: false)
                cffRequest.orderType = mapping?.shipmentType

            // For an "OrderSubmit" event, a stored order ID overrides the mapping's and is then
            // cleared, so it is used for one submit only.
            val orderId = SharedPrefs.getString("orderId", "orderId", null)

            if (mapping?.event == "OrderSubmit" && (orderId != null) && (orderId?.isNotEmpty() ?: false)) {
                cffRequest.orderId = orderId
                SharedPrefs.putString("orderId", null)
            }

            cffRequest.formName = mapping?.formName
            cffRequest.formVersion = mapping?.version
            cffRequest.deviceId = "android"
            cffRequest.appVersion = AppUtils2.getVersionName(this)

            // The response handler is given the mapping, model and this activity as its fields
            // before the call is enqueued.
            val callback = WidgetHandler(16)
            callback.context = this
            callback.data = mapping
            callback.model = model
            callback.holder = this

            showLoadingDialog()
            ApiManager.enqueueCall(
                ApiManager.getApi(true).submitCustomerFeedback(cffRequest),
                callback,
                3
            )
        }
    }

    /**
     * The soft keyboard is hidden first, whichever view was clicked.
     */
    override fun onClick(v: View?) {

        try {
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        } catch (ignored: Exception) {
        }


        when (v?.id) {

            R.id.cff_skip_button -> {

                // A skip sends the questions as they stand, without reading the rows.
                model?.feedback?.data?.questions = this.questions
                if (mapping != null) {
                    logFormEvent(true, mapping?.formName, model)
                    // Marks the context so the server request carries the skip.
                    model?.feedback?.context?.skippedByUser = "true"
                    submitForm()
                }

            }

            R.id.cff_search_button -> {

                // Every row is checked, and the loop keeps going after a failure, so both flags
                // can be set. A mandatory answer counts as missing only when it is a non-null
                // empty string, and an email answer is checked only when non-empty. Rows that fail
                // are not copied into questions.
                val questionsView = cffViewBinding.secondView
                val count = questionsView.childCount
                var invalid = false
                var invalidEmail = false

                for (nextPos in 0 until count) {

                    val view = questionsView.getChildAt(nextPos)

                    val passedView = view.tag
                    val questionChanged = (passedView as QuestionHolder).collectAnswer()

                    val s = questionChanged?.answer
                    if (questionChanged?.isMandatory == "true" && s != null && s.length == 0) {
                        invalid = true
                    } else if (questionChanged?.inputType == "email" && !questionChanged?.answer.isNullOrEmpty()
                        && !DmUiHelper.isValidEmail(questionChanged?.answer)) {
                        invalidEmail = true
                    } else {
                        this.questions?.set(nextPos, questionChanged)

                    }
                }

                // When both checks fail, the empty-answer message is shown rather than the email
                // one.
                if(invalid||invalidEmail){
                    var errorText=AppUtils.cffEmptyErrorMessage
                    if (invalid)
                        errorText=AppUtils.cffEmptyErrorMessage
                    else if(invalidEmail)
                        // The email message comes from R.string.cff_valid_email or the common
                        // message's cffInvalidErrorText.
                        errorText=AppUtils.getStringOrDefault(R.string.cff_valid_email,DmUiHelper.getCommonMsg()?.cffInvalidErrorText)

                    AppUtils.showDialog(this,
                        errorText,
                        null,
                        null,
                        ActionDispatcher(this, 4)
                    )
                }else {

                    logFormEvent(false, mapping?.formName, model)

                    // The validated answers are copied into the model so that submitForm sends
                    // them.
                    model?.feedback?.data?.questions = this.questions
                    submitForm()
                }


            }

        }


    }

    /**
     * The stub listener is set before setContentView. Window insets are applied to the base root
     * only when it exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val stub = viewStub
        if (stub != null)
            stub.setOnInflateListener(ViewStubBinder(this, 8))

        setContentView(R.layout.cff_dialog_layout)
        showForm()

        val rootLayout = baseBinding?.root
        val insetsCallback = InsetsCallback(17)
        val insetsColor: Int? = R.color.cff_sub_title_color
        if (rootLayout != null) {
            BaseActivity.applyWindowInsets(this, rootLayout, insetsCallback)
        }

    }

    /**
     * The form handed over by AppViewHelpers.cffDialogIntent (extras cffMapping and cffModel): its questions are shown,
     * with skip and submit below them.
     */
    fun showForm() {
        mapping = intent?.getParcelableExtra("cffMapping")
        model = intent?.getParcelableExtra("cffModel")
        formContext = model?.feedback?.context
        // Null questions are dropped, so list positions match row indices, which onClick relies on
        // when it calls questions.set.
        questions = model?.feedback?.data?.questions?.filterNotNull()?.toMutableList()
        val rows = cffViewBinding.secondView
        rows.removeAllViews()
        questions?.forEachIndexed { i, question ->
            val viewType = if (question.qType == "Suggestions") 1 else 0
            rows.addView(QuestionHolder(this, question, i, viewType).rootView)
        }
        findViewById<TextView>(R.id.cff_skip_button)?.let {
            it.text = formContext?.skipTitle
            // Skip is visible only when skipAllowed is exactly "true", and the activity itself
            // handles both clicks.
            it.visibility = if (formContext?.skipAllowed == "true") View.VISIBLE else View.GONE
            it.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.cff_search_button)?.let {
            it.text = formContext?.submitTitle
            it.setOnClickListener(this)
        }
        findViewById<TextView>(R.id.cff_dialog_title)?.text = formContext?.formTitle
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}

/*
 * Shows a customer feedback form, loaded by name from the launching intent, and sends the answers
 * or a skip back to the server. loadForm builds the plain or secure GET path and enqueues it with
 * a DispatchHolder. handleResponse receives both the form load and the post result and tells them
 * apart by uniqueId. A load first checks a per-form boolean pref; if it is set, a dialog says the
 * form was already answered, otherwise one row is built per question. Each button calls
 * submitAnswers, which writes into the same model that submitFeedback posts; a successful post
 * sets the pref and then opens an action URL, shows the submit message or finishes.
 */
package `in`.dmart.cff

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import api.ApiManager
import app.base.BaseActivity
import binding.cffViewBindingImpl
import network.ApiErrorCodes
import app.cartevents.CartEventListener
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import app.deeplink.DeepLinkRouter
import app.errors.AppUtils
import app.core2.DispatchHolder
import app.dispatch3.ActionDispatcher
import form.question.QuestionHolder
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.cff.CFFContext
import `in`.dmart.dataprovider.model.cff.CFFModel
import `in`.dmart.dataprovider.model.cff.CFFPostResponse
import `in`.dmart.dataprovider.model.cff.CFFQuestions
import `in`.dmart.dataprovider.model.cff.CFFRequest
import app.inflate.ViewStubBinder
import app.cart.CartActionListener
import network.ApiResponse
import app.pref.SharedPrefs
import app.text.StringUtils
import app.errors.AppUtils as ToastUtils

class CFFActivity : BaseActivity(), CartEventListener,
    CartActionListener {

    var formName: String? = null
    /**
     * Form from the GET_CFF_FORM response. submitAnswers edits its feedback in place, and
     * submitFeedback posts that same object.
     */
    var model: CFFModel? = null
    var formContext: CFFContext? = null
    var questions: List<CFFQuestions>? = null
    /**
     * Set in loadForm to the chosen base path plus "submit", so it must run before submitFeedback.
     */
    var submitUrl: String? = null
    var useSecureApi: Boolean = false
    /**
     * Created in loadForm and used for both requests; while it is null, neither the load nor the
     * post is enqueued.
     */
    var callback: DispatchHolder? = null

    var viewBinding: cffViewBindingImpl? = null


    /**
     * Every response, load or post, first takes the progress dialog down; uniqueId then picks the
     * branch.
     */
    override fun handleResponse(data: ApiResponse?, uniqueId: Int) {
        hideProgressDialog()

        if (uniqueId == ApiErrorCodes.GET_CFF_FORM.value) {

            // A null body leaves the screen unchanged.
            model = data?.body as CFFModel?

            if (model == null)
                return

            formContext = model?.feedback?.context

            val formId = formContext?.formID ?: ""
            // The post-success branch writes the same prefix-plus-form-ID key, so a form answered
            // once is not offered again.
            val spKey = "cff__$formId"

            val alreadySubmitted =
                SharedPrefs.getBoolean(spKey, spKey)


            if (alreadySubmitted) {
                val landingMessage = DmUiHelper.getCffLanding()
                var message: String? = landingMessage?.submittedMessage
                // With no submitted message from DmUiHelper, the string resource is used; when
                // SharedAppState.application is null the dialog shows an empty message.
                if (message == null || StringUtils.contentLength(message) == 0) {
                    message = ""
                    val context = SharedAppState.application
                    if (context != null)
                        message = context.getString(R.string.cff_already_submitted)
                }
                AppUtils.showDialog(this, message, null, null, ActionDispatcher(this, 3))
            } else {

                // Rows are cleared before being rebuilt, so a repeated load does not duplicate
                // questions.
                viewBinding?.let { it.questions.removeAllViews() }

                viewBinding?.let { it.cffProfileNameTv.text = formContext?.formTitle }

                val subtitle = formContext?.formSubTitle
                if (subtitle != null && subtitle.isNotEmpty()) {
                    viewBinding?.let { it.cffHorizontalListView.visibility = View.VISIBLE }
                    viewBinding?.let { it.cffSubtitleTv.visibility = View.VISIBLE }

                    viewBinding?.let { it.cffSubtitleTv.text = formContext?.formSubTitle }


                } else {
                    viewBinding?.let { it.cffHorizontalListView.visibility = View.GONE }
                    viewBinding?.let { it.cffSubtitleTv.visibility = View.GONE }
                }




                viewBinding?.let { it.cffSearchButton.visibility = View.VISIBLE }
                // Skip shows only when skipAllowed is exactly the string "true"; any other value
                // or null hides it.
                viewBinding?.let { it.cffSkipButton.visibility = if(formContext?.skipAllowed == "true")  View.VISIBLE else View.GONE }


                val skipTitle = formContext?.skipTitle
                // Button titles are replaced only by non-empty values; otherwise the layout's own
                // text stays.
                if (skipTitle != null && skipTitle.isNotEmpty())
                    viewBinding?.let { it.cffSkipButton.text = formContext?.skipTitle }


                val submitTitle = formContext?.submitTitle
                if (submitTitle != null && submitTitle.isNotEmpty())
                    viewBinding?.let { it.cffSearchButton.text = formContext?.submitTitle }

                val questionArray = model?.feedback?.data?.questions

                if (questionArray != null && !questionArray.isEmpty()) {

                    // Null entries are dropped, so the index given to each QuestionHolder is its
                    // position in the filtered list. For example, [q0, null, q2] gives rows at
                    // indices 0 and 1.
                    questions = model?.feedback?.data?.questions?.filterNotNull()


                    val indices: Iterable<Int> = questions?.indices ?: ArrayList()

                    for (i in indices) {

                        val question = questions?.getOrNull(i)

                        // View type 0 builds a rating question, 1 a suggestions question
                        var view: LinearLayout? = null
                        if (question?.qType == "Rating")
                            view = QuestionHolder(this, question, i, 0).rootView
                        else if (question?.qType == "Suggestions")
                            view = QuestionHolder(
                                this,
                                question,
                                i,
                                1
                            ).rootView

                        // A qType other than "Rating" or "Suggestions" yields no row.
                        if (view != null)
                            viewBinding?.let { it.questions.addView(view) }
                    }

                }
            }

        } else if (uniqueId == ApiErrorCodes.POST_CFF_DATA.value) {
            try {
                val cffResponse = data?.body as CFFPostResponse?
                if (cffResponse?.success == "true") {
                    // Marks the form as answered under the key that the load branch checks.
                    SharedPrefs.putBoolean("cff__${formContext?.formID ?: ""}", true)

                    // skippedByUser is parsed with false as the default. A skip always opens the
                    // skip URL and finishes. On a submit, the submit URL takes precedence, then
                    // the submit message, then a plain finish. For example, an empty URL with the
                    // message "Thanks" shows the dialog and leaves the activity open here.
                    if (!SharedHelpers.toBooleanOrDefault(model?.feedback?.context?.skippedByUser, false)) {
                        if (!formContext?.submitActionURL.isNullOrEmpty()) {
                            openActionUrl(true)
                            finish()
                        } else if (!model?.feedback?.context?.onSubmitMessage.isNullOrEmpty())
                            AppUtils.showDialog(
                                this,
                                model?.feedback?.context?.onSubmitMessage,
                                null,
                                null,
                                ActionDispatcher(this, 3)
                            )
                        else
                            finish()
                    } else {
                        openActionUrl(false)
                        finish()
                    }


                } else
                    ToastUtils.showToast(
                        "Issue with submitting feedback. Try later.",
                        Toast.LENGTH_SHORT
                    )
            } catch (e: Exception) {


            }

        }
    }

    /**
     * Picks the submit or skip URL and title pair. When resolveDeepLink returns null, nothing is
     * started, but both callers still finish the activity.
     */
    fun openActionUrl(isSubmit: Boolean) {


        val actionUrl: String?
        var actionUrlTitle: String? = null
        if (isSubmit) {
            actionUrl = formContext?.submitActionURL
            actionUrlTitle = formContext?.submitActionURLTitle
        } else {
            actionUrl = formContext?.skipActionURL
            actionUrlTitle = formContext?.skipActionURLTitle
        }

        val intent = DeepLinkRouter.resolveDeepLink(this, actionUrl, actionUrlTitle)
        if (intent != null)
            startActivity(intent)

    }

    /**
     * The event name depends only on skipped; landingPage is added only when it is non-null.
     */
    fun trackLandingEvent(landingPage: String?, skipped: Boolean) {
        try {
            val event: String
            if (skipped)
                event =
                    "CFF_LANDING_SKIP"
            else
                event =
                    "CFF_LANDING_SUBMIT"

            val bundle = Bundle()
            bundle.putString("cffFormName", formName)

            if (landingPage != null)
                bundle.putString("landingPage", landingPage)

            SharedHelpers.logEventWithMask(
                this,
                null,
                null,
                event,
                bundle
            )
        } catch (ignored: Exception) {
        }

    }

    /**
     * Sends model.feedback as submitAnswers left it. The result comes back to handleResponse under
     * POST_CFF_DATA.
     */
    fun submitFeedback() {
        val cffRequest = CFFRequest()
        cffRequest.feedbackData = model?.feedback
        cffRequest.eventType = "LandingPage"
        cffRequest.formName = formName
        cffRequest.deviceId = "android"
        cffRequest.appVersion = "5.5.6"

        showLoadingDialog()
        val cb = callback

        if (cb != null)
            ApiManager.enqueueCall(
                ApiManager.getApi(useSecureApi).postCustomerFeedback(submitUrl, cffRequest),
                cb,
                ApiErrorCodes.POST_CFF_DATA.value
            )
    }

    /** A failed form load or send takes the loading dialog down, which nothing else closes. */
    override fun onErrorCode(requestCode: Int) {
        hideProgressDialog()
    }

    override fun getScreenName(): String {
        return "cffLanding"
    }

    /**
     * The stub's inflate listener is set before setContentView, and loadForm runs only after the
     * content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val stub = viewStub
        if (stub != null)
            stub.setOnInflateListener(ViewStubBinder(this, 7))

        setContentView(R.layout.cff_layout)
        loadForm()

    }

    /**
     * Reads the form named by the link (extras cffFormName, pageTitle, isSecure) and wires the
     * submit and skip buttons.
     */
    fun loadForm() {
        formName = intent?.getStringExtra("cffFormName")
        useSecureApi = intent?.getBooleanExtra("isSecure", false) ?: false
        // For example, formName "abc" with isSecure true loads "v2/secure/customerfeedback/abc"
        // and later posts to "v2/secure/customerfeedback/submit".
        val path = if (useSecureApi) "v2/secure/customerfeedback/" else "v2/customerfeedback/"
        submitUrl = path + "submit"
        callback = DispatchHolder(this as CartEventListener)
        setTitleTextSelected(intent?.getStringExtra("pageTitle"))
        setupToolbar()
        // Both buttons go through submitAnswers, with the flag telling skip from submit.
        viewBinding?.let { it.cffSearchButton.setOnClickListener { submitAnswers(false) } }
        viewBinding?.let { it.cffSkipButton.setOnClickListener { submitAnswers(true) } }
        // Returns before the progress dialog so that the dialog is never shown without a request.
        val cb = callback ?: return
        showProgressDialog()
        ApiManager.enqueueCall(ApiManager.getApi(useSecureApi).getCustomerFeedbackByUrl(path + formName), cb, ApiErrorCodes.GET_CFF_FORM.value)
    }

    /**
     * Submit: every answer is read back from its question row, and a mandatory question left
     * empty stops the submit with the form's message. Skip sends the form as it is.
     */
    fun submitAnswers(skipped: Boolean) {
        val feedback = model?.feedback ?: return
        if (skipped) {
            // handleResponse reads this flag on success and then opens the skip URL instead of the
            // submit one.
            feedback.context?.skippedByUser = "true"
        } else {
            val rows = viewBinding?.questions ?: return
            val answers = ArrayList<CFFQuestions>()
            for (i in 0 until rows.childCount) {
                // Each row's tag holds its QuestionHolder, which rebuilds the question with the
                // user's answer.
                val answer = (rows.getChildAt(i).tag as QuestionHolder).collectAnswer()
                // Whitespace-only answers count as empty, and the first such mandatory question
                // ends the whole submit.
                if (answer.isMandatory == "true" && answer.answer.isNullOrBlank()) {
                    AppUtils.showDialog(this, AppUtils.cffEmptyErrorMessage, null, null, null)
                    return
                }
                answers.add(answer)
            }
            // Replaces the question list with the answers in row order.
            feedback.data?.questions = answers
        }
        // The landing page logged is the skip or submit action URL, matching the path
        // handleResponse will take.
        trackLandingEvent(if (skipped) formContext?.skipActionURL else formContext?.submitActionURL, skipped)
        submitFeedback()
    }

    /**
     * Search, cart and scanner items are removed from the inherited menu on this screen.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.search_icon)
        menu?.removeItem(R.id.cart)
        menu?.removeItem(R.id.in_app_scanner)
        return true
    }

    /**
     * Reports this screen to Firebase Analytics on every resume.
     */
    override fun onResume() {
        super.onResume()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setCurrentScreen(this, "CFF Landing Page", "CFFLandingClass")
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}

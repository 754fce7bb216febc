// Parts of CallbackDispatcher (app/callback2/CallbackDispatcher.kt) that nothing in the app reaches: the
// ActionCallback side (primary/secondary action, dismiss; nothing hands a CallbackDispatcher on as an
// ActionCallback), kind 1 (the saved-card delete result; SavedCardsActivity has no delete flow, loader,
// onDeleteRequestCompleted or loadSavedCards) and kind 11 (a save-for-later callback with onSuccess/onError;
// nothing creates kinds 1 or 11). They need classes the app lacks (actions.ActionCallback, cards.SavedCardsEvents,
// connection.StateListener, widgetactions.ActionListener, saveforlater.SaveForLaterCallback); they stay here as
// they stood there, out of the build (build-excludes.txt).
package app.callback2

import actions.ActionCallback
import cards.SavedCardsEvents
import connection.StateListener
import saveforlater.SaveForLaterCallback
import widgetactions.ActionListener

// members
    override fun onPrimaryAction() {
        val actionListener = target as ActionListener?
        actionListener?.onPrimaryAction()
    }

    /**
     * The view is hidden only when attached to a parent. The listener always receives 0, and the
     * target must be a StateListener.
     */
    fun dismiss(view: View) {
        view.run { if (parent != null) visibility = View.GONE }
        val stateListener: StateListener = target as StateListener
        stateListener.onStateChanged(0)
    }

    override fun onSecondaryAction() {
        val actionListener = target as ActionListener?
        actionListener?.onSecondaryAction()
    }


// onResponse 1
            1 -> {
                val it = target as SavedCardsActivity
                it.hideLoader()
                val page: ManageSavedCardsPage? = DmUiHelper.getManageSavedCardsPage()
                val deleteSuccessMessage = page?.getDeleteSuccessMessage()
                var content = ""
                // The remote message wins when non-empty; otherwise the bundled string is used. If
                // no context is available, the toast text is empty.
                if (deleteSuccessMessage != null && CommonUtils.textLength(deleteSuccessMessage) != 0) {
                    content = deleteSuccessMessage
                } else {
                    val context: Context? = SharedAppState.application
                    if (context != null) {
                        content = context.getString(2131952469)
                    }
                }
                ViewUtils.showToast(content, Toast.LENGTH_SHORT)
                it.onDeleteRequestCompleted()
                SavedCardsEvents.logDeleteResult(it, true)
                it.loadSavedCards(false)
            }

// onResponse 11
            11 -> {
                val invoke = target as SaveForLaterCallback?
                invoke?.onSuccess()
            }

// onError 1
            1 -> {
                val it = target as SavedCardsActivity
                it.hideLoader()
                it.onDeleteRequestCompleted()
                SavedCardsEvents.logDeleteResult(it, false)
                // Status 0 is handled here with a generic message. Every other status goes to
                // ApiErrorHandler.
                if (statusCode == 0) {
                    val commonErrorsValidations: CommonErrorValidations? = DmUiHelper.getCommonErrorValidations()
                    var content = commonErrorsValidations?.getSomethingWentWrong()
                    if (content == null || CommonUtils.textLength(content) == 0) {
                        val context: Context? = SharedAppState.application
                        content = if (context == null) "" else context.getString(2131953425)
                    }
                    ViewUtils.showToast(content, Toast.LENGTH_SHORT)
                } else {
                    ApiErrorHandler.handleApiErrorDefault(it, error, statusCode, false, 24)
                }
            }

// onError 11
            11 -> {
                val callback = target as SaveForLaterCallback?
                callback?.onError(error, statusCode)
            }

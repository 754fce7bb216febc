package app.net

import app.orders.ui.ActionHandler
import app.pref.DialogButton
import app.pref.DialogListener
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.searchsuggestion.SearchSuggestionResponse
import kotlin.jvm.internal.Ref
import network.ApiCallback
import network.ApiResponse

/**
 * Holder of up to five captured values; what they are depends on where it is built:
 * - (context, binding, chip badge, chip style, chip click callback): the search history chips of
 *   ChipsWidget (a plain holder);
 * - (fallback loader, widgets callback, content state, view model, activity): the answer to the
 *   search page suggestions request;
 * - (saved pincode, response, activity, on confirm, on dismiss): the change-location dialog after
 *   an address was added;
 * - kind 6 (show flag ref, activity, response, return the address, finish): the same dialog after
 *   an address was edited;
 * - kind 16 (context, mapping, model, activity set afterwards): the answer to a submitted feedback
 *   form;
 * - kind 14 (context, rating sheet, task, sku, product id): the answer to a posted product rating,
 *   and (context, page name, listener): built by the home, order list and order detail screens.
 *   What these two did with the answer / page is not known; they do nothing.
 */
class WidgetHandler : ApiCallback, DialogListener {
    @JvmField var context: Any? = null
    @JvmField var data: Any? = null
    @JvmField var model: Any? = null
    @JvmField var holder: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var orderDetailClickListener: Any? = null
    @JvmField val kind: Int

    constructor(context: Any?, data: Any?, model: Any?, holder: Any?, callback: Any?, kind: Int) {
        this.context = context
        this.data = data
        this.model = model
        this.holder = holder
        this.callback = callback
        this.kind = kind
    }

    constructor(context: Any?, data: Any?, model: Any?, holder: Any?, callback: Any?) :
        this(context, data, model, holder, callback, -1)

    constructor(context: Any?, page: String?, listener: Any?) : this(context, page, listener, null, null, -2)

    constructor(kind: Int) : this(null, null, null, null, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            -1 -> {
                (model as () -> Any?).invoke()
                val widgetData = (response?.body as SearchSuggestionResponse?)?.searchSuggestionPage?.searchSuggestionWidgetData
                val widgets = widgetData?.widgetsList
                if (widgets.isNullOrEmpty()) (context as () -> Any?).invoke()
                else (data as ActionHandler).invoke(widgetData, widgets)
            }
            16 -> (holder as CFFDialogActivity).showInAppRating()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        when (kind) {
            -1 -> {
                (model as () -> Any?).invoke()
                (context as () -> Any?).invoke()
            }
            16 -> (holder as CFFDialogActivity).finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDialogResult(button: DialogButton) {
        when (kind) {
            -1 -> (if (button == DialogButton.POSITIVE) holder else callback).let { (it as () -> Any?).invoke() }
            6 -> if (button == DialogButton.POSITIVE && (context as Ref.BooleanRef).element) {
                (holder as (Any?) -> Any?).invoke(model)
            } else {
                (callback as () -> Any?).invoke()
            }
        }
    }
}

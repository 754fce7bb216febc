/*
 * Wraps a bound method reference so that it can be passed on as a three-argument function. Calling
 * it hands the button model, the action hub order item and the last order item to the receiver's
 * onButtonClickListener and returns Unit. The receiver must be a FenveVioWidgetView, because
 * invoke casts it without a check.
 */
package orderwidget

import app.fenvevio.widget.FenveVioWidgetView
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ButtonsUIModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to a widget's button handler; [kind] 0 is FenveVioWidgetView.onButtonClickListener
 * (a button of an action hub shipment card).
 */
class ButtonClickRef(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    functionName: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, ownerClass, functionName, signature, flags), (ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Any? {

    /**
     * kind is not read here, so every call takes the same path.
     */
    override fun invoke(p1: ButtonsUIModel?, p2: ActionHubOrderItem?, p3: LastOrderItem?): Any? {
        (receiver as FenveVioWidgetView).onButtonClickListener(p1, p2, p3)
        return Unit
    }
}

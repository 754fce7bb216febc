package content

import android.view.View
import `in`.dmart.dataprovider.model.ErrorBody

/**
 * The steps a multi-purpose holder (DynamicWidgetHolder) is told of: a request failed
 * ([handleError]) or went through ([onAction]), its host screen closes ([finishHost]), shows or
 * hides its progress ([onStop], [onViewDetached]), is released ([onRelease]), a checkout step is
 * complete ([onCheckoutComplete]), and the view it draws ([getWidgetView]).
 */
interface Callback {
    fun handleError(data: ErrorBody?, v4TrackerConnection: Int)
    fun finishHost()
    fun onRelease()
    fun onStop()
    fun onViewDetached()
    fun onAction()
    fun getWidgetView(): View?
    fun onCheckoutComplete()
}

/*
 * Click listener that passes each click, together with its widget context and data listener, to
 * HeaderBannerViews' handleClick.
 */
package app.homepage.quaretia2

import android.view.View
import app.homepage.quaretia2.HeaderBannerViews.Companion as BannerClickHelper
import app.homepage.quaretia2.QuaretiaDataListener as BannerClickListener
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

/**
 * Every value of mode takes the same call; a null action ignores the click, and a null view throws
 * through v!!.
 */
class WidgetClickListener(val action: BannerClickListener?,val widgetContext : WidgetContext?,val mode : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0 -> action?.let { BannerClickHelper.handleClick(v!!, widgetContext, it) }
            1 -> action?.let { BannerClickHelper.handleClick(v!!, widgetContext, it) }
            2 -> action?.let { BannerClickHelper.handleClick(v!!, widgetContext, it) }
            else -> action?.let { BannerClickHelper.handleClick(v!!, widgetContext, it) }
        }
    }
}

/*
 * Shows a list of question-and-answer rows where tapping a question or its arrow opens or closes
 * the answer. onCreateViewHolder inflates a row, checks that each needed child view exists and
 * wraps them in a MultiLayoutBinding held by an ItemViewHolder. onBindViewHolder fills in text and
 * colors and applies the item's isExpanded flag. Taps call onUpdateItem, which flips that flag on
 * the shared item and asks RecyclerView to rebind the row.
 */
package app.callbacks2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pref.ViewHelper
import app.ui.binding.MultiLayoutBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import `in`.dmart.dataprovider.model.faqwidget.FAQWidgetData
import `in`.dmart.dataprovider.model.faqwidget.FaqArrayItem
import app.errors.AppUtils
import android.view.View

class FaqAdapter(
  val items: List<FaqArrayItem?>,
  val widgetData: FAQWidgetData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]!!
    val listSize = items.size
    // Used to hide the divider under the final row only; with three items, position 2 is the last.
    val isLastIndex = position == listSize - 1
    val clickListener = ::onUpdateItem
    // The cast holds because onCreateViewHolder returns an ItemViewHolder on every path that does
    // not throw.
    val binding = (holder as ItemViewHolder).binding
    AppUtils.setTextOrEmpty(binding.thirdView as TextView, item.question)
    // widgetData may be null, so the color passed here may be null as well; the helper also
    // receives a fixed resource value alongside it.
    ViewHelper.setTextColorOrStyle(
      binding.thirdView as TextView,
      widgetData?.questionColor,
      2131100633
    )
    AppUtils.setTextOrEmpty(binding.labelObject as TextView, item.answer)
    ViewHelper.setTextColorOrStyle(
      binding.labelObject as TextView,
      widgetData?.answerColor,
      2131099693
    )
    (binding.secondView as ImageView).setImageResource(2131231310)
    // Rows are recycled, so each bind sets both visibility and rotation: expanded shows the answer
    // with the arrow at 0 degrees, collapsed hides it and turns the arrow 180 degrees.
    if (item.isExpanded) {
      AppUtils.showView(binding.labelObject as TextView)
      (binding.secondView as ImageView).rotation = 0f
    } else {
      AppUtils.hideView(binding.labelObject as TextView)
      (binding.secondView as ImageView).rotation = 180f
    }

    // Both branches are needed because a holder reused from the last row would otherwise keep its
    // divider hidden.
    if (isLastIndex)
      AppUtils.hideView(binding.firstView)
    else
      AppUtils.showView(binding.firstView)

    (binding.thirdView as TextView).setOnClickListener { clickListener(position) }
    (binding.secondView as ImageView).setOnClickListener { clickListener(position) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The row is not attached here because RecyclerView adds it to the parent itself.
    val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558729, parent, false)
    // Look up every required child view; the id of the first missing one is reported
    var missingId = 2131362666
    val arrowView = ViewFinder.findChildViewById(view, 2131362666) as ImageView?
    if (arrowView != null) {
      missingId = 2131363136
      if (ViewFinder.findChildViewById(view, 2131363136) as LinearLayout? != null) {
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException
        // instead of the missing-view error below.
        val rootLayout = view as RelativeLayout
        missingId = 2131364345
        val divider = ViewFinder.findChildViewById<View>(view, 2131364345)
        if (divider != null) {
          missingId = 2131365162
          val firstTextView = ViewFinder.findChildViewById(view, 2131365162) as TextView?
          if (firstTextView != null) {
            missingId = 2131365355
            val secondTextView = ViewFinder.findChildViewById(view, 2131365355) as TextView?
            if (secondTextView != null) {
              val binding = MultiLayoutBinding(rootLayout, arrowView, divider, firstTextView as View, secondTextView, 12)
              return ItemViewHolder(binding)
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, so missingId names that lookup; for example, if
    // the arrow is found but the LinearLayout is not, the message gives the second id.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  /** Opens or closes the answer of the row at [position]. */
  /** Redraws the row at [position] after its expanded state changed. */
  fun refreshItem(position: Int, item: FaqArrayItem) = notifyItemChanged(position, item)

  /**
   * The flag lives on the item in items, so it survives recycling; out-of-range positions and null
   * entries are ignored, and the full rebind re-applies visibility and rotation.
   */
  fun onUpdateItem(position: Int) {
    val item = items.getOrNull(position) ?: return
    item.isExpanded = !item.isExpanded
    notifyItemChanged(position)
  }
}

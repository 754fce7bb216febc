/*
 * Shows sort/filter values in a RecyclerView. It keeps the full list in allValues and the shown
 * subset in visibleValues, which starts as a copy and which outside code can clear and refill in
 * place. Every position gets the same view type: 1 for single selection and 2 otherwise. Type 1
 * builds a radio row by looking up views by id, and other types inflate a checkbox row. Binding
 * fills the icon, the label and the checked styling from the model at that position. It then
 * attaches click and check listeners that carry the position and selection mode, and hands each
 * holder the shared itemListener.
 */
package app.sortfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billsummary.BillSummaryHolder
import app.errors.AppUtils
import address.DefaultValueProvider as ImageLoadCallback
import app.pref.ViewHelper as ViewStyler
import app.readonly.ListUtils
import app.text.StringUtils
import app.ui.binding.CheckableRowBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.filter.CheckChangeListener
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import java.util.ArrayList

/**
 * Lists sort/filter values; single selection uses radio rows (view type 1), otherwise checkbox rows (view type 2).
 */
class SortFilterAdapter(@JvmField val singleSelect: Boolean, allValues: ArrayList<SortFilterValuesModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * allValues holds the caller's list by reference rather than a copy, so later changes to that
   * list show up here.
   */
  @JvmField
  public val allValues: ArrayList<SortFilterValuesModel>? = allValues
  /**
   * visibleValues alone backs the rows: both the count and the binding read it, so the adapter
   * must be notified after it changes.
   */
  @JvmField
  public val visibleValues: ArrayList<SortFilterValuesModel> = ArrayList()
  @JvmField
  public var itemListener: BillSummaryHolder? = null
  /**
   * A null allValues leaves visibleValues empty, which gives zero rows.
   */
  init {
    if (allValues != null) {
      this.visibleValues.addAll(allValues)
    }
  }

  public override fun getItemCount(): Int {
    return this.visibleValues.size
  }

  /**
   * The type is the same for every position, so one list never mixes radio and checkbox rows.
   */
  public override fun getItemViewType(position: Int): Int {
    val viewType: Int
    if (singleSelect) {
      viewType = 1
    } else {
      viewType = 2
    }
    return viewType
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getOrNull can yield null here. Every use of model below is null-safe, so a null model binds
    // as an unchecked row with its icon hidden.
    val model = ListUtils.getOrNull(position, this.visibleValues) as SortFilterValuesModel?
    if (holder is FilterRowViewHolder) {
      val row = holder.binding
      val context = (row.rootGroup as RelativeLayout).getContext()
      val selectionTxtColor = AppUtils.selectionTxtColor
      val unSelectionTxtColor = AppUtils.unSelectionTxtColor
      val selectionBgFilterColor = AppUtils.selectionBgColorFilter
      val unSelectionBgColor = AppUtils.unSelectionBgColor
      val icon = row.secondView as ImageView
      val imageUrl = model?.image
      // The icon URL is the icons base path plus model.image. A null or empty image hides the icon
      // instead of loading it.
      if (model != null && imageUrl != null && imageUrl.length > 0) {
        val strConcatData = StringUtils.startBuilder(icon).append(app.errors.AppUtils.getIconsImagePath()).append(model.image).toString()
        ViewStyler.loadImageFromUrl(context, strConcatData, icon, false, null, ImageLoadCallback(18), ImageLoadCallback(18))
      } else {
        app.errors.AppUtils.hide(icon)
      }
      val name = row.labelObject as TextView
      ViewStyler.setText(name, model?.name)
      val isChecked: Boolean
      if (model?.isChecked == true) {
        isChecked = true
      } else {
        isChecked = false
      }
      val radioButton = row.thirdView as RadioButton
      radioButton.setChecked(isChecked)
      // Checked rows take the selection background, text colour and text style from AppUtils, and
      // unchecked rows take the unselection set.
      if (model?.isChecked == true) {
        ViewStyler.applyBackgroundColor(name, selectionBgFilterColor, 2131100748)
        ViewStyler.applyTextColor(name, selectionTxtColor, 2131100633)
        app.errors.AppUtils.applyTextStyle(name, 2132017538)
      } else {
        ViewStyler.applyBackgroundColor(name, unSelectionBgColor, 2131100748)
        ViewStyler.applyTextColor(name, unSelectionTxtColor, 2131100633)
        app.errors.AppUtils.applyTextStyle(name, 2132017558)
      }
      // Two listeners of the same class are attached: kind 0 on the row and kind 1 on the radio
      // button. Both capture the position as it was at bind time.
      val rowClickListener = SortFilterValueClickListener(holder, model, position, singleSelect, 0)
      (row.firstView as RelativeLayout).setOnClickListener(rowClickListener)
      val radioClickListener = SortFilterValueClickListener(holder, model, position, singleSelect, 1)
      radioButton.setOnClickListener(radioClickListener)
      val radioCheckListener = CheckChangeListener(row, 2)
      radioButton.setOnCheckedChangeListener(radioCheckListener)
      holder.listener = this.itemListener
    } else if (holder is FilterTitleViewHolder) {
      val row2 = holder.binding
      val context2 = row2.rootLayout.getContext()
      val selectionTxtColor2 = AppUtils.selectionTxtColor
      val unSelectionTxtColor2 = AppUtils.unSelectionTxtColor
      val selectionBgFilterColor2 = AppUtils.selectionBgColorFilter
      val unSelectionBgColor2 = AppUtils.unSelectionBgColor
      val icon2 = row2.iconView
      val imageUrl2 = model?.image
      if (model != null && imageUrl2 != null && imageUrl2.length > 0) {
        val strConcatData2 = StringUtils.startBuilder(icon2).append(app.errors.AppUtils.getIconsImagePath()).append(model.image).toString()
        ViewStyler.loadImageFromUrl(context2, strConcatData2, icon2, false, null, ImageLoadCallback(17), ImageLoadCallback(17))
      } else {
        app.errors.AppUtils.hide(icon2)
      }
      val text = row2.titleText
      val count = model?.count
      // With a non-empty count the label shows the name and count, so name Rice with count 12
      // gives "Rice (12)". Otherwise it shows the name alone, and a null or empty name hides the
      // label.
      if (model != null && count != null && count.length > 0) {
        val string = "${model.name} (${model.count})"
        if (string.length > 0) {
          text.setVisibility(0)
          text.setText(string)
        } else {
          text.setVisibility(8)
        }
      } else {
        val name2 = model?.name
        if (name2 != null && name2.length > 0) {
          text.setVisibility(0)
          text.setText(name2)
        } else {
          text.setVisibility(8)
        }
      }
      val isChecked2: Boolean
      if (model?.isChecked == true) {
        isChecked2 = true
      } else {
        isChecked2 = false
      }
      val checkBox = row2.checkBox
      checkBox.setChecked(isChecked2)
      val isChecked3: Boolean
      if (model?.isChecked == true) {
        isChecked3 = true
      } else {
        isChecked3 = false
      }
      val relativeLayout = row2.containerLayout
      if (isChecked3) {
        ViewStyler.applyBackgroundColor(relativeLayout, selectionBgFilterColor2, 2131100748)
        ViewStyler.applyTextColor(text, selectionTxtColor2, 2131100633)
        app.errors.AppUtils.applyTextStyle(text, 2132017538)
      } else {
        ViewStyler.applyBackgroundColor(relativeLayout, unSelectionBgColor2, 2131100748)
        ViewStyler.applyTextColor(text, unSelectionTxtColor2, 2131100633)
        app.errors.AppUtils.applyTextStyle(text, 2132017558)
      }
      // SortFilterClickListener is built twice with its arguments in different orders, which picks
      // different constructors: one listener for the row container and one for the checkbox.
      val listener = SortFilterClickListener(row2, holder, model, position, singleSelect)
      relativeLayout.setOnClickListener(listener)
      val listener2 = SortFilterClickListener(holder, model, position, row2, singleSelect)
      checkBox.setOnClickListener(listener2)
      val listener3 = CheckChangeListener(row2, 1)
      checkBox.setOnCheckedChangeListener(listener3)
      holder.listener = this.itemListener
    }
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Type 1 looks up the icon, the radio button and the label by id. missingId tracks which
    // lookup is in progress, so the thrown message names the first view not found.
    if (viewType == 1) {
      val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131559078, parent, false)
      var missingId = 2131363055
      val icon = app.errors.AppUtils.findChildViewById(view, 2131363055) as ImageView?
      if (icon != null) {
        val layout = view as RelativeLayout
        missingId = 2131364023
        val radioButton = app.errors.AppUtils.findChildViewById(view, 2131364023) as RadioButton?
        if (radioButton != null) {
          missingId = 2131365062
          val label = app.errors.AppUtils.findChildViewById(view, 2131365062) as TextView?
          if (label != null) {
            // The root RelativeLayout is passed twice, once as the group and once as a plain View.
            val rowBinding = MultiLayoutBinding(layout as ViewGroup, icon, layout as View, radioButton as View, label, 27)
            return FilterRowViewHolder(rowBinding)
          }
        }
      }
      val message = "Missing required view with ID: ".plus(view.getResources().getResourceName(missingId))
      throw NullPointerException(message)
    }
    val holder: RecyclerView.ViewHolder
    // Every type other than 1 inflates a checkbox row, and both branches build the same kind of
    // holder.
    if (viewType != 2) {
      val multiVariantBinding = CheckableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
      holder = FilterTitleViewHolder(multiVariantBinding)
    } else {
      val multiVariantBinding2 = CheckableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
      holder = FilterTitleViewHolder(multiVariantBinding2)
    }
    return holder
  }

}

/*
 * Reacts to text edits on several screens. kind selects both the behaviour and how the untyped
 * binding and context fields are cast. In afterTextChanged, kinds 0 and 1 filter a sort/filter
 * value list by a case-insensitive substring match on name and toggle a clear icon, and kind 3
 * restyles a TextView once three trimmed characters exist. In onTextChanged, kind 2 and any kind
 * outside 0 to 3 enable a verify button once the input reaches a length supplied as a string.
 * Pairing a kind with the wrong binding or context types fails with ClassCastException at the
 * first cast.
 */
package app.sortfilter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import app.dispatch.DynamicWidgetHolder
import app.sortfilter2.FilterValuesAdapter as MultiViewTypeAdapter
import app.ui.binding.FilterSheetBinding as LayoutBinding
import app.ui.binding.SectionBinding2
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import `in`.dmart.userVerification.UserLoginVerification
import java.util.ArrayList

/**
 * Text watcher whose behaviour is chosen by [kind]: it filters sort/filter value lists by the search
 * text, or enables a verify button once enough characters have been entered.
 */
class SearchTextWatcher(
  @JvmField val kind: Int,
  @JvmField val binding: Any?,
  @JvmField val context: Any?
) : TextWatcher {
  override fun afterTextChanged(s: Editable?) {
    when (kind) {
      0 -> {
        val searchTxt = s.toString().trim()
        // The clear icon follows the trimmed text, so input made only of spaces counts as empty.
        if (searchTxt.length > 0) {
          AppUtils.show((binding as LayoutBinding).firstView as ImageView)
        } else {
          AppUtils.hide((binding as LayoutBinding).firstView as ImageView)
        }
        val adapter =
            (context as DynamicWidgetHolder).secondary as MultiViewTypeAdapter?
        if (adapter != null) {
          var search: String? = s.toString().trim()
          @Suppress("UNCHECKED_CAST")
          val visible = adapter.extra as ArrayList<SortFilterValuesModel>
          // The shown list is cleared and the adapter notified before refilling, then notified
          // again afterwards. adapter.extra is the shown list and adapter.items is the full
          // source.
          visible.clear()
          adapter.notifyDataSetChanged()
          @Suppress("UNCHECKED_CAST")
          val all = adapter.items as ArrayList<SortFilterValuesModel>?
          if (search == null || search.length == 0) {
            if (all != null) visible.addAll(all)
          } else {
            if (all != null) {
              for (filter in all) {
                var name = filter.name
                if (name != null && name.contains(
                        search.toString().trim(),
                        true
                    )
                ) {
                  name = filter.name
                  visible.add(filter)
                }
              }
            }
          }
          adapter.notifyDataSetChanged()
        }
      }
      1 -> {
        val searchTxt = s.toString().trim()
        if (searchTxt.length > 0) {
          AppUtils.show((context as SortFilterDialogActivity).findViewById<ImageView>(`in`.dmart.R.id.sortFilterSearchClear))
        } else {
          AppUtils.hide((context as SortFilterDialogActivity).findViewById<ImageView>(`in`.dmart.R.id.sortFilterSearchClear))
        }
        // Uses the same filtering as kind 0, but on the SortFilterDialogActivity's adapter, with
        // visibleValues as the shown list and allValues as the source.
        val adapter = (context as SortFilterDialogActivity).sortFilterAdapter
        if (adapter != null) {
          var search: String? = s.toString().trim()
          val visible = adapter.visibleValues
          visible.clear()
          adapter.notifyDataSetChanged()
          val all = adapter.allValues
          if (search == null || search.length == 0) {
            if (all != null) visible.addAll(all)
          } else {
            if (all != null) {
              for (filter in all) {
                var name = filter.name
                if (name != null && name.contains(
                        search.toString().trim(),
                        true
                    )
                ) {
                  name = filter.name
                  visible.add(filter)
                }
              }
            }
          }
          adapter.notifyDataSetChanged()
        }
      }
      3 -> {
        val length = s.toString().trim().length
        val ctx = context as Context
        val textView = binding as TextView
        // Three or more trimmed characters apply one background and colour pair, and fewer apply
        // the other. The buttons below use the same two pairs, with the first going along with
        // enabled.
        if (length >= 3) {
          textView.setBackgroundResource(2131230900)
          textView.setTextColor(ColorResolver.getColor(ctx, 2131100748))
        } else {
          textView.setBackgroundResource(2131230901)
          textView.setTextColor(ColorResolver.getColor(ctx, 2131100729))
        }
      }
      else -> {}
    }
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    when (kind) {
      // Kinds 0, 1 and 3 do all their work after the change, so nothing happens here for them.
      0, 1 -> return
      2 -> {
        val activity = context as UserLoginVerification
        if (s != null &&
            s.length >= com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(4, binding as String?)) {
          val button = activity.verificationBinding.firstView as Button
          button.isEnabled = true
          button.setBackgroundResource(2131230900)
          button.setTextColor(ColorResolver.getColor(activity, 2131100748))
        } else {
          val button = activity.verificationBinding.firstView as Button
          button.isEnabled = false
          button.setBackgroundResource(2131230901)
          button.setTextColor(ColorResolver.getColor(activity, 2131100729))
        }
      }
      3 -> return
      else -> {
        // Any other kind targets DeleteAccountVerifyActivity. A null length string means four
        // characters, while a non-numeric one makes parseInt throw NumberFormatException.
        val activity = context as DeleteAccountVerifyActivity
        if (s != null) {
          val otpLength = binding as String?
          if (s.length >= (if (otpLength != null) Integer.parseInt(otpLength) else 4)) {
            val button = activity.binding?.actionButton as Button?
            if (button != null) {
              button.isEnabled = true
              button.setBackgroundResource(2131230900)
              button.setTextColor(ColorResolver.getColor(activity, 2131100748))
            }
            // Returning here skips the disable block below, which covers both null text and text
            // that is too short.
            return
          }
        }
        // When the activity binding is null there is no button, and nothing changes.
        val button = activity.binding?.actionButton as Button?
        if (button != null) {
          button.isEnabled = false
          button.setBackgroundResource(2131230901)
          button.setTextColor(ColorResolver.getColor(activity, 2131100729))
        }
      }
    }
  }

  private fun ignoreTextChangeA(start: Int, before: Int, count: Int, text: CharSequence?) {}

  private fun ignoreTextChangeB(start: Int, before: Int, count: Int, text: CharSequence?) {}

  private fun ignoreEditableFirst(editable: Editable?) {}

  private fun ignoreTextChangeC(start: Int, before: Int, count: Int, text: CharSequence?) {}

  private fun ignoreEditableSecond(editable: Editable?) {}

  private fun ignoreTextAdded(start: Int, before: Int, count: Int, text: CharSequence?) {}

  private fun ignoreTextRemoved(start: Int, before: Int, count: Int, text: CharSequence?) {}

  private fun ignoreTextReplaced(start: Int, before: Int, count: Int, text: CharSequence?) {}
}

// The filter sheet's clear icon, which kind 0 shows while there is search text.
private val LayoutBinding.firstView get() = imageView

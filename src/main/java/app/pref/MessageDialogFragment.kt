/*
 * A bottom sheet that shows an optional title and message next to an icon. onCreateView inflates
 * the layout, looks up its three child views one at a time and wraps them in a TwoLabelHolder, or
 * throws if any is absent. onViewCreated then fills the labels and wires the icon click, so it
 * relies on binding having been set first.
 */
package app.pref

import `in`.dmart.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ActionClickListener
import app.orders.dialogs.DialogShowListener
import app.ui.binding.TwoLabelHolder
import app.errors.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ext.setTextOrEmpty

class MessageDialogFragment(
    val title:String?,
    val message:String?)
    : BottomSheetDialogFragment() {

    /**
     * Set only after all three child views are found; if any lookup fails, onCreateView throws
     * before assigning it.
     */
    var binding: TwoLabelHolder? = null

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?): View? {



        // The window animation is set before the view is built; if dialog or its window is null,
        // the safe calls skip it.
        dialog?.window?.attributes?.windowAnimations =

            R.style.DialogAnimation_slide

        // Bind the views by hand; a missing view fails with its resource name
        val view = inflater.inflate(2131558545, container, false)

        // missingId is updated just before each lookup, so when a nested check fails it names the
        // view that came back null. For example, a null title view leaves it at the second ID.
        var missingId = 2131362868

        val icon = AppUtils.findChildViewById(view, 2131362868) as ImageView?

        if (icon != null) {

            missingId = 2131364841

            val titleView = AppUtils.findChildViewById(view, 2131364841) as TextView?

            if (titleView != null) {

                missingId = 2131365103

                val subtitleView = AppUtils.findChildViewById(view, 2131365103) as TextView?

                if (subtitleView != null) {

                    // The inflated root is cast to LinearLayout; any other root type throws
                    // ClassCastException here.
                    binding = TwoLabelHolder(view as LinearLayout, icon, titleView, subtitleView, 0)

                    // The show listener is registered only on the success path, after binding
                    // exists.
                    dialog?.setOnShowListener(DialogShowListener(this, 2))

                    return binding?.root

                }

            }

        }

        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Lets the user cancel the sheet, for example with the back button.
        isCancelable = true

        binding?.let {

            // The nullable constructor strings go straight to setTextOrEmpty, so a null title or
            // message needs no check here.
            it.subtitle.setTextOrEmpty(title)
            it.title.setTextOrEmpty(message)

            // Icon clicks go to ActionClickListener, which receives this fragment.
            it.icon.setOnClickListener(ActionClickListener(this, 19))

        }

    }

}

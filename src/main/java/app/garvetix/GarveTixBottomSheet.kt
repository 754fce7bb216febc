/*
 * Builds the sheet in code on each show call: a padded white vertical LinearLayout gets one
 * TextView per non-blank text, in the order title, description, conditions, each option's title,
 * subtext and button, then the bottom button. Buttons are TextViews with a background and a click
 * listener, and every color goes through parseColor with a fixed fallback.
 */
package app.garvetix

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dmart.dataprovider.model.product.GarveTix

/**
 * The sheet of a product announcement whose action is "/bottomSheet": its title, description and
 * conditions, one row per button option and the bottom button. A tapped button closes the sheet
 * and hands its action URL and title to the action given to [show]. One sheet shows at a time.
 */
class GarveTixBottomSheet {
    /**
     * Holds the last sheet built. It stays set after dismissal, so show checks isShowing rather
     * than null.
     */
    var dialog: BottomSheetDialog? = null

    fun show(context: Context, garveTix: GarveTix?, onAction: GarveTixSheetAction) {
        // A null announcement, or one without a bottomSheet, builds nothing.
        if (dialog?.isShowing == true) return
        val sheet = garveTix?.bottomSheet ?: return
        // This is 16 dp in pixels: at density 2.0 it is 32, and each text row gets 8 above and
        // below.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad)
        root.setBackgroundColor(Color.WHITE)
        val newDialog = BottomSheetDialog(context)

        // Returns null for blank text, so the callers' let blocks skip styling and listeners for
        // rows that were never added.
        fun addText(value: String?, sizeSp: Float, color: String?, fallback: String): TextView? {
            if (value.isNullOrBlank()) return null
            val view = TextView(context)
            view.text = value
            view.textSize = sizeSp
            view.setTextColor(parseColor(color, fallback))
            view.setPadding(0, pad / 4, 0, pad / 4)
            root.addView(view)
            return view
        }

        addText(sheet.title, 16.0f, null, "#212121")?.let { title ->
            if (!sheet.titleBgColor.isNullOrBlank()) title.setBackgroundColor(parseColor(sheet.titleBgColor, "#FFFFFF"))
        }
        addText(sheet.descText, 13.0f, null, "#616161")
        sheet.conditionsData?.forEach { addText(it?.text, 13.0f, null, "#424242") }
        sheet.buttonOptions?.forEach { option ->
            if (option == null) return@forEach
            addText(option.titleText, 14.0f, option.titleTextColor, "#212121")
            addText(option.subText, 12.0f, option.subTextColor, "#616161")
            addText(option.btnText, 14.0f, option.btnTextColor, "#FFFFFF")?.let { button ->
                button.gravity = Gravity.CENTER
                button.setBackgroundColor(parseColor(option.btnBgColor, "#2E7D32"))
                button.setOnClickListener {
                    newDialog.dismiss()
                    onAction.invoke(option.actionURL, option.actionURLTitle)
                }
            }
        }
        addText(sheet.bottomButtonText, 14.0f, null, "#FFFFFF")?.let { button ->
            button.gravity = Gravity.CENTER
            // No color string is given, so the bottom button always takes the fallback background.
            button.setBackgroundColor(parseColor(null, "#2E7D32"))
            button.setOnClickListener {
                newDialog.dismiss()
                onAction.invoke(sheet.bottomButtonActionURL, sheet.bottomButtonActionURLTitle)
            }
        }
        newDialog.setContentView(root)
        dialog = newDialog
        newDialog.show()
    }

    /**
     * A null, blank or unparseable color makes Color.parseColor throw, and the fallback is parsed
     * instead. Surrounding spaces are trimmed first.
     */
    private fun parseColor(color: String?, fallback: String): Int = try {
        Color.parseColor(color?.trim())
    } catch (e: Exception) {
        Color.parseColor(fallback)
    }
}

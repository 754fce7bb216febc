/*
 * Collects static view helpers: event logging that sends failures to Crashlytics, a regex cleanup
 * that drops a term from comma-separated text, restyling of indicator children and preview
 * placeholders inside a LinearLayout, and splitting a comma list into its first two items and the
 * rest. The class itself also serves as an ApiCallback with empty handlers. The helpers share no
 * state and read only their arguments and the context's resources, so they can be called in any
 * order.
 */
package app.quaretia.view

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import network.ApiCallback
import app.pref.ViewHelper
import network.ApiResponse
import app.errors.AppUtils as ViewUtils
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import java.util.regex.Pattern

/**
 * Used as an ApiCallback that ignores the reply; the companion helpers carry the logic.
 */
class AppUtils : ApiCallback {

    constructor() {
        ArrayList<Any?>()
    }

    constructor(value: Int)

    companion object {
        var instance: AppUtils? = null



        // Exact, case-sensitive comparison; an unset property yields null, which compares unequal
        // and gives false.
        fun isDalvikVm(): Boolean = "Dalvik" == System.getProperty("java.vm.name")


        // An exception from the masked logging call is recorded to Crashlytics and not rethrown,
        // so analytics failures stay out of the caller.
        fun logEvent(context: Context, eventName: String) {
            try {
                SharedHelpers.logEventWithMask(context, eventName = eventName)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun logEventWithParams(context: Context, eventName: String, params: Bundle) {
            try {
                SharedHelpers.logEventWithMask(context, eventName = eventName, bundle = params)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // This call has no try around it, so a logger exception reaches the caller. Null pinCode
        // or uniqueId become empty strings, but the title uses a string template, so Cts "X" with
        // psc null gives "X|null".
        fun logPinCodeNotServiceable(context: Context, pinCode: String?, uniqueId: String?, Cts: String?, psc: String?) {
            val params = Bundle().apply {
                putString("searchTerm", pinCode ?: "")
                putString("uniqueId", uniqueId ?: "")
                putString("title", "$Cts|$psc")
            }
            SharedHelpers.logEventWithMask(context, eventName = "Address_PinCode_Not_Serviceable", bundle = params)
        }

        /** The address lookups' form: a null sentence stays null. */
        fun stripTrailingTerm(sentence: String?, term: String?): String? =
            if (sentence == null) null else stripTrailingTerm(AppUtils(), sentence, term)

        /**
         * Removes occurrences of [term] from [sentence] that are followed by a comma
         * or stand at the end, then tidies up spaces and a trailing comma.
         */
        fun stripTrailingTerm(appUtils: AppUtils, sentence: String, term: String?): String {
            // A null or blank term, or a blank sentence, returns the input unchanged with no regex
            // work.
            if (term.isNullOrBlank() || sentence.isBlank()) return sentence

            return try {
                var result = sentence

                // Step 1 — remove term when it's followed by a comma OR by end of string.
                // Pattern: \b<term>(?:,|(?=\s*$))
                // - \b            word boundary (won't match inside another word)
                // - <term>        escaped so special chars (e.g. "U.P.") are literal
                // - (?:,|(?=\s*$)) alternation:  comma  OR  end-of-string after optional spaces
                val termEscaped = Pattern.quote(term)
                val commaEscaped = Pattern.quote(",")
                // Matching is case-sensitive, and a term followed by anything other than a comma
                // or trailing spaces is kept. Example: "North, East, West" with term "West"
                // becomes "North, East, " here and "North, East" after steps 3 and 4; term "North"
                // gives "East, West".
                val removePattern = Pattern.compile("\\b$termEscaped(?:$commaEscaped|(?=\\s*$))")
                result = removePattern.matcher(result).replaceAll("")

                // Step 2 — collapse any runs of 2+ spaces left behind by removals
                result = Pattern.compile(" {2,}").matcher(result).replaceAll(" ")

                // Step 3 — trim outer whitespace
                result = result.trim()

                // Step 4 — strip one trailing comma left at the very end
                //          e.g. "Pune," → "Pune"
                result = result.removeSuffix(",")

                // Step 5 — drop whitespace left before that comma
                result = result.trimEnd()

                result
            } catch (_: Exception) {
                // An exception from compiling or matching falls back to the original sentence,
                // never a partial result.
                sentence
            }
        }


        // Gives the child at currentPosition the selected color and a dimen_1 width, and every
        // other child the unselected color at dimen_2 by dimen_2.
        @JvmStatic
        fun updateIndicatorStyles(
            indicatorsLayout: LinearLayout?,
            currentPosition: Int,
            selectedBgColor: String,
            unselectedBgColor: String
        ) {
            if (indicatorsLayout == null) return
            val context = indicatorsLayout.context ?: return

            try {
                // Returns early when the layout is not VISIBLE or currentPosition is not below
                // childCount, e.g. 3 children with position 3 change nothing; a negative position
                // passes and marks no child selected.
                if (indicatorsLayout.visibility != View.VISIBLE) return
                val childCount = indicatorsLayout.childCount
                if (childCount <= currentPosition) return

                for (i in 0 until childCount) {
                    // Assumes every child is an ImageView; otherwise the empty catch swallows the
                    // cast exception and earlier children keep their new style.
                    val indicator = indicatorsLayout.getChildAt(i) as ImageView
                    val layoutParams = indicator.layoutParams

                    if (currentPosition == i) {
                        layoutParams.width =
                            context.resources.getDimensionPixelSize(R.dimen.dimen_1)
                        layoutParams.height =
                            context.resources.getDimensionPixelSize(R.dimen.dimen_2)

                        // 10 dp converted to pixels, truncated to Int, and passed as eight equal
                        // values.
                        val dp2Px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics
                        ).toInt()

                        ViewHelper.setCornerBackground(indicator, "", selectedBgColor, floatArrayOf(
                            dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat()
                        ),1F)
                    } else {
                        layoutParams.width =
                            context.resources.getDimensionPixelSize(R.dimen.dimen_2)
                        layoutParams.height =
                            context.resources.getDimensionPixelSize(R.dimen.dimen_2)

                        val dp2Px = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics
                        ).toInt()

                        ViewHelper.setShapeBackground(indicator, 1,"", unselectedBgColor,
                            floatArrayOf(dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat()))
                    }

                    // Reassigning layoutParams, not just mutating them, makes the view request a
                    // new layout so the size change takes effect.
                    indicator.layoutParams = layoutParams
                }
            } catch (_: Exception) {
            }
        }

        // With one item or none the container is emptied, collapsed to height 0 and hidden;
        // otherwise it wraps content and receives min(size, 3) placeholders, e.g. 2 items give 2
        // and 7 give 3. Only the list size is read.
        @JvmStatic
        fun showImagePreviews(imageLayout: LinearLayout?, imageVideoList: ArrayList<ImageVideoListData>) {
            if (imageVideoList.size <= 1) {
                imageLayout?.removeAllViews()
                // Hide the container
                imageLayout?.layoutParams?.height = 0
                imageLayout?.let { ViewUtils.hideView(it) }
                return
            }

            // Show the container
            imageLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            imageLayout?.let { ViewUtils.showView(it) }

            imageLayout?.context?.let { context ->
                imageLayout.removeAllViews()

                if (imageVideoList.size > 3) {
                    // Add 3 placeholder images
                    repeat(3) {
                        addPreviewImage(context, imageLayout)
                    }
                } else {
                    // Add one placeholder per attachment
                    imageVideoList.forEach {
                        addPreviewImage(context, imageLayout)
                    }
                }
            }
        }

        // Appends a square ImageView sized dimen_5 with dimen_4 left and right margins and a fixed
        // color background; no image content is set.
        fun addPreviewImage(context: Context, imageLayout: LinearLayout) {
            val imageView = ImageView(imageLayout.context)
            val layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.dimen_5),
                context.resources.getDimensionPixelSize(R.dimen.dimen_5)
            )

            val dp2Px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources?.displayMetrics
            ).toInt()

            ViewHelper.setShapeBackground(imageView, 1,"", "#878787",
                floatArrayOf(dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat(), dp2Px.toFloat()))

            layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.dimen_4), 0, context.resources.getDimensionPixelSize(R.dimen.dimen_4), 0)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.layoutParams = layoutParams
            imageLayout.addView(imageView)
        }



        // Splits on commas without trimming and keeps two pieces, e.g. "a, b, c" gives "a, b"; one
        // piece returns the input, and null or blank gives "".
        fun firstTwoCsvItems(input: String?): String {
            if (input.isNullOrBlank()) return ""
            val items = input.split(",")
            return if (items.size > 1) {
                items.subList(0, 2).joinToString(",")
            } else {
                input
            }
        }

        // Rejoins pieces from index 2 onward and trims, e.g. "a, b, c, d" gives "c, d"; fewer than
        // three pieces give "".
        fun remainingCsvItems(input: String?): String {
            if (input.isNullOrBlank()) return ""
            val items = input.split(",")
            return if (items.size > 2) {
                items.subList(2, items.size).joinToString(",").trim()
            } else {
                ""
            }
        }

    }



    // Handle API failures
    override fun onError(error: ErrorBody, code: Int) {
    }


    override fun onResponse(response: ApiResponse, statusCode: Int) {
    }


    /**
     * Uses the GET_SIGNATURES flag; an uninstalled package throws NameNotFoundException, and the
     * returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures



}

// Branches of ViewStyler.invoke (app/brirerio/ViewStyler.kt) that nothing in the app creates: kind 7
// (app.home.adapter.MultiViewAdapter is missing), 12 (app.actionhub.ActionHubAdapter is missing) and the default branch (the EarliestSlotWidget
// binding has no trailingIcon, leadingIcon, valueText, arrowIcon, noteText, footerText or helperText).
// They stay here as they stood there, out of the build (build-excludes.txt).
package app.brirerio

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activeorders.ui.EarliestSlotWidget
import app.actionhub.ActionHubAdapter
import app.bogo.WidgetBinder
import app.callback.CartHelper
import app.chips.adapter.ChipAdapter
import androidx.core.content.ContextCompat as ColorResolver
import app.coroutine.SavingsWidget
import widget.product.WidgetAdapter
import app.home.adapter.MultiViewAdapter
import app.pref.ViewHelper
import app.search.chips.ChipsWidget
import app.spacing.SpacingItemDecoration
import app.task2.VariantWidgetHolder
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.CompactLayoutBinding
import app.ui.binding.ImageRowBinding
import app.ui.binding.LinearRowBinding
import app.ui.binding.PageBinding
import app.ui.binding.SavingsBannerBinding
import app.ui.binding.TwoTextRowBinding
import addtocart.TaltaViaTask
import chipstyle.ChipStyleAdapter
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import app.errors.AppUtils as ImageConfig
import `in`.dmart.R
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TextImgSku
import `in`.dmart.dataprovider.model.dpdp.TextOnlySku
import `in`.dmart.dataprovider.model.dvc.BannerData
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsBanner
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.landing.MivoFenLandingActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import app.text.StringUtils
import mivofen.SlideAnimationListener
import app.errors.AppUtils

/**
 * Paints the status_drawable layer of the detail layout's ripple background in two passes: a white
 * fill and grey_0ddd stroke first, then the ChipItem's bgColor and strokeColor over them. Each
 * step sits in its own try, so a colour that fails to parse leaves the earlier default in place;
 * for example bgColor "#FFEB3B" replaces the white fill, while bgColor "yellowish" keeps it.
 */
internal fun ViewStyler.unreachedKind7() {
                // Same steps as kind 5 on detailLayout, with chip colors taken from a ChipItem.
                val binding = first as ImageRowBinding
                val chipView = binding.detailLayout
                val background = chipView.background
                // The background must be a RippleDrawable whose status_drawable layer is a
                // GradientDrawable; these casts run outside any try, so any other background
                // throws before a colour is set.
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                // The white fill comes first so that a chip without a parseable bgColor still
                // shows a defined fill rather than whatever the drawable held before.
                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(binding.detailLayout.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // This value's resources are used only for the stroke width. The colors come from
                // the view's own context.
                val context = (second as MultiViewAdapter).data
                // Without a context or its resources no stroke is set here or below, and the
                // drawable keeps its existing stroke; the fill steps still run.
                try {
                    context?.resources?.let {
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            ColorResolver.getColor(binding.detailLayout.context, R.color.grey_0ddd),
                        )
                    }
                } catch (e: Exception) {}
                // third is cast without a check; a ChipItem supplies both chip colours as strings
                // for Color.parseColor, which takes forms such as "#RRGGBB", "#AARRGGBB" or a
                // colour name like "red".
                val chipData = third as ChipItem
                try {
                    // "#80FF0000" gives red at about half alpha; an unparseable string is caught
                    // and the white fill stays.
                    gradientDrawable.setColor(Color.parseColor(chipData.bgColor))
                } catch (e: Exception) {}

                try {
                    context?.resources?.let {
                        // The colour is parsed before setStroke, so a bad strokeColor throws first
                        // and the grey stroke set above is kept at the same spacing_tiny width.
                        val strokeColor = Color.parseColor(chipData.strokeColor)
                        gradientDrawable.setStroke(
                            it.getDimensionPixelSize(R.dimen.spacing_tiny),
                            strokeColor,
                        )
                    }
                } catch (e: Exception) {}

                return Unit
}

/**
 * Styles contentLayout's status_drawable layer with the same default-then-override order, reading
 * a TwoTextRowBinding, an ActionHubAdapter and a ChipStyleData from first, second and third.
 */
internal fun ViewStyler.unreachedKind12() {
                // Same steps as kind 5, with the stroke width taken from the adapter's primary
                // value.
                val binding = first as TwoTextRowBinding
                val chipView = binding.contentLayout
                val background = chipView.background
                val gradientDrawable =
                    (background as RippleDrawable).findDrawableByLayerId(R.id.status_drawable) as GradientDrawable

                // The fill needs no context beyond the view's own, so it is set even when the
                // adapter's primary is null.
                try {
                    gradientDrawable.setColor(
                        ColorResolver.getColor(binding.contentLayout.context, R.color.white),
                    )
                } catch (e: Exception) {}

                // Here the null check wraps the try, so a null primary skips both stroke steps
                // while the fills still run; the outcome matches the ChipItem variant above.
                val context = (second as ActionHubAdapter).primary
                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                ColorResolver.getColor(binding.contentLayout.context, R.color.grey_0ddd),
                            )
                        }
                    } catch (e: Exception) {}
                }
                // An unchecked cast: a different third value throws ClassCastException, which no
                // try here catches.
                val chipStyleData = third as ChipStyleData
                try {
                    // bgColor "#00000000" parses to fully transparent, which hides the white
                    // default rather than falling back to it.
                    gradientDrawable.setColor(Color.parseColor(chipStyleData.bgColor))
                } catch (e: Exception) {}

                context?.let {
                    try {
                        it.resources?.let { it1 ->
                            val strokeColor = Color.parseColor(chipStyleData.strokeColor)
                            // Reached only once strokeColor has parsed, so a failed parse keeps
                            // the grey stroke.
                            gradientDrawable.setStroke(
                                it1.getDimensionPixelSize(R.dimen.spacing_tiny),
                                strokeColor,
                            )
                        }
                    } catch (e: Exception) {}
                }

                return Unit
}

/**
 * Colours the text views and icons of an EarliestSlotWidget binding from one colour string in
 * first, with theme_blue_color as the fallback for missing colours and second supplying the
 * context for resource colours.
 */
internal fun ViewStyler.unreachedKindElse() {
                // A null first is allowed and selects the theme blue fallback; second must be a
                // non-null Context or the cast throws.
                val color = (first as String?)
                val context = (second as Context)
                // A non-blank color that Color.parseColor rejects throws out of invoke here,
                // before any view is styled. Only the later per-view parses are wrapped in try.
                val primaryColor = if (!color.isNullOrBlank()) {
                    // Example: "#1A73E8" yields that colour for every icon filter below; null or
                    // "" yields theme_blue_color from the context.
                    Color.parseColor(color)
                } else {
                    ColorResolver.getColor(context, R.color.theme_blue_color)
                }
                // Used only when the trailing icon's filter call throws.
                val icon = ColorResolver.getColor(context, R.color.text_primary)
                // The binding is re-read before every view below.
                val widgetResponse = (third as EarliestSlotWidget)
                // Every view in this branch is only styled while the widget's binding is non-null.
                widgetResponse.binding?.let {
                    // The first text view styled is priceText; each text view that follows repeats
                    // this choice between a parsed colour and the theme blue resource.
                    val titleTextView = it.priceText
                    // Blank but non-empty strings such as "  " take this branch. primaryColor has
                    // already fallen back to theme blue, but parseColor throws, the exception is
                    // swallowed, and the text keeps its previous color.
                    if (color != null && color.isNotEmpty()) {
                        try {
                            // For "#1A73E8" the text turns that blue; for "blue" it takes the
                            // named colour.
                            titleTextView.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        // Reached for null or empty color; the resource is resolved by
                        // StringUtils.setTextColorRes instead of the primaryColor computed above.
                        StringUtils.setTextColorRes(titleTextView, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val subtitleTextView = it.subtitleText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            subtitleTextView.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(subtitleTextView, R.color.theme_blue_color)
                    }
                }
                // This catch only runs if setColorFilter itself throws. A bad color string never
                // gets this far because it already failed when computing primaryColor.
                try {
                    // SRC_IN keeps the icon's shape and alpha and replaces its pixels with the
                    // filter colour, so a tinted icon shows as a solid silhouette.
                    widgetResponse.binding?.trailingIcon?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                } catch (e: Exception) {
                    widgetResponse.binding?.trailingIcon?.setColorFilter(icon, PorterDuff.Mode.SRC_IN)
                }

                // Unlike the trailing icon, the leading and arrow icons get primaryColor with no
                // fallback.
                widgetResponse.binding?.leadingIcon?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)

                widgetResponse.binding?.let {
                    // detailText, valueText, titleText, progressView, noteText, footerText and
                    // helperText are styled in that order, each with the same parse-or-resource
                    // choice as priceText.
                    val detailTextView = it.detailText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            detailTextView.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(detailTextView, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val mValueText = it.valueText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            mValueText.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(mValueText, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val textView = it.titleText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            textView.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(textView, R.color.theme_blue_color)
                    }
                }
                // With color null the arrow is tinted theme blue from primaryColor, matching the
                // text views' theme_blue_color resource.
                widgetResponse.binding?.arrowIcon?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                widgetResponse.binding?.let {
                    val tvProgress = it.progressView
                    if (color != null && color.isNotEmpty()) {
                        try {
                            tvProgress.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(tvProgress, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val noteText = it.noteText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            noteText.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(noteText, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val tvFooter = it.footerText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            tvFooter.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(tvFooter, R.color.theme_blue_color)
                    }
                }
                widgetResponse.binding?.let {
                    val helperText = it.helperText
                    if (color != null && color.isNotEmpty()) {
                        try {
                            helperText.setTextColor(Color.parseColor(color))
                        } catch (e: Exception) {
                        }
                    } else {
                        StringUtils.setTextColorRes(helperText, R.color.theme_blue_color)
                    }
                }

                // All effects land on the binding's views; the Unit result carries nothing.
                return Unit
}

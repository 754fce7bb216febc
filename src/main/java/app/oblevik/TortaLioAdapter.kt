/*
 * Renders a row of segment tiles in one of two layouts, fixed for the whole adapter by the
 * constructor's viewType: 0 builds the banner layout and any other value builds the list layout.
 * onCreateViewHolder looks up each required child view and throws if any is absent, then
 * onBindViewHolder sends the holder to the binder for the same layout. Both binders read one
 * nullable item from items, set its title and icon, and pick fonts and colours from theming
 * according to item.isSelected. Shared GradientDrawable backgrounds are mutated before they are
 * recoloured. Each tile's click listener gets this adapter, the item, its position and a code of
 * 10 (banner) or 11 (list).
 */
package app.oblevik

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickCallback
import app.category2.ActionClickListener as ViewClickListener
import androidx.core.content.ContextCompat as ColorResolver
import app.font.FontLoader
import app.menu.SegmentKind as SegmentListener
import app.pref.ViewHelper
import app.errors.AppUtils as ThemeColorUtils
import app.ui.binding.HomeScreenBinding
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Adapter for segment widget items. A [viewType] of 0 binds the banner layout,
 * any other value binds the list layout.
 */
class TortaLioAdapter(
    val context: Context,
    val items: ArrayList<TortaLioBannerItem?>,
    val theming: WidgetTheming,
    val listener: SegmentListener,
    val onImageL1Click: ClickCallback,
    val onProductL1Click: ClickCallback,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both branches return items.size, null entries included; a null entry is skipped at bind
     * time, so its row keeps whatever the recycled view last showed.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * The layout is chosen from this.viewType, not from the viewType parameter, so every holder
     * made by one adapter has the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558568, parent, false)
                // Id of the first required view that is missing, reported in the exception below
                var missingId = 2131362922
                // Each lookup sits inside the previous one's null check, and missingId is set just
                // before it, so the exception names the first absent view. For example, if both
                // image views exist but 2131363316 does not, the message reports 2131363316.
                val imageView = AppUtils.findChildViewById(view, 2131362922) as AppCompatImageView?
                if (imageView != null) {
                    missingId = 2131363036
                    val secondImageView = AppUtils.findChildViewById(view, 2131363036) as AppCompatImageView?
                    if (secondImageView != null) {
                        // The root must itself be a LinearLayout; any other root type fails here
                        // with a ClassCastException rather than the NullPointerException below.
                        val rootLayout = view as LinearLayout
                        missingId = 2131363316
                        val backgroundLayout = AppUtils.findChildViewById(view, 2131363316) as LinearLayout?
                        if (backgroundLayout != null) {
                            missingId = 2131363317
                            // This view is only required to exist; it is not kept or passed to the
                            // binding.
                            if (AppUtils.findChildViewById(view, 2131363317) as LinearLayout? != null) {
                                missingId = 2131363444
                                val detailsLayout = AppUtils.findChildViewById(view, 2131363444) as LinearLayout?
                                if (detailsLayout != null) {
                                    missingId = 2131363445
                                    // As above, this view is only checked for presence and is not
                                    // passed to the binding.
                                    if (AppUtils.findChildViewById(view, 2131363445) as LinearLayoutCompat? != null) {
                                        missingId = 2131364344
                                        val dividerView = AppUtils.findChildViewById<View>(view, 2131364344)
                                        if (dividerView != null) {
                                            missingId = 2131365103
                                            val titleTextView = AppUtils.findChildViewById(view, 2131365103) as TextView?
                                            if (titleTextView != null) {
                                                // The root layout is passed twice, in the first and
                                                // fourth positions.
                                                val binding = HomeScreenBinding(
                                                    rootLayout, imageView, secondImageView, rootLayout,
                                                    backgroundLayout, detailsLayout, dividerView, titleTextView
                                                )
                                                return SegmentBannerViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its resource name for the message; it
                // throws Resources.NotFoundException if the id is unknown to these resources.
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            else -> {
                // The list layout requires a different set of views: no second image and no
                // details layouts, but two extra views, 2131365539 and 2131365541.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558565, parent, false)
                // Id of the first required view that is missing, reported in the exception below
                var missingId = 2131362922
                val imageView = AppUtils.findChildViewById(view, 2131362922) as AppCompatImageView?
                if (imageView != null) {
                    val rootLayout = view as LinearLayout
                    missingId = 2131363316
                    val backgroundLayout = AppUtils.findChildViewById(view, 2131363316) as LinearLayout?
                    if (backgroundLayout != null) {
                        missingId = 2131363317
                        if (AppUtils.findChildViewById(view, 2131363317) as LinearLayout? != null) {
                            missingId = 2131364344
                            val dividerView = AppUtils.findChildViewById<View>(view, 2131364344)
                            if (dividerView != null) {
                                missingId = 2131365103
                                val titleTextView = AppUtils.findChildViewById(view, 2131365103) as TextView?
                                if (titleTextView != null) {
                                    missingId = 2131365539
                                    val markerView = AppUtils.findChildViewById<View>(view, 2131365539)
                                    if (markerView != null) {
                                        missingId = 2131365541
                                        val lineView = AppUtils.findChildViewById<View>(view, 2131365541)
                                        if (lineView != null) {
                                            // The arguments are in a different order from the
                                            // banner binding, so the same HomeScreenBinding fields
                                            // hold different views depending on the layout.
                                            val binding = HomeScreenBinding(
                                                rootLayout, imageView, rootLayout, backgroundLayout,
                                                dividerView, titleTextView, markerView, lineView
                                            )
                                            return SegmentItemViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
        }
    }

    /**
     * The holder cast matches because this.viewType decides both the holder class created in
     * onCreateViewHolder and the binder chosen here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindSegments(holder as SegmentBannerViewHolder, position)
            else -> bindSegmentList(holder as SegmentItemViewHolder, position)
        }
    }

    // Banner layout
    private fun bindSegments(holder: SegmentBannerViewHolder, position: Int) {
        // A null entry leaves the row unbound; position is in range because getItemCount returns
        // items.size.
        val item = items[position] ?: return
        val binding = holder.binding

        // The binding fields are cast at each use; if a field holds a different view type, the
        // cast throws ClassCastException.
        val textView = binding.countView as TextView
        val recycler = binding.recycler
        val bannerImage = binding.titleView as AppCompatImageView
        textView.text = item.title

        // The background is read once and reused by both selection branches, which dereference it
        // with !!, so the banner view must have a background.
        val background = (binding.banner as LinearLayout).background
        // The details area is coloured from theming the same way whether or not the item is
        // selected.
        val detailsBg = ThemeColorUtils.getDetailsBgColor(theming)
        (binding.subtitleView as LinearLayout).setBackgroundColor(detailsBg)

        val highLightColor = ThemeColorUtils.getHighlightColor(theming)
        recycler.setBackgroundColor(highLightColor)

        // This expects the marker image's background to be a LayerDrawable whose R.id.segmentWidth
        // layer is a RotateDrawable wrapping a GradientDrawable. Any other structure, including a
        // missing layer whose null result cannot be cast, lands in the catch.
        try {
            val stroke = bannerImage.background as LayerDrawable
            val selectedIcon = (stroke.findDrawableByLayerId(R.id.segmentWidth)) as RotateDrawable
            val circle = selectedIcon.drawable as GradientDrawable
            // mutate() gives this view its own drawable state, so the stroke and colour set next
            // do not spread to other views that use the same drawable resource.
            circle.mutate()
            val strokeWidth = AppViewHelpers.dpToPx(1.5f, context)
            circle.setStroke(strokeWidth, ThemeColorUtils.getHighlightColor(theming))
            circle.setColor(ThemeColorUtils.getMenuBgColor(theming))
        } catch (e: Exception) {
            // When the drawable structure does not match, the recycler background gets the fixed
            // selected-tab colour instead.
            recycler.setBackgroundColor(ColorResolver.getColor(context, R.color.selected_pdp_tabs))
        }

        // The image path is the shared icons path with item.imagePath appended directly.
        ViewHelper.loadImageWithListeners(
            null, null, context,
            binding.actionView as AppCompatImageView,
            AppUtils.getIconsImagePath() + item.imagePath
        )

        // Apply selection styling:
        // - Selected item: selected background with selected stroke color
        // - Unselected items: unselected background with unselected stroke color
        val typeface: Typeface?
        if (item.isSelected) {
            // A selected tile gets the bold font, a visible marker image, and the highlight colour
            // on both the recycler background and the title text.
            typeface = FontLoader.loadFont(R.font.dmartbold, context)
            AppViewHelpers.setVisible(bannerImage)
            recycler.setBackgroundColor(ThemeColorUtils.getHighlightColor(theming))
            textView.setTextColor(ThemeColorUtils.getHighlightColor(theming))

            // Set background color
            val bgDrawable = background!!
            val selectedBgColor = ThemeColorUtils.getSelectedBgColor(theming)
            // A background that is not a GradientDrawable keeps its colour; the exception is
            // swallowed and the border is still attempted below.
            try {
                val gradient = bgDrawable as GradientDrawable
                gradient.mutate()
                gradient.setColor(selectedBgColor)
            } catch (e: Exception) {
                // Ignore
            }

            // Apply border with selected stroke color (always)
            applyBorder(
                background,
                ThemeColorUtils.getSelectedStrokeColor(theming)
            )

        } else {
            typeface = FontLoader.loadFont(R.font.dmartmedium, context)
            // An unselected tile hides the marker image, uses the divider colour for the recycler
            // background, and uses the fixed tab text colour for the title.
            AppViewHelpers.setInvisible(bannerImage)
            recycler.setBackgroundColor(ThemeColorUtils.getDividerColor(theming))
            textView.setTextColor(ColorResolver.getColor(context, R.color.tab_layout_text_color))

            // Set background color
            val bgDrawable = background!!
            val unselectedBgColor = ThemeColorUtils.getUnselectedBgColor(theming)
            try {
                val gradient = bgDrawable as GradientDrawable
                gradient.mutate()
                gradient.setColor(unselectedBgColor)
            } catch (e: Exception) {
                // Ignore
            }

            // Apply border with unselected stroke color (always)
            applyBorder(
                background,
                ThemeColorUtils.getUnselectedStrokeColor(theming)
            )
        }

        // The font is applied once after the branch; FontLoader returns a nullable Typeface, and
        // the branch that ran decides which one is used.
        textView.typeface = typeface

        (binding.header as LinearLayout).setOnClickListener(ViewClickListener(this, item, position, 10))
    }

    // List layout
    private fun bindSegmentList(holder: SegmentItemViewHolder, position: Int) {

        // A null entry leaves the row unbound, as in the banner binder.
        val item = items[position] ?: return
        val binding = holder.binding

        (binding.countView as TextView).text = item.title
        // This background is also dereferenced with !! in both branches below, so the list tile
        // must have one.
        val bg = (binding.banner as LinearLayout).background

        ViewHelper.loadImageWithListeners(
            null, null, context,
            binding.actionView as AppCompatImageView,
            AppUtils.getIconsImagePath() + item.imagePath
        )

        // In the list layout, titleView is a plain View that only takes a colour: the highlight
        // colour when selected and the divider colour otherwise.
        val titleView = binding.titleView as View
        val countView = binding.countView as TextView

        // Apply selection styling:
        // - Selected item: selected background with selected stroke color
        // - Unselected items: unselected background with unselected stroke color
        val typeface: Typeface?
        if (item.isSelected) {
            // A selected list tile uses the bold font and the highlight colour for the title text.
            typeface = FontLoader.loadFont(R.font.dmartbold, context)
            titleView.setBackgroundColor(ThemeColorUtils.getHighlightColor(theming))
            countView.setTextColor(ThemeColorUtils.getHighlightColor(theming))

            val bgDrawable = bg!!
            val selectedBgColor = ThemeColorUtils.getSelectedBgColor(theming)
            try {
                val gradient = bgDrawable as GradientDrawable
                gradient.mutate()
                gradient.setColor(selectedBgColor)
            } catch (e: Exception) {
                // Ignore
            }

            // Apply border with selected stroke color (always)
            applyBorderFallback(
                bg,
                ThemeColorUtils.getSelectedStrokeColor(theming)
            )

        } else {
            // The unselected font is loaded by its raw id rather than through an R.font name.
            typeface = FontLoader.loadFont(2131296269, context)
            titleView.setBackgroundColor(ThemeColorUtils.getDividerColor(theming))
            countView.setTextColor(ColorResolver.getColor(context, R.color.tab_layout_text_color))

            val bgDrawable = bg!!
            val unselectedBgColor = ThemeColorUtils.getUnselectedBgColor(theming)
            try {
                val gradient = bgDrawable as GradientDrawable
                gradient.mutate()
                gradient.setColor(unselectedBgColor)
            } catch (e: Exception) {
                // Ignore
            }

            // Apply border with unselected stroke color (always)
            applyBorderFallback(
                bg,
                ThemeColorUtils.getUnselectedStrokeColor(theming)
            )
        }

        // The typeface from whichever branch ran is applied to the title text.
        countView.typeface = typeface

        (binding.header as LinearLayout).setOnClickListener(ViewClickListener(this, item, position, 11))
    }

    // Stroke setters
    fun applyBorder(bg: Drawable?, color: Int) {
        // The background gets a 1 dp stroke in the given colour. A null background or any type
        // other than GradientDrawable fails the cast and is silently ignored.
        try {
            val drawable = bg as GradientDrawable
            drawable.mutate()
            drawable.setStroke(AppViewHelpers.dpToPx(1.0f, context), color)
        } catch (e: Exception) { }
    }

    /**
     * Same body as applyBorder; the banner binder calls applyBorder and the list binder calls this
     * one.
     */
    fun applyBorderFallback(bg: Drawable?, color: Int) {
        try {
            val drawable = bg as GradientDrawable
            drawable.mutate()
            drawable.setStroke(AppViewHelpers.dpToPx(1.0f, context), color)
        } catch (e: Exception) { }
    }

    // Click events
    fun trackProductClick(title: String?) {
        // A null title is logged as an empty string, so the "title" key is always present in the
        // bundle.
        val bundle = Bundle()
        bundle.putString("title", title ?: "")
        // Logs the event "Segment_L1_Click" with the title bundle, two null arguments and the
        // value 102.
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            context,
            null,
            null,
            "Segment_L1_Click",
            bundle,
            102
        )
    }

    /**
     * Logs the same event name with the same bundle shape as trackProductClick.
     */
    fun trackImageClick(title: String?) {
        val bundle = Bundle()
        bundle.putString("title", title ?: "")
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            context,
            null,
            null,
            "Segment_L1_Click",
            bundle,
            102
        )
    }
}

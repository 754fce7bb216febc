/*
 * Supplies a RecyclerView with one row per entry of a list of segment items, and styles each row
 * by whether its item is selected. onCreateViewHolder picks a holder from two inputs.
 * layoutVariant (0 versus anything else) chooses one of two families of layouts, and
 * getItemViewType turns the shared style's styleType into a number from 1 to 6. onBindViewHolder
 * sends the holder to bindDefaultItem or bindItem by the same layoutVariant test, and each of
 * those checks the holder's runtime type to apply colors, images, scale animations and a click
 * listener. Selection is read only from each item's isSelected flag, and colors come from the
 * style's selected or unSelected block, with fixed fallbacks.
 */
package app.segment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.bundle.Bundles.animateScale
import address.DefaultValueProvider as LoadCallback
import app.errors.AppUtils
import extensions.hideView
import extensions.setInvisible
import extensions.showView
import address.DefaultValueProvider as LoadListener
import app.segment.BannerViewHolder
import app.ui.animation.ViewAnimationTask as EndActionRunnable
import app.ui.animation.CardViewHolder
import app.ui.animation.QuaretiaItemViewHolder
import app.ui.animation.BannerViewHolder as QuaretiaBannerViewHolder
import app.ui.animation.ThumbRowViewHolder as ZItemViewHolder
import app.ui.animation.HeaderViewHolder as QuaretiaImageViewHolder
import app.ui.animation.LinearItemViewHolder
import app.segment.FooterViewHolder
import app.segment.HeaderViewHolder
import app.segment.IconVisibilityAction
import app.segment.ItemViewHolder
import app.segment.ListViewHolder
import app.segment.SpacingViewHolder
import app.ui.binding.FramedShapeHolder
import app.ui.binding.ItemCardBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ShapedImageHolder
import app.ui.binding.ThumbRowHolder
import app.errors.AppUtils as AppHelper
import com.google.android.gms.measurement.internal.SmallHelpers
import com.google.android.material.imageview.ShapeableImageView
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.SegmentStyle
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem

/**
 * items holds the caller's list by reference, and every bind reads it by index. A change to the
 * list, or to an item's isSelected flag, therefore shows only after the caller rebinds the
 * affected rows. Null entries are allowed. style is shared by every position. onItemClick is
 * handed to each row's BannerClickListener together with the item and its position. layoutVariant
 * is a val, so creation and binding always use the same family of holders.
 */
class TortaLioAdapter(
    val items: ArrayList<TortaLioBannerItem?>,
    val style: SegmentStyle?,
    val onItemClick: (TortaLioBannerItem?, Int) -> Unit,
    val layoutVariant: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binds the holders built by the layoutVariant 0 branch of onCreateViewHolder. It tests the
     * holder against six types in turn and runs the first branch that matches; a holder of any
     * other type is left as inflated. Every branch reads items[position], which throws
     * IndexOutOfBoundsException for a position outside the list. Every branch treats a null item
     * exactly like an unselected one.
     */
    private fun bindDefaultItem(holder: RecyclerView.ViewHolder, position: Int) {
        // init
        val itemList: ArrayList<TortaLioBannerItem?> = items
        val onClick: (TortaLioBannerItem?, Int) -> Unit = onItemClick
        // These are read-only aliases of the constructor properties, so all branches below see the
        // same list, callback and style that the adapter holds.
        val segStyle: SegmentStyle? = style
        // This branch handles the holder made by the else case of the variant 0 factory. That case
        // covers view type 1, which getItemViewType returns for "Flat", for any unrecognised
        // styleType and for a null style.
        if (holder is CardViewHolder) {
            // init
            val binding = holder.binding
            val context = binding.root.context
            // A null entry is fine here: the item != null checks below then take the unselected
            // path, and the click listener receives null.
            val item = itemList[position]

            /** Load item label and icon */
            val title: TextView = binding.title
            val icon: ImageView = binding.icon
            AppUtils.bindSegmentImage(context, item, icon, title)

            // item views
            val divider: View = binding.divider
            val container: View = binding.container

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                try {
                    // The inner try covers Color.parseColor, which throws IllegalArgumentException
                    // on text it cannot parse. A null style, a missing selected block or a null
                    // bgColor skips the let and falls to the elvis default. For example,
                    // "#FF336699" is used as given, while "#12" throws and yields "#00000000",
                    // which is fully transparent. The outer try swallows any other failure
                    // silently and leaves the background unchanged.
                    val color = try {
                        segStyle?.selected?.bgColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#00000000")
                    } catch (e: Exception) {
                        Color.parseColor("#00000000")
                    }
                    container.setBackgroundColor(color)
                } catch (e: Exception) {
                }

                // bind text color to ui
                try {
                    // Text color follows the same pattern. A null or unparsable selected.textColor
                    // gives "#373737", and a value such as "#FFFFFF" is applied as is.
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    title.setTextColor(textColor)
                } catch (e: Exception) {
                }
                // Animation runs only when showAnimation equals the exact string "true"; null,
                // "True" or any other value takes the else branch. When it runs, the divider's
                // scaleX is set to 0 with zero duration, after which the ActionRunnable end action
                // fires, and the icon grows to 1.3 times its size over 300 ms. Without animation,
                // the divider is simply shown.
                if (segStyle?.showAnimation == "true") {
                    // animate bottom line
                    divider.animate().scaleX(0f).setDuration(0).withEndAction(
                        ActionRunnable(binding, 1)
                    )

                    // animate icon scale
                    icon.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                } else {
                    // show bottom line immediately without animation
                    showView(divider)
                }
            } else {
                // bind background color to ui
                try {
                    val color = try {
                        segStyle?.unSelected?.bgColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#00000000")
                    } catch (e: Exception) {
                        Color.parseColor("#00000000")
                    }
                    container.setBackgroundColor(color)
                } catch (e: Exception) {
                }

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    title.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // hide bottom line and reset icon scale
                setInvisible(divider)
                // Unselected rows always hide the divider. The icon scale is set back to 1 with
                // zero duration only when animation is on, which undoes the 1.3 scale that an
                // earlier selected bind may have left on a recycled view.
                if (segStyle?.showAnimation == "true") {
                    icon.animate().scaleX(1f).scaleY(1f).setDuration(0)
                }
            }
            // bind border color to ui
            try {
                // The divider color comes from selected.strokeColor in both the selected and the
                // unselected state. It falls back to "#373737" when that value is missing or
                // unparsable.
                val borderColor = try {
                    segStyle?.selected?.strokeColor?.let { Color.parseColor(it) }
                        ?: Color.parseColor("#373737")
                } catch (e: Exception) {
                    Color.parseColor("#373737")
                }
                divider.setBackgroundColor(borderColor)
            } catch (e: Exception) {
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, title, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 4)

            // The listener keeps the position passed to this bind call, so it reports that index
            // until the holder is bound again. The last constructor argument differs from branch
            // to branch; it is 4 here.
            container.setOnClickListener(listener)
        } else if (holder is ZItemViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 2 ("Circle") under variant 0. Unlike the card branch,
            // background and stroke go to AppUtils.setContainerStyle as raw strings, so their
            // parsing and fallbacks happen there and not here.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val thumb: AppCompatImageView = binding.thumb
            AppUtils.bindSegmentImage(context, item, thumb, label)

            // item views
            val row2: LinearLayout = binding.row2

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    row2,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // animate thumb scale
                if (segStyle?.showAnimation == "true") {
                    // The thumb grows to 1.15 over 300 ms when its row is selected. The unselected
                    // branch brings it back to 1, also over 300 ms, but only when animation is on.
                    thumb.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    row2,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset thumb scale
                if (segStyle?.showAnimation == "true") {
                    thumb.animate().scaleX(1f).scaleY(1f).setDuration(300)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 2)

            // The click target is row1, the inflated root, while the colors go to row2 inside it.
            // A tap anywhere on the row therefore reports this item.
            binding.row1.setOnClickListener(listener)
        } else if (holder is QuaretiaItemViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 3 ("Curve") under variant 0. The holder wraps a
            // ShapedImageHolder whose llContainer is the root LinearLayout.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val image: ShapeableImageView = binding.image
            AppUtils.bindSegmentImage(context, item, image, label)

            // item views
            val body: LinearLayout = binding.llContainer

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // enlarge image of the selected item
                if (segStyle?.showAnimation == "true") {
                    // animateScale takes the view, the target scaleX and scaleY, and a duration in
                    // milliseconds. Here that is 1.15 over 300 ms when selected, and back to 1
                    // over 300 ms when not.
                    animateScale(image, 1.15f, 1.15f, 300L)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset image scale
                if (segStyle?.showAnimation == "true") {
                    animateScale(image, 1f, 1f, 300L)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 3)

            // The listener is attached to body, the row's root, and is built with argument 3.
            body.setOnClickListener(listener)
        } else if (holder is QuaretiaBannerViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 4 ("Box") under variant 0. It binds like the "Curve"
            // branch, apart from its timings and the listener argument.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val image: ShapeableImageView = binding.image
            AppUtils.bindSegmentImage(context, item, image, label)

            // item views
            val body: LinearLayout = binding.llContainer

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // enlarge image of the selected item
                if (segStyle?.showAnimation == "true") {
                    // Growth takes 500 ms here, but the reset below uses 0 ms, so a deselected row
                    // snaps back to full size at once.
                    animateScale(image, 1.15f, 1.15f, 500L)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset image scale
                if (segStyle?.showAnimation == "true") {
                    animateScale(image, 1f, 1f, 0L)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 0)

            body.setOnClickListener(listener)
        } else if (holder is HeaderViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 5 ("Chip") under variant 0. The holder wraps a
            // LinearItemBinding whose llContainer is the root LinearLayout.
            val context = binding.root.context
            // The icon is shown only when imagePath is non-empty. For a null item, item?.imagePath
            // is null, which isNullOrEmpty counts as empty, so the icon is hidden. The view is
            // still passed to bindSegmentImage afterwards either way.
            val item = itemList[position]

            /** Load item label and icon */
            val image: ImageView = binding.iconView
            // show the icon only when an image path is set
            if (!item?.imagePath.isNullOrEmpty()) showView(image)
            else hideView(image)
            val title: TextView = binding.titleText
            AppUtils.bindSegmentImage(context, item, image, title)

            // item views
            val body: LinearLayout = binding.llContainer

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    binding.titleText.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // shrink the container, then run the end action
                if (segStyle?.showAnimation == "true") {
                    // When animation is on, a selected row's container shrinks vertically to 0.97
                    // over 300 ms, and then ActionRunnable runs with the holder. The unselected
                    // branch below sets no scale on the container.
                    body.animate().scaleY(0.97f).setDuration(300).withEndAction(
                        ActionRunnable(holder, 0)
                    )
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    binding.titleText.setTextColor(textColor)
                } catch (e: Exception) {
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, title, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 1)

            // The click target is body, with argument 1. This branch applies text color to
            // binding.titleText, which is the same view as title.
            body.setOnClickListener(listener)
        } else if (holder is QuaretiaImageViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 6 ("Image") under variant 0. The row uses images
            // instead of colors and has no label, so it has no text color or typeface step.
            val context = binding.root.context
            // The icon URL is the icons base path followed by imagePath. If the item or its
            // imagePath is null, Kotlin's String plus appends the text "null" to that path.
            val item = itemList[position]

            /** Load icon image */
            val iconUrl = AppHelper.getIconsImagePath() + item?.imagePath

            // item views
            val avatar: ShapeableImageView = binding.avatar
            // loadImage receives two IconVisibilityAction callbacks built on the binding with
            // arguments 0 and 1, followed by the context, the target view and the URL.
            AppUtils.loadImage(
                IconVisibilityAction(binding, 0),
                IconVisibilityAction(binding, 1),
                context,
                avatar,
                iconUrl
            )
            // The background image URL is the banner base path plus selected.bgImg or
            // unSelected.bgImg, depending on state. When style or bgImg is missing, the same
            // "null" text is appended. LoadCallback, built with 4, is passed for both callback
            // slots.
            val backgroundImage: ImageView = binding.image

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background image to ui
                AppUtils.loadImage(LoadCallback(4),
                    LoadCallback(4),
                    context,
                    backgroundImage,
                    AppHelper.getBannerImagePath() + segStyle?.selected?.bgImg)

                // enlarge icon of the selected item
                if (segStyle?.showAnimation == "true") {
                    // The avatar grows to 1.25 over 300 ms when selected. When not selected and
                    // animation is on, it snaps back to 1 with 0 ms.
                    animateScale(avatar, 1.25f, 1.25f, 300L)
                }
            } else {
                // bind background image to ui
                AppUtils.loadImage(LoadCallback(4),
                    LoadCallback(4),
                    context,
                    backgroundImage,
                    AppHelper.getBannerImagePath() + segStyle?.unSelected?.bgImg)

                // reset icon scale
                if (segStyle?.showAnimation == "true") {
                    animateScale(avatar, 1f, 1f, 0L)
                }
            }

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 5)

            // The listener goes on frame and is built with argument 5.
            binding.frame.setOnClickListener(listener)
        }
    }

    /**
     * The result depends only on style.styleType, so every position in one adapter gets the same
     * view type. Matching is case-sensitive: "box" falls to 1, and so does a null style. Type 1
     * has no case of its own in onCreateViewHolder, so it lands in the else branch. As a result,
     * "Flat", unknown names and a null style all build the card holder (variant 0) or the list
     * holder (other variants).
     */
    override fun getItemViewType(position: Int): Int {
        return when (style?.styleType) {
            "Box" -> 4
            "Chip" -> 5
            "Flat" -> 1
            "Curve" -> 3
            "Image" -> 6
            "Circle" -> 2
            else -> 1
        }
    }

    /**
     * This is the counterpart of bindDefaultItem for any layoutVariant other than 0, and it binds
     * the holders built in the second half of onCreateViewHolder. Its branches mirror those above.
     * They differ mainly in an extra AppUtils.setupItemLayout call, in the scale durations and in
     * the argument passed to BannerClickListener. A holder of an unlisted type is ignored.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // init
        val itemList: ArrayList<TortaLioBannerItem?> = items
        val onClick: (TortaLioBannerItem?, Int) -> Unit = onItemClick
        val segStyle: SegmentStyle? = style
        // This branch handles the holder from ItemCardBinding.inflateCompact. It is the else case
        // of the second family, so it serves "Flat", unknown styleType values and a null style.
        if (holder is ListViewHolder) {
            // init
            val binding = holder.binding
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val title: TextView = binding.title
            val icon: ImageView = binding.icon
            AppUtils.bindSegmentImage(context, item, icon, title)
            // setupItemLayout runs before any color is set. It receives the container, the title
            // and four numbers that vary by row type: 6, 0, 6, 0 here; 4, 0, 4, 0 for the thumb
            // row; 3, 4, 3, 0 for "Curve"; and 4, 6, 4, 6 for "Box".
            AppUtils.setupItemLayout(context, binding.container, title, 6, 0, 6, 0)

            // item views
            val divider: View = binding.divider
            val container: View = binding.container

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                try {
                    // Same nested fallback as the default list row. A missing or unparsable
                    // selected.bgColor leaves the container transparent, "#00000000".
                    val color = try {
                        segStyle?.selected?.bgColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#00000000")
                    } catch (e: Exception) {
                        Color.parseColor("#00000000")
                    }
                    container.setBackgroundColor(color)
                } catch (e: Exception) {
                }

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    title.setTextColor(textColor)
                } catch (e: Exception) {
                }
                // The end action here is the imported ViewAnimationTask, built on the binding with
                // argument 1. It runs once the divider's instant scaleX of 0 completes. The icon
                // again scales to 1.3 over 300 ms.
                if (segStyle?.showAnimation == "true") {
                    // animate bottom line
                    divider.animate().scaleX(0f).setDuration(0).withEndAction(
                        EndActionRunnable(binding, 1)
                    )

                    // animate icon scale
                    icon.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                } else {
                    // show bottom line immediately without animation
                    showView(divider)
                }
            } else {
                // bind background color to ui
                try {
                    val color = try {
                        segStyle?.unSelected?.bgColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#00000000")
                    } catch (e: Exception) {
                        Color.parseColor("#00000000")
                    }
                    container.setBackgroundColor(color)
                } catch (e: Exception) {
                }

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    title.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // hide bottom line and reset icon scale
                setInvisible(divider)
                if (segStyle?.showAnimation == "true") {
                    /*
                     * Reset icon scale when animation is enabled.
                     * This ensures the item goes back to its original size.
                     */
                    icon.animate().scaleX(1f).scaleY(1f).setDuration(0)
                }
            }
            // bind border color to ui
            try {
                // As in the default list row, the divider takes selected.strokeColor whatever the
                // row's state, with "#373737" as the fallback.
                val borderColor = try {
                    segStyle?.selected?.strokeColor?.let { Color.parseColor(it) }
                        ?: Color.parseColor("#373737")
                } catch (e: Exception) {
                    Color.parseColor("#373737")
                }
                divider.setBackgroundColor(borderColor)
            } catch (e: Exception) {
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, title, item != null && item.isSelected)


            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 10)

            // The listener goes on the container and is built with argument 10.
            container.setOnClickListener(listener)
        } else if (holder is FooterViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 2 ("Circle") in the second family. The
            // FooterViewHolder wraps a ThumbRowHolder, just as the default family's thumb row
            // does.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val thumb: AppCompatImageView = binding.thumb
            AppUtils.bindSegmentImage(context, item, thumb, label)
            // Layout setup targets row1, the root, and the label. Colors are applied to row2
            // further down.
            AppUtils.setupItemLayout(context, binding.row1, label, 4, 0, 4, 0)

            // item views
            val row2: LinearLayout = binding.row2

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    row2,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // animate thumb scale
                if (segStyle?.showAnimation == "true") {
                    // The thumb grows to 1.15 over 300 ms when selected. The reset below also
                    // takes 300 ms and runs only when animation is on.
                    thumb.animate()
                        .scaleX(1.15f)
                        .scaleY(1.15f)
                        .setDuration(300)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    row2,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset thumb scale
                if (segStyle?.showAnimation == "true") {
                    /*
                     * Reset icon scale when animation is enabled.
                     * This ensures the item goes back to its original size.
                     */
                    thumb.animate().scaleX(1f).scaleY(1f).setDuration(300)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 8)

            // The listener goes on row1 and is built with argument 8.
            binding.row1.setOnClickListener(listener)
        } else if (holder is ItemViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 3 ("Curve") in the second family. It binds like the
            // default "Curve" branch, plus a setupItemLayout call.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val image: ShapeableImageView = binding.image
            AppUtils.bindSegmentImage(context, item, image, label)
            // setupItemLayout is applied to llContainer, which is the same view as body below.
            AppUtils.setupItemLayout(context, binding.llContainer, label, 3, 4, 3, 0)

            // item views
            val body: LinearLayout = binding.llContainer

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // enlarge image of the selected item
                if (segStyle?.showAnimation == "true") {
                    // The image scales to 1.15 over 300 ms when selected, and back to 1 over 300
                    // ms when deselected, both only with animation on.
                    animateScale(image, 1.15f, 1.15f, 300L)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset image scale
                if (segStyle?.showAnimation == "true") {
                    /*
                    * Reset icon scale when animation is enabled.
                    * This ensures the item goes back to its original size.
                    */
                    animateScale(image, 1f, 1f, 300L)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 9)

            // The listener goes on body and is built with argument 9.
            body.setOnClickListener(listener)
        } else if (holder is BannerViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 4 ("Box") in the second family. Its setupItemLayout
            // numbers, 4, 6, 4, 6, are the only set here with a non-zero fourth value.
            val context = binding.root.context
            val item = itemList[position]

            /** Load item label and icon */
            val label: TextView = binding.label
            val image: ShapeableImageView = binding.image
            AppUtils.bindSegmentImage(context, item, image, label)
            AppUtils.setupItemLayout(context, binding.llContainer, label, 4, 6, 4, 6)

            // item views
            val body: LinearLayout = binding.llContainer

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // enlarge image of the selected item
                if (segStyle?.showAnimation == "true") {
                    // Growth takes 500 ms, while the reset in the unselected branch uses 0 ms, so
                    // the image returns to full size instantly.
                    animateScale(image, 1.15f, 1.15f, 500L)
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    label.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // reset image scale
                if (segStyle?.showAnimation == "true") {
                    /*
                     * Reset icon scale when animation is enabled.
                     * This ensures the item goes back to its original size.
                     */
                    animateScale(image, 1f, 1f, 0L)
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, label, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 6)

            // The listener goes on body and is built with argument 6.
            body.setOnClickListener(listener)
        } else if (holder is LinearItemViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 5 ("Chip") in the second family. The casts throw
            // ClassCastException if the bound views are not of these types; onCreateViewHolder
            // builds this binding from a LinearLayout root.
            val context = (binding.root as LinearLayout).context
            val item = itemList[position]

            /** Load item label and icon */
            val alignRight = item?.iconAlignment == "right"
            // image starts as the right icon. The block below hides the left icon and shows the
            // right one only when iconAlignment equals the exact string "right". Any other value,
            // or a null item, shows the left icon instead.
            var image = binding.rightIcon as ImageView
            val leftIcon = binding.leftIcon as ImageView
            // show only the icon on the aligned side
            if (alignRight) {
                hideView(leftIcon)
                showView(image)
            } else {
                hideView(image)
                showView(leftIcon)
                // Reassigning image here makes bindSegmentImage load into the icon that is
                // visible, not the hidden one.
                image = leftIcon
            }
            val title = binding.titleText as TextView
            AppUtils.bindSegmentImage(context, item, image, title)

            // item views
            val body = binding.llContainer as LinearLayout

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.selected?.bgColor,
                    segStyle?.selected?.strokeColor)

                // bind text color to ui
                try {
                    // titleText is the same view as title above, read from the binding again
                    // inside the try, so a failed cast is swallowed along with any color error.
                    val titleText = binding.titleText as TextView
                    val textColor = try {
                        segStyle?.selected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    titleText.setTextColor(textColor)
                } catch (e: Exception) {
                }

                // shrink the container, then run the end action
                if (segStyle?.showAnimation == "true") {
                    // When animation is on, a selected row shrinks vertically to 0.97 over 300 ms,
                    // then runs ViewAnimationTask built on the holder with argument 0. As in the
                    // default "Chip" branch, unselected rows get no container scale call.
                    body.animate().scaleY(0.97f).setDuration(300).withEndAction(
                        EndActionRunnable(holder, 0)
                    )
                }
            } else {
                // bind background color to ui
                AppUtils.setContainerStyle(context,
                    body,
                    segStyle?.unSelected?.bgColor,
                    segStyle?.unSelected?.strokeColor)

                // bind text color to ui
                try {
                    val titleText = binding.titleText as TextView
                    val textColor = try {
                        segStyle?.unSelected?.textColor?.let { Color.parseColor(it) }
                            ?: Color.parseColor("#373737")
                    } catch (e: Exception) {
                        Color.parseColor("#373737")
                    }
                    titleText.setTextColor(textColor)
                } catch (e: Exception) {
                }
            }

            // update font style based on selection
            AppUtils.setTypefaceByBold(context, title, item != null && item.isSelected)

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 7)

            // The listener goes on body and is built with argument 7.
            body.setOnClickListener(listener)
        } else if (holder is SpacingViewHolder) {
            // init
            val binding = holder.binding
            // This branch handles view type 6 ("Image") in the second family. It has no label, so
            // there is no text color or typeface step.
            val context = binding.root.context
            val item = itemList[position]

            /** Load icon image */
            val iconUrl = AppHelper.getIconsImagePath() + item?.imagePath

            // item views
            val avatar: ShapeableImageView = binding.avatar
            // The icon URL follows the same rule as the default image row: the icons base path
            // plus imagePath, with "null" appended when either value is missing.
            AppUtils.loadImage(
                IconVisibilityAction(binding, 0),
                IconVisibilityAction(binding, 1),
                context,
                avatar,
                iconUrl
            )
            // LoadListener and LoadCallback are both import aliases of
            // address.DefaultValueProvider. This branch therefore uses the same class as the
            // default image row, built with 29 instead of 4.
            val backgroundImage: ImageView = binding.image

            // update item views based on selection
            if (item != null && item.isSelected) {
                // bind background image to ui
                AppUtils.loadImage(LoadListener(29),
                    LoadListener(29),
                    context,
                    backgroundImage,
                    AppHelper.getBannerImagePath() + segStyle?.selected?.bgImg)

                // enlarge icon of the selected item
                if (segStyle?.showAnimation == "true") {
                    // The avatar grows to 1.25 over 300 ms when selected. When deselected with
                    // animation on, it snaps back to 1 with 0 ms.
                    animateScale(avatar, 1.25f, 1.25f, 300L)
                }
            } else {
                // bind background image to ui
                AppUtils.loadImage(LoadListener(29),
                    LoadListener(29),
                    context,
                    backgroundImage,
                    AppHelper.getBannerImagePath() + segStyle?.unSelected?.bgImg)

                // reset icon scale
                if (segStyle?.showAnimation == "true") {
                    animateScale(avatar, 1f, 1f, 0L)
                }
            }

            // set click listener for item
            val listener: BannerClickListener = BannerClickListener(item, onClick, position, 11)

            // The listener goes on frame and is built with argument 11.
            binding.frame.setOnClickListener(listener)
        }
    }

    /**
     * The count is read from the list on every call. Positions handed to the bind methods stay
     * valid indexes as long as the adapter is notified of every change to the list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * This layoutVariant test must stay identical to the one in onCreateViewHolder. A holder from
     * one family, bound by the other family's method, matches none of its type checks and is left
     * unstyled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (layoutVariant) {
            0 -> bindDefaultItem(holder, position)
            else -> bindItem(holder, position)
        }
    }

    /**
     * Builds the holder for viewType within the layoutVariant family. Each numbered case inflates
     * a layout by numeric resource ID without attaching it to parent. It then looks up the
     * required child views by ID in a fixed order and wraps them in a binding object and holder.
     * The else case builds its view through ItemCardBinding instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (layoutVariant) {
            0 -> {
                when (viewType) {
                    2 -> {
                        val itemView: View = SmallHelpers.inflate(parent, 2131559048, parent, false)
                        // missingId always holds the ID of the lookup about to run, so a null
                        // result leaves it naming that view. Example: the thumb is found,
                        // missingId moves to the row2 ID, row2 comes back null, and the exception
                        // message reports row2's resource name.
                        var missingId = 2131362922
                        val thumb: AppCompatImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (thumb != null) {
                            // The root itself is cast to LinearLayout and passed twice, once as
                            // the root and once as row1. A root of any other type throws
                            // ClassCastException before row2 is looked up.
                            val row1 = itemView as LinearLayout
                            missingId = 2131363316
                            val row2: LinearLayout? = AppHelper.findChildViewById(itemView, 2131363316)
                            if (row2 != null) {
                                missingId = 2131365103
                                val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                                if (label != null) {
                                    return ZItemViewHolder(
                                        ThumbRowHolder(row1, thumb, row1, row2, label, 1)
                                    )
                                }
                            }
                        }
                        // This line is reached only when one of the lookups returned null.
                        // getResourceName turns missingId into its resource name for the message.
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    3 -> {
                        val itemView: View = SmallHelpers.inflate(parent, 2131559049, parent, false)
                        var missingId = 2131362922
                        val image: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (image != null) {
                            // The image layout's root serves as both the binding root and
                            // llContainer, so binding colors body also colors the whole row.
                            val llContainer = itemView as LinearLayout
                            missingId = 2131365103
                            val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                            if (label != null) {
                                return QuaretiaItemViewHolder(
                                    ShapedImageHolder(llContainer, image, llContainer, label, 3)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    4 -> {
                        val itemView: View = SmallHelpers.inflate(parent, 2131559046, parent, false)
                        var missingId = 2131362922
                        val image: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (image != null) {
                            // This case uses the same lookup chain as case 3, with a different
                            // layout ID, and builds a QuaretiaBannerViewHolder.
                            val llContainer = itemView as LinearLayout
                            missingId = 2131365103
                            val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                            if (label != null) {
                                return QuaretiaBannerViewHolder(
                                    ShapedImageHolder(llContainer, image, llContainer, label, 2)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    5 -> {
                        val itemView: View = SmallHelpers.inflate(parent, 2131559047, parent, false)
                        // The "Chip" layout starts its chain with a different ID for its icon than
                        // the image layouts use, then looks up the title.
                        var missingId = 2131362934
                        val iconView: ImageView? = AppHelper.findChildViewById(itemView, 2131362934)
                        if (iconView != null) {
                            val llContainer = itemView as LinearLayout
                            missingId = 2131365103
                            val titleText: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                            if (titleText != null) {
                                return HeaderViewHolder(
                                    LinearItemBinding(llContainer, iconView, llContainer, titleText, 10)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    6 -> {
                        val itemView: View = SmallHelpers.inflate(parent, 2131559051, parent, false)
                        // The image style looks up the background first and the avatar second. Its
                        // root must be a FrameLayout, which serves as both the root and the frame
                        // that receives clicks.
                        var missingId = 2131362848
                        val backgroundImage: ImageView? = AppHelper.findChildViewById(itemView, 2131362848)
                        if (backgroundImage != null) {
                            missingId = 2131362922
                            val avatarImage: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                            if (avatarImage != null) {
                                val frameLayout = itemView as FrameLayout
                                return QuaretiaImageViewHolder(
                                    FramedShapeHolder(frameLayout, backgroundImage, avatarImage, frameLayout, 1)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    else -> {
                        // Any other type uses ItemCardBinding.inflate and a CardViewHolder. This
                        // includes 1 from "Flat", an unknown styleType or a null style.
                        val binding = ItemCardBinding.inflate(
                            LayoutInflater.from(parent.context), parent
                        )
                        CardViewHolder(binding)
                    }
                }
            }

            else -> {
                when (viewType) {
                    2 -> {
                        // This case uses the same three-step lookup chain as the default family's
                        // case 2, with a different layout ID, and builds a FooterViewHolder.
                        val itemView: View = SmallHelpers.inflate(parent, 2131559042, parent, false)
                        var missingId = 2131362922
                        val thumb: AppCompatImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (thumb != null) {
                            val row1 = itemView as LinearLayout
                            missingId = 2131363316
                            val row2: LinearLayout? = AppHelper.findChildViewById(itemView, 2131363316)
                            if (row2 != null) {
                                missingId = 2131365103
                                val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                                if (label != null) {
                                    return FooterViewHolder(
                                        ThumbRowHolder(row1, thumb, row1, row2, label, 0)
                                    )
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    3 -> {
                        // This case uses the same two-step chain as the default family's case 3,
                        // with a different layout, and builds an ItemViewHolder.
                        val itemView: View = SmallHelpers.inflate(parent, 2131559043, parent, false)
                        var missingId = 2131362922
                        val image: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (image != null) {
                            val llContainer = itemView as LinearLayout
                            missingId = 2131365103
                            val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                            if (label != null) {
                                return ItemViewHolder(
                                    ShapedImageHolder(llContainer, image, llContainer, label, 1)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    4 -> {
                        // This case uses the same two-step chain as the default family's case 4,
                        // with a different layout, and builds a BannerViewHolder.
                        val itemView: View = SmallHelpers.inflate(parent, 2131559040, parent, false)
                        var missingId = 2131362922
                        val image: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                        if (image != null) {
                            val llContainer = itemView as LinearLayout
                            missingId = 2131365103
                            val label: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                            if (label != null) {
                                return BannerViewHolder(
                                    ShapedImageHolder(llContainer, image, llContainer, label, 0)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    5 -> {
                        // This layout needs a second icon view, so the chain has three lookups
                        // before the title. Each found view moves missingId on to the next ID.
                        val itemView: View = SmallHelpers.inflate(parent, 2131559041, parent, false)
                        var missingId = 2131362934
                        val iconView: ImageView? = AppHelper.findChildViewById(itemView, 2131362934)
                        if (iconView != null) {
                            missingId = 2131363004
                            val extraIconView: ImageView? = AppHelper.findChildViewById(itemView, 2131363004)
                            if (extraIconView != null) {
                                val llContainer = itemView as LinearLayout
                                missingId = 2131365103
                                val titleText: TextView? = AppHelper.findChildViewById(itemView, 2131365103)
                                if (titleText != null) {
                                    return LinearItemViewHolder(
                                        MultiLayoutBinding(llContainer, iconView, extraIconView, llContainer, titleText, 24)
                                    )
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    6 -> {
                        // This case uses the same background-then-avatar chain as the default
                        // image row, with a different layout, and builds a SpacingViewHolder.
                        val itemView: View = SmallHelpers.inflate(parent, 2131559045, parent, false)
                        var missingId = 2131362848
                        val backgroundImage: ImageView? = AppHelper.findChildViewById(itemView, 2131362848)
                        if (backgroundImage != null) {
                            missingId = 2131362922
                            val avatarImage: ShapeableImageView? = AppHelper.findChildViewById(itemView, 2131362922)
                            if (avatarImage != null) {
                                val frameLayout = itemView as FrameLayout
                                return SpacingViewHolder(
                                    FramedShapeHolder(frameLayout, backgroundImage, avatarImage, frameLayout, 0)
                                )
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                        )
                    }

                    else -> {
                        // inflateCompact takes the place of the inflate call used by the card
                        // branch. The resulting ListViewHolder is bound by bindItem's first
                        // branch.
                        val binding: ItemCardBinding = ItemCardBinding.inflateCompact(
                            LayoutInflater.from(parent.context), parent
                        )
                        ListViewHolder(binding)
                    }
                }
            }
        }
    }
}

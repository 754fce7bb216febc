/*
 * Turns a list of image and video items into a thumbnail strip that works in two modes. The
 * secondary constructor, which takes an ImageZoomCallback, sets type 0. The primary constructor
 * keeps type 1. Each bind does one of two things: a video item gets a fixed icon, and any other
 * item loads an image from a URL built out of config parts. Each bind also highlights the row at
 * selectedPosition. Taps go through ZoomClickListener, as kind 3 with the adapter in type 0 or as
 * kind 5 with the holder in type 1. The single listener field is shared through clickListener and
 * callback.
 */
package app.imagezoom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.billsummary.BillSummaryHolder
import app.readonly.ListUtils
import androidx.core.content.ContextCompat as ColorResolver
import address.session.DmUiHelper
import media.MediaType
import app.productview.ReviewHolder
import app.ui.binding.SwitchableLayoutHolder as ImageVideoItemBinding
import app.videoplayer.ui.ZoomClickListener
import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData

class ImageVideoListAdapter(
    private val itemList: ArrayList<ImageVideoListData>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * In type 0 this holds an ImageZoomCallback. In type 1 it is cast to BillSummaryHolder on
     * every bind, so only that type or null may be stored there.
     */
    var quickViewAdapterListener: Any? = null

    /** The thumbnail click handler, as the quick-view bind (WidgetTask kind 8) sets it. */
    var clickListener: Any?
        get() = quickViewAdapterListener
        set(value) {
            quickViewAdapterListener = value
        }
    /**
     * -1 means that no thumbnail is highlighted, because positions start at 0.
     */
    var selectedPosition = -1
    private var type = 1

    /** The screen a thumbnail tap turns (ZoomClickListener 3). */
    val callback: Any? get() = quickViewAdapterListener

    /** Redraws the strip, e.g. after the highlighted thumbnail changed. */
    fun refresh() = notifyDataSetChanged()

    /** The quick view's name for refresh. */
    fun notifyDataChanged() = notifyDataSetChanged()


    /**
     * Only this constructor switches the adapter to type 0.
     */
    constructor(itemList: ArrayList<ImageVideoListData>?, listener: ImageZoomCallback?
    ): this(itemList) {
        type = 0
        quickViewAdapterListener = listener }

    /**
     * Both modes count the whole list. A null list gives 0, so binding never runs against it.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                itemList?.size ?: 0
            }
            else -> {
                itemList?.size ?: 0 } } }
    /**
     * Type 0 uses the position as a stable id. Type 1 keeps RecyclerView's default, NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            0 -> {
                position.toLong()
            }
            else -> {
                super.getItemId(position) } }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val h = holder as SectionViewHolder
                // Indexes the list directly, which holds as long as positions stay below
                // getItemCount.
                val currentItem = itemList?.get(position)
                val selectPos = selectedPosition
                if (currentItem?.type == MediaType.VIDEO) {
                    h.binding.image.setImageResource(R.drawable.ic_video)
                    h.binding.image.scaleType =
                        ImageView.ScaleType.CENTER
                } else {
                    // The URL is base, then urlPath, then "_", then the icon extension token, then
                    // the product image extension. With base B, path p, token t and extension .e
                    // it reads "Bp_t.e". The token comes from config, with a string resource as
                    // fallback.
                    val imageUrl = app.errors.AppUtils.getImageBaseUrl() +
                            currentItem?.urlPath +
                            "_" +
                            app.errors.AppUtils.getStringOrDefault(
                                R.string.common_extension,
                                DmUiHelper.getImageExtension()?.extensionImgIconAnd
                            ) +
                            app.errors.AppUtils.getProductImageExtension()
                    app.pref.ViewHelper.loadImage(
                        null,
                        null,
                        h.binding.image, imageUrl)
                    h.binding.image.scaleType = ImageView.ScaleType.FIT_XY
                }
                h.itemView.run {

                    // Moving the highlight depends on rebinding: after selectedPosition changes,
                    // refresh or notifyDataChanged repaints every row.
                    if (selectPos == (position)) {
                        h.binding.detailsLayout.setBackgroundColor(ColorResolver.getColor(context, R.color.light_orange_bg))
                    } else {
                        h.binding.detailsLayout.setBackgroundColor(ColorResolver.getColor(context, R.color.pickup_bg))
                    }
                    // Kind 3 receives the adapter itself and this row's position.
                    setOnClickListener(ZoomClickListener(this@ImageVideoListAdapter, position, 3))
                }
            }
            else -> {
                val h = holder as ReviewHolder
                // Type 1 reads the item through ListUtils.getOrNull instead of indexing, and its
                // URL below uses the quick-view thumbnail token.
                val currentItem = itemList?.let { ListUtils.getOrNull(position, it) }
                val selectPos = selectedPosition
                if (currentItem?.type == MediaType.VIDEO) {
                    h.binding.image.setImageResource(R.drawable.ic_video)
                    h.binding.image.scaleType =
                        ImageView.ScaleType.CENTER
                } else {
                    val imageUrl = app.errors.AppUtils.getImageBaseUrl() +
                            currentItem?.urlPath +
                            "_" +
                            app.errors.AppUtils.getStringOrDefault(
                                R.string.default_quick_view_thumbnail,
                                DmUiHelper.getImageExtension()?.extensionImgQuickViewThumbnailAnd
                            ) +
                            app.errors.AppUtils.getProductImageExtension()
                    app.pref.ViewHelper.loadImage(
                        null,
                        null, h.binding.image, imageUrl)
                    h.binding.image.scaleType = ImageView.ScaleType.FIT_XY
                }
                if (selectPos == (position)) {
                    // Type 1 marks the selection with border drawables instead of plain colours.
                    h.binding.detailsLayout.setBackgroundResource(R.drawable.test_border_orange)
                } else {
                    h.binding.detailsLayout.setBackgroundResource(R.drawable.test_border)
                }
                // Kind 5 receives the holder, not the adapter, and only the details layout takes
                // the click.
                h.binding.detailsLayout.setOnClickListener(ZoomClickListener(h,
                    position, 5))
                // The holder is handed the shared listener on every bind, so a recycled holder
                // does not keep an older one.
                h.adapterListener = quickViewAdapterListener as BillSummaryHolder?
            } }
    }
    /**
     * viewType is ignored; the layout follows the adapter's mode.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view: View = com.google.android.gms.measurement.internal.SmallHelpers.inflate(
            parent,
            R.layout.image_video_list_item, parent, false)
        // The item layout must contain the image view; otherwise the binding cannot be built
        val image = app.errors.AppUtils.findChildViewById(view, 2131362764) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362764))
        // The layout's root must be a LinearLayout. It fills both the root slot and the details
        // slot of the binding.
        val layout = view as LinearLayout
        return SectionViewHolder(                ImageVideoItemBinding(layout, image, layout, 0)            ) }
            else -> {
        val view: View =
            com.google.android.gms.measurement.internal.SmallHelpers.inflate(
                parent,
                R.layout.rating_review_dialog,
                parent,
                false)
        // This layout must contain the same image view id as the type 0 layout.
        val image = app.errors.AppUtils.findChildViewById(view, 2131362764) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362764))
        val layout = view as LinearLayout
        return ReviewHolder(ImageVideoItemBinding(layout, image, layout, 1)) } } } }

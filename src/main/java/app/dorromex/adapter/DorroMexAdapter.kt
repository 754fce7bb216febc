/*
 * Binds category data into RecyclerView rows in one of three modes, fixed at construction: list
 * rows of order categories, a classification grid, or a chip list owned by a CategoryFragmentHost.
 * Subclasses supply the item binding and the matching view holder, while this class routes
 * creation, binding and item counts by the mode. In list mode, the row's holder exposes a
 * CategoryAdapter whose style decides, per item, the selected or unselected colors, fonts and
 * optional scale animation. The shared helpers load category images, pick typefaces, parse color
 * strings with fallbacks, and size each item in density-independent pixels.
 */
package app.dorromex.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bundle.Bundles
import app.checkout.slots.ClickDispatcher
import app.pref.ViewHelper
import app.segment.ActionRunnable
import app.ui.binding.FramedImageBinding
import app.ui.binding.OverlayRowBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.ThumbnailRowBinding
import app.view.navigation.CategoryFragmentHost
import app.view.navigation.ChipViewHolder
import androidx.viewbinding.ViewBinding as ItemBinding
import bogo.ClassificationViewHolder
import app.font.FontLoader
import address.DefaultValueProvider as ImageLoadCallback
import `in`.dmart.R
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.dorromex.OrderListItem
import paths.PathBuilder
import app.text.StringUtils
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils

/**
 * Shared adapter for the quick reorder category rows, the classification grid and the
 * chip list of a [CategoryFragmentHost]. [mListType] selects which of these modes is used.
 */
abstract class DorroMexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once by whichever constructor runs (TYPE_LIST, TYPE_GRID or TYPE_DIALOG_LIST); every
     * switch in the adapter reads it, so a mismatch with the stored data types causes
     * ClassCastException at the casts below.
     */
    val mListType: Int
    /**
     * Holds an ArrayList of OrderListItem in list mode, a List in grid mode, or the
     * CategoryFragmentHost itself in chip mode; each reader casts it according to mListType.
     */
    val listData: Any?
    var context: Any?

    /** The context of list and grid mode, under the name the row binders read it by. */
    val mContext: Context get() = context as Context

    /** Category row constructor. */
    constructor(context: Context, mCategoryLists: ArrayList<*>) : super() {
        // Kotlin overload resolution picks this more specific constructor for any ArrayList
        // argument, so passing an ArrayList always yields list mode rather than grid mode.
        mListType = TYPE_LIST
        this@DorroMexAdapter.context = context
        this@DorroMexAdapter.listData = mCategoryLists
    }

    /** Grid constructor; items are bound by the [ClassificationViewHolder]. */
    constructor(context: Context, mCategoryLists: List<*>?) : super() {
        // Reached for non-ArrayList lists and for null; a null list makes getItemCount throw,
        // because it casts listData to a non-null List.
        mListType = TYPE_GRID
        this@DorroMexAdapter.context = context
        this@DorroMexAdapter.listData = mCategoryLists
    }

    /** Chip list constructor; the host supplies the inflation context and the listener. */
    constructor(host: CategoryFragmentHost?) : super() {
        // In chip mode the host is kept in listData, and context receives a new empty list, so
        // mContext must not be read in this mode because its cast to Context would fail.
        mListType = TYPE_DIALOG_LIST
        this@DorroMexAdapter.listData = host
        this@DorroMexAdapter.context = ArrayList<Any?>()
    }

    /**
     * Final so that the mode switch cannot be bypassed; subclasses only take part through
     * createItemBinding and the create*ViewHolder hooks.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mListType) {
            // The subclass inflates the binding; createGridViewHolder must be overridden for grid
            // adapters or the default throws UnsupportedOperationException.
            TYPE_GRID -> createGridViewHolder(createItemBinding(LayoutInflater.from(parent.context), parent))

            // Same pattern as grid mode, but createItemViewHolder must be overridden, or its
            // default throws UnsupportedOperationException.
            TYPE_LIST -> createItemViewHolder(createItemBinding(LayoutInflater.from(parent.context), parent))

            else -> {
                // Inflates with the host's context, not the parent's, and attachToRoot is false
                // because RecyclerView attaches the row itself.
                val view =
                    LayoutInflater.from((listData as CategoryFragmentHost).context)
                        .inflate(R.layout.history_category_item_layout, parent, false)
                ChipViewHolder(view)
            }
        }
    }

    /**
     * Grid mode hands the raw item to the holder; list mode picks a layout from the holder's
     * viewType and applies the style of the holder's CategoryAdapter. Chip mode has no branch
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mListType) {
            TYPE_GRID -> {
                val holder = holder as ClassificationViewHolder
                // The item is passed uncast, so ClassificationViewHolder decides how to read it.
                holder.bindView(position, (listData as List<*>)[position])
            }

            TYPE_LIST -> {
                val holder = holder as CategoryViewHolder
                // A null element is allowed; every branch below guards isSelected with a null
                // check, and bindCategoryItem falls back to an empty title.
                val orderListItem = (listData as ArrayList<*>)[position] as OrderListItem?
                val adapter = holder.adapter as CategoryAdapter
                // Style may be null; every read goes through safe calls, so a missing style leaves
                // null paths and colors that the parse helpers turn into gray or transparent.
                val style = adapter.style
                // viewType 0 to 4 select the photo, text-only, thumbnail, shaped-image and overlay
                // layouts; any other value uses the framed-image layout. The same number is passed
                // to ItemClickListener, except the framed layout, which passes 5.
                when (holder.viewType) {
                    0 -> {
                        val selectedCat = holder.binding as ShapeImageBinding
                        val selectedCatImg = selectedCat.photo
                        val selectedCatImgName = selectedCat.titleText
                        adapter.bindCategoryItem(
                            orderListItem,
                            selectedCatImg,
                            selectedCatImgName,
                            style?.defaultImagePath,
                            style?.allCategoryImagePath
                        )
                        // Margins are in dp, converted by dpToPx: start 4, top 6, end 4, bottom 6;
                        // at density 2.0 this gives 8, 12, 8 and 12 pixels.
                        styleCategoryView(
                            adapter.mContext,
                            selectedCat.contentRow,
                            selectedCatImgName,
                            4,
                            6,
                            4,
                            6
                        )
                        // Selected and unselected branches must both set colors and scale, because
                        // recycled holders keep whatever the previous item left on the views.
                        if (orderListItem != null && orderListItem.isSelected) {
                            holder.applyPhotoRowColors(
                                style?.selected?.bgColor,
                                style?.selected?.strokeColor
                            )
                            try {
                                selectedCat.titleText.setTextColor(
                                    adapter.parseColorOrGray(style?.selected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            // showAnimation is compared as the exact string "true"; any other
                            // value, including "True" or null, skips the scale.
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(
                                    selectedCatImg,
                                    1.15f,
                                    1.15f,
                                    500
                                )
                            }
                        } else {
                            holder.applyPhotoRowColors(
                                style?.unSelected?.bgColor,
                                style?.unSelected?.strokeColor
                            )
                            try {
                                selectedCat.titleText.setTextColor(
                                    adapter.parseColorOrGray(style?.unSelected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(selectedCatImg, 1f, 1f, 0)
                            }
                        }
                        // Called after the colors, so the font always matches the current
                        // selection state, even on a recycled row.
                        adapter.setSelectedTypeface(
                            selectedCatImgName,
                            orderListItem != null && orderListItem.isSelected
                        )
                        // The listener captures this bind's position and item, so it is replaced
                        // on every bind to avoid reporting a stale row.
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                0
                            )
                        selectedCat.contentRow.setOnClickListener(listener)
                    }

                    // Text-only layout: no image view is passed, so bindCategoryItem only sets the
                    // title, and styleCategoryView is not applied, keeping the layout's own size.
                    1 -> {
                        val selectedCat = holder.binding as SimpleTextBinding
                        val selectedCatImgName = selectedCat.title
                        adapter.bindCategoryItem(
                            orderListItem,
                            null,
                            selectedCatImgName,
                            style?.defaultImagePath,
                            style?.allCategoryImagePath
                        )
                        if (orderListItem != null && orderListItem.isSelected) {
                            holder.applyTextRowColors(
                                style?.selected?.bgColor,
                                style?.selected?.strokeColor
                            )
                            try {
                                selectedCat.title.setTextColor(
                                    adapter.parseColorOrGray(style?.selected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            // The scale-down only runs for selected rows; the unselected branch
                            // sets no scale, and the end action is handed to ActionRunnable with
                            // the holder.
                            if (style?.showAnimation == "true") {
                                selectedCat.rowContainer.animate().scaleY(0.97f).setDuration(300)
                                    .withEndAction(ActionRunnable(holder, 6))
                            }
                        } else {
                            holder.applyTextRowColors(
                                style?.unSelected?.bgColor,
                                style?.unSelected?.strokeColor
                            )
                            try {
                                selectedCat.title.setTextColor(
                                    adapter.parseColorOrGray(style?.unSelected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                        }
                        adapter.setSelectedTypeface(
                            selectedCat.title,
                            orderListItem != null && orderListItem.isSelected
                        )
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                1
                            )
                        selectedCat.rowContainer.setOnClickListener(listener)
                    }

                    // Thumbnail layout; the top and bottom margins are 0, so only 4 dp of side
                    // spacing is added.
                    2 -> {
                        val selectedCat = holder.binding as ThumbnailRowBinding
                        val selectedCatImg = selectedCat.llThumb
                        val selectedCatImgName = selectedCat.tvThumbTitle1
                        adapter.bindCategoryItem(
                            orderListItem,
                            selectedCatImg,
                            selectedCatImgName,
                            style?.defaultImagePath,
                            style?.allCategoryImagePath
                        )
                        styleCategoryView(
                            adapter.mContext,
                            selectedCat.wrapContainer,
                            selectedCatImgName,
                            4,
                            0,
                            4,
                            0
                        )
                        if (orderListItem != null && orderListItem.isSelected) {
                            holder.applyThumbnailRowColors(
                                style?.selected?.bgColor,
                                style?.selected?.strokeColor
                            )
                            try {
                                selectedCat.tvThumbTitle1.setTextColor(
                                    adapter.parseColorOrGray(style?.selected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            // Selected thumbnails grow to 115 percent over 300 ms, and unselected
                            // ones animate back to 100 percent, so a recycled row does not stay
                            // enlarged.
                            if (style?.showAnimation == "true") {
                                selectedCat.llThumb.animate().scaleX(1.15f).scaleY(1.15f)
                                    .setDuration(300)
                            }
                        } else {
                            holder.applyThumbnailRowColors(
                                style?.unSelected?.bgColor,
                                style?.unSelected?.strokeColor
                            )
                            try {
                                selectedCat.tvThumbTitle1.setTextColor(
                                    adapter.parseColorOrGray(style?.unSelected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            if (style?.showAnimation == "true") {
                                selectedCat.llThumb.animate().scaleX(1f).scaleY(1f).setDuration(300)
                            }
                        }
                        adapter.setSelectedTypeface(
                            selectedCatImgName,
                            orderListItem != null && orderListItem.isSelected
                        )
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                2
                            )
                        selectedCat.wrapContainer.setOnClickListener(listener)
                    }

                    // Shaped-image layout; it uses asymmetric margins: 3 dp at start and end, 4 dp
                    // on top, none below.
                    3 -> {
                        val selectedCat = holder.binding as ShapeImageRowBinding
                        val selectedCatImg = selectedCat.shapeImage
                        val selectedCatImgName = selectedCat.tvImageTitle
                        adapter.bindCategoryItem(
                            orderListItem,
                            selectedCatImg,
                            selectedCatImgName,
                            style?.defaultImagePath,
                            style?.allCategoryImagePath
                        )
                        styleCategoryView(
                            adapter.mContext,
                            selectedCat.wrapContainer,
                            selectedCatImgName,
                            3,
                            4,
                            3,
                            0
                        )
                        // The title view is hidden when the category name is null or empty, so
                        // image-only items do not reserve two blank lines from styleCategoryView.
                        if (!orderListItem?.categoryname.isNullOrEmpty()) {
                            ViewUtils.showView(selectedCatImgName)
                        } else {
                            ViewUtils.hideView(selectedCatImgName)
                        }
                        if (orderListItem != null && orderListItem.isSelected) {
                            holder.applyImageRowColors(
                                style?.selected?.bgColor,
                                style?.selected?.strokeColor
                            )
                            try {
                                selectedCat.tvImageTitle.setTextColor(
                                    adapter.parseColorOrGray(style?.selected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(
                                    selectedCatImg,
                                    1.15f,
                                    1.15f,
                                    300
                                )
                            }
                        } else {
                            holder.applyImageRowColors(
                                style?.unSelected?.bgColor,
                                style?.unSelected?.strokeColor
                            )
                            try {
                                selectedCat.tvImageTitle.setTextColor(
                                    adapter.parseColorOrGray(style?.unSelected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(selectedCatImg, 1f, 1f, 300)
                            }
                        }
                        adapter.setSelectedTypeface(
                            selectedCatImgName,
                            orderListItem != null && orderListItem.isSelected
                        )
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                3
                            )
                        selectedCat.wrapContainer.setOnClickListener(listener)
                    }

                    // Overlay layout: the background is set directly on wrapContainer with a
                    // transparent fallback, instead of going through a holder color helper.
                    4 -> {
                        val selectedCat = holder.binding as OverlayRowBinding
                        val selectedCatImg = selectedCat.llThumbTitle2
                        val selectedCatImgName = selectedCat.tvThumbTitle2
                        adapter.bindCategoryItem(
                            orderListItem,
                            selectedCatImg,
                            selectedCatImgName,
                            style?.defaultImagePath,
                            style?.allCategoryImagePath
                        )
                        styleCategoryView(
                            adapter.mContext,
                            selectedCat.wrapContainer,
                            selectedCatImgName,
                            6,
                            0,
                            6,
                            0
                        )
                        // pb1 is the title's thumbnail container that scales; pb2 is the shape
                        // view shown only for the selected item.
                        val pb1 = selectedCat.llThumbTitle2
                        val pb2 = selectedCat.viewPointTxtShape
                        // With animation on, a selected row collapses pb2 horizontally at once and
                        // passes the end action to ActionRunnable, while pb1 grows to 130 percent;
                        // without animation pb2 is just shown.
                        if (orderListItem != null && orderListItem.isSelected) {
                            val bgColor = style?.selected?.bgColor
                            val strokeColor = style?.selected?.strokeColor
                            try {
                                selectedCat.wrapContainer.setBackgroundColor(
                                    adapter.parseColorOrTransparent(
                                        bgColor
                                    )
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            try {
                                selectedCat.tvThumbTitle2.setTextColor(
                                    adapter.parseColorOrGray(style?.selected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            if (style?.showAnimation == "true") {
                                pb2.animate().scaleX(0f).setDuration(0)
                                    .withEndAction(ActionRunnable(holder, 7))
                                pb1.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300)
                            } else {
                                ViewUtils.showView(pb2)
                            }
                        } else {
                            val bgColor = style?.unSelected?.bgColor
                            val strokeColor = style?.unSelected?.strokeColor
                            try {
                                selectedCat.wrapContainer.setBackgroundColor(
                                    adapter.parseColorOrTransparent(
                                        bgColor
                                    )
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            try {
                                selectedCat.tvThumbTitle2.setTextColor(
                                    adapter.parseColorOrGray(style?.unSelected?.textColor)
                                )
                            } catch (e: Exception) {
                                // keep the current color
                            }
                            // Unselected rows always make pb2 invisible, not gone, so the row
                            // height stays the same between states.
                            ViewUtils.setInvisible(pb2)
                            if (style?.showAnimation == "true") {
                                pb1.animate().scaleX(1f).scaleY(1f).setDuration(0)
                            }
                        }
                        // The shape always takes the selected stroke color, whatever the item's
                        // state, because it is only visible when the item is selected.
                        try {
                            selectedCat.viewPointTxtShape.setBackgroundColor(
                                adapter.parseColorOrGray(
                                    style?.selected?.strokeColor
                                )
                            )
                        } catch (e: Exception) {
                            // keep the current color
                        }
                        adapter.setSelectedTypeface(
                            selectedCatImgName,
                            orderListItem != null && orderListItem.isSelected
                        )
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                4
                            )
                        selectedCat.wrapContainer.setOnClickListener(listener)
                    }

                    else -> {
                        // Framed-image layout: the item thumbnail goes through the same L1 image
                        // URL builder used by bindCategoryItem.
                        val data =
                            AppUtils.getCategoryL1ImageUrl(orderListItem?.categoryThumbnail)

                        val selectedCat = holder.binding as FramedImageBinding
                        val cb_frame_fl = selectedCat.ivImage
                        // The thumbnail loads with callbacks that are given the holder, unlike the
                        // frame image below, which uses the shared callbacks.
                        holder.loadImage(
                            HolderImageCallback(holder, 0),
                            HolderImageCallback(holder, 1),
                            cb_frame_fl,
                            data
                        )

                        val ivImage = selectedCat.ivImage
                        val cb_banner_img_fl = selectedCat.ivFrame

                        // The frame image is the banner path plus the style's bgImg for the
                        // current state; if the style is null, Kotlin's string concatenation
                        // appends the text "null".
                        if (orderListItem != null && orderListItem.isSelected) {
                            holder.loadImage(
                                ImageLoadCallback(8),
                                ImageLoadCallback(8),
                                cb_banner_img_fl,
                                AppUtils.getBannerImagePath() + style?.selected?.bgImg
                            )
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(ivImage, 1.25f, 1.25f, 300)
                            }
                        } else {
                            holder.loadImage(
                                ImageLoadCallback(8),
                                ImageLoadCallback(8),
                                cb_banner_img_fl,
                                AppUtils.getBannerImagePath() + style?.unSelected?.bgImg
                            )
                            if (style?.showAnimation == "true") {
                                Bundles.animateScale(ivImage, 1f, 1f, 0)
                            }
                        }
                        // Clicks are taken on cbFrameFl, the outer frame, rather than on either
                        // image.
                        val listener: View.OnClickListener =
                            ItemClickListener(
                                adapter,
                                position,
                                orderListItem,
                                5
                            )
                        selectedCat.cbFrameFl.setOnClickListener(listener)
                    }
                }
            }
        }
    }

    /**
     * Final so that counts always follow the same storage rules as binding; list and grid return
     * the list size.
     */
    final override fun getItemCount(): Int {
        return when (mListType) {
            TYPE_GRID -> (listData as List<*>).size
            TYPE_LIST -> (listData as ArrayList<*>).size
            else -> {
                // Chip mode reads the list stored in context: empty gives 0 rows; otherwise one
                // extra row is added, e.g. 3 entries give 4 rows.
                if ((context as List<*>).isEmpty()) 0 else (context as List<*>).size + 1
            }
        }
    }

    /**
     * Subclasses inflate the row binding here for both list and grid modes; chip mode never calls
     * it.
     */
    abstract fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBinding

    /**
     * List adapters must override this; the default throws, so a list-mode adapter without it
     * fails on its first row.
     */
    open fun createItemViewHolder(binding: ItemBinding): CategoryViewHolder = throw UnsupportedOperationException("not a list adapter")

    /**
     * Grid adapters must override this; the default throws UnsupportedOperationException on the
     * first grid row.
     */
    open fun createGridViewHolder(binding: ItemBinding): ClassificationViewHolder = throw UnsupportedOperationException("not a grid adapter")

    /**
     * No-op hook by default; nothing in this class calls it.
     */
    open fun bindHeader(mHolder: ChipViewHolder?) = Unit

    /**
     * No-op hook by default; subclasses that track a selected category id can override it.
     */
    open fun updateSelection(selCatId: String?) = Unit


    /**
     * Loads an icon from the icons image path plus the item's iconImg, then sets the title, using
     * an empty string when the item or its text is null.
     */
    open fun bindClassificationItem(mClassificationItem: ClassificationItem?, iconImg: ImageView?, mTitleTxt: TextView) {
        if (iconImg != null) {
            val imgUrl = AppUtils.getIconsImagePath() + mClassificationItem?.iconImg
            // URLs that StringUtils.matches reports as .gif go through the listener-based loader
            // with the context; other URLs use the plain loader with no callbacks.
            if (StringUtils.matches(imgUrl, ".gif", false)) {
                ViewHelper.loadImageWithListeners(
                    ImageLoadCallback(9),
                    ImageLoadCallback(9),
                    context as Context,
                    iconImg,
                    imgUrl
                )
            } else {
                ViewHelper.loadImage(null, null, iconImg, imgUrl)
            }
        }
        // The title is always set, even when no icon view is given, so text-only rows are still
        // refreshed.
        val titleTxt = mClassificationItem?.titleText ?: ""
        mTitleTxt.text = titleTxt
    }


    /**
     * Chooses one of three image sources, then sets the title from categoryname or an empty
     * string. With catImg null, only the title is set.
     */
    open fun bindCategoryItem(
        mOrderListItem: OrderListItem?,
        catImg: ImageView?,
        mTitleTxt: TextView,
        defaultImageUrl: String?,
        selectedAllCategoryImagePath: String?
    ) {
        if (catImg != null) {
            val imgUrl = mOrderListItem?.categoryThumbnail
            // The "All" category uses its own image path when it is non-null and non-empty. For
            // example, categoryId "All" with a path "all.png" loads through loadImageUrl.
            if (mOrderListItem?.categoryId == "All" && selectedAllCategoryImagePath != null && !StringUtils.isEmpty(
                    selectedAllCategoryImagePath
                )
            ) {
                loadImageUrl(catImg, selectedAllCategoryImagePath)
            } else if ((imgUrl != null && !StringUtils.isEmpty(imgUrl))
                || (defaultImageUrl == null || StringUtils.isEmpty(defaultImageUrl))
            ) {
                // Reached when the item has a thumbnail, or when there is no default image to fall
                // back to; a failed load shows the default_category drawable. For example,
                // thumbnail null and default "x.png" skip this and load "x.png".
                val mUrl = AppUtils.getCategoryL1ImageUrl(imgUrl)
                ViewHelper.loadImageWithErrorRes(context as Context, catImg, R.drawable.default_category, mUrl)
            } else loadImageUrl(catImg, defaultImageUrl)
        }
        val titleTxt = mOrderListItem?.categoryname ?: ""
        mTitleTxt.text = titleTxt
    }


    /**
     * The URL is passed through PathBuilder.build before loading, and the result goes to the
     * listener-based image loader with the adapter's context.
     */
    open fun loadImageUrl(catImg: ImageView?, mUrl: String?) {
        var mUrl = mUrl
        // The parameter is shadowed by a local var, so the built path replaces the raw value for
        // the load call.
        mUrl = PathBuilder.build(mUrl, StringBuilder())
        ViewHelper.loadImageWithListeners(ImageLoadCallback(9), ImageLoadCallback(9), context as Context, catImg, mUrl)
    }

    /**
     * In every mode, selected titles get Open Sans bold and others get semibold; the context cast
     * means this must not run in chip mode.
     */
    open fun setSelectedTypeface(mTitleTxt: TextView, isSelected: Boolean) {
        when (mListType) {
            TYPE_LIST -> {
                mTitleTxt.typeface =
                    if (isSelected) FontLoader.getFont(R.font.open_sans_bold, (context as Context)) else FontLoader.getFont(
                        R.font.open_sans_semibold,
                        (context as Context)
                    )
            }

            else -> {
                mTitleTxt.typeface =
                    if (isSelected) FontLoader.getFont(R.font.open_sans_bold, (context as Context)) else FontLoader.getFont(
                        R.font.open_sans_semibold,
                        (context as Context)
                    )
            }
        }
    }

    /**
     * Returns the parsed color, or dark gray 0x373737 when Color.parseColor rejects the text,
     * which includes null, empty and malformed strings.
     */
    open fun parseColorOrGray(colorText: String?): Int {
        var isError = false
        // This first parse only tests validity; on success the text is parsed again for the return
        // value.
        try {
            Color.parseColor(colorText)
        } catch (ex: Exception) {
            isError = true
        }
        // For example, "#FF0000" returns opaque red, while "red1" or null return the gray
        // fallback.
        return if (isError) {
            Color.parseColor("#373737") // default color on error
        } else {
            Color.parseColor(colorText)
        }
    }

    /**
     * Same test-then-parse pattern as parseColorOrGray, but falls back to fully transparent, so a
     * bad background value shows whatever lies behind the view.
     */
    open fun parseColorOrTransparent(colorText: String?): Int {
        var isError = false
        try {
            Color.parseColor(colorText)
        } catch (ex: Exception) {
            isError = true
        }
        return if (isError) {
            Color.parseColor("#00000000") // default color on error
        } else {
            Color.parseColor(colorText)
        }
    }



    /**
     * The mode constants are private, so only this class's constructors can choose a mode.
     */
    companion object {
        private const val TYPE_LIST = 0
        private const val TYPE_DIALOG_LIST = 1
        private const val TYPE_GRID = 2

        /**
         * Gives a category item a fixed width and margins and a centered two-line title.
         */
        @JvmStatic
        fun styleCategoryView(
            mContext: Context,
            mLayout: LinearLayout?,
            catNameTxt: TextView?,
            start: Int,
            top: Int,
            end: Int,
            bottom: Int
        ) {
            // Every failure is swallowed: a layout problem leaves the old layout params, and a
            // text problem leaves the title unchanged.
            try {
                // 80 is a raw pixel fallback, used only if reading the display density throws;
                // normally the width is 90 dp, e.g. 180 pixels at density 2.0 or 270 at 3.0.
                var mWidth = 80
                try {
                    mWidth =
                        (90f * mContext.getResources().getDisplayMetrics().density).toInt()
                } catch (e: Exception) {
                }
                // LinearLayout.LayoutParams assumes the item's parent is a LinearLayout; the
                // height wraps its content.
                val params = LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(
                    dpToPx(mContext, start),
                    dpToPx(mContext, top),
                    dpToPx(mContext, end),
                    dpToPx(mContext, bottom)
                )
                mLayout?.layoutParams = params
            } catch (e: Exception) {
            }

            // A null title view throws at the !!, and the catch leaves it untouched.
            try {
                catNameTxt!!.ellipsize = TextUtils.TruncateAt.END // Add ellipsis
                catNameTxt.setMaxLines(2) // Set max lines
                // setLines fixes the height at two lines, so one-line and two-line names make rows
                // of equal height, and longer names end with an ellipsis.
                catNameTxt.setLines(2) // Always two lines tall
                catNameTxt.gravity = Gravity.CENTER
            } catch (e: Exception) {
            }
        }


        /**
         * Converts dp to pixels by multiplying by the display density and truncating toward zero,
         * e.g. 6 dp at density 2.625 gives 15.75, which becomes 15.
         */
        @JvmStatic
        fun dpToPx(mContext: Context?, dp: Int): Int {
            var index = dp
            try {
                // A null context throws at the !!, and the catch returns the dp value unchanged as
                // a pixel count.
                index = (dp.toFloat() * mContext!!.getResources().getDisplayMetrics().density).toInt()
            } catch (e: Exception) {
            }
            return index
        }
    }
}

/*
 * Binds classification items into one of twelve RecyclerView row layouts, choosing the layout by
 * the viewType integer that the matching secondary constructor stores next to the binding and the
 * adapter. bindView casts the item and the binding, hands the image and title views to the
 * adapter's bindClassificationItem, then reads the adapter's style and applies either its selected
 * or its unSelected colours, background image and optional scale animation. The apply*Colors
 * helpers repaint each layout's GradientDrawable background, and loadIcon and loadImage route icon
 * and badge URLs by a .gif suffix. Each branch ends by attaching an ItemClickListener that carries
 * the adapter, the position, the item and a code fixed for that branch. The constructor used
 * therefore decides which binding cast and which adapter cast bindView will make later.
 */
package bogo

import app.dorromex.adapter.DorroMexAdapter as BaseClassificationAdapter
import app.dorromex.adapter.ItemClickListener
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bundle.Bundles
import address.DefaultValueProvider as ImageLoadCallback
import images.ImagePaths.getBannerImagePath as loadBannerImagePath
import images.ImagePaths.getIconsImagePath as loadImagePath
import app.ui.binding.FramedImageBinding
import app.ui.binding.ItemChipBinding
import app.ui.binding.ItemFrameBinding
import app.ui.binding.ItemIconAltBinding
import app.ui.binding.ItemTagBinding
import app.ui.binding.ItemTileAltBinding
import app.ui.binding.LabelRowBinding
import app.ui.binding.OverlayRowBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShapeImageRowBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.ThumbnailRowBinding
import app.pref.ViewHelper
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import app.text.StringUtils
import app.errors.AppUtils

/**
 * View holder for classification items; [viewType] tells which layout [binding] holds
 * and which adapter [presenter] is.
 */
class ClassificationViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    /**
     * Defaults to TYPE_UNSET, which is 0 like TYPE_DEFAULT, so a holder made with the primary
     * constructor alone is bound as a ShapeImageBinding row; bindView on such a holder needs that
     * binding type and a BoGoAdapter presenter, otherwise the casts throw.
     */
    var viewType: Int = TYPE_UNSET
    /**
     * Set only by the secondary constructors. Branches 4 and 10 cast it to BoGoItemAdapter; every
     * other branch, the apply*Colors helpers and the GIF path of the loaders cast it to
     * BoGoAdapter.
     */
    var presenter: BaseClassificationAdapter? = null


    /**
     * Each secondary constructor pairs one binding class with a fixed viewType: ShapeImageBinding
     * 0, SimpleTextBinding 1, ThumbnailRowBinding 2, ShapeImageRowBinding 3, OverlayRowBinding 4,
     * FramedImageBinding 5, ItemChipBinding 6, LabelRowBinding 7, ItemTagBinding 8,
     * ItemFrameBinding 9, ItemTileAltBinding 10 and ItemIconAltBinding 11.
     */
    constructor(presenter: BoGoAdapter, binding: ShapeImageBinding) : this(
        binding
    ) {
        this.viewType = TYPE_DEFAULT
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: ThumbnailRowBinding) : this(
        binding
    ) {
        this.viewType = 2
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: ItemTagBinding) : this(binding) {
        this.viewType = 8
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: LabelRowBinding) : this(binding) {
        this.viewType = 7
        this.presenter = presenter
    }

    /**
     * One of only two constructors that take a BoGoItemAdapter. viewType 4 is bound with flat
     * background colours and a divider view rather than a stroked drawable.
     */
    constructor(presenter: BoGoItemAdapter, binding: OverlayRowBinding) : this(
        binding
    ) {
        this.viewType = 4
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: ItemChipBinding) : this(
        binding
    ) {
        this.viewType = 6
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: SimpleTextBinding) : this(
        binding
    ) {
        this.viewType = 1
        this.presenter = presenter
    }

    /**
     * The other BoGoItemAdapter constructor. viewType 10 is bound by bindTileItem, which styles an
     * accent view the way viewType 4 styles its divider.
     */
    constructor(presenter: BoGoItemAdapter, binding: ItemTileAltBinding) : this(
        binding
    ) {
        this.viewType = 10
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: ShapeImageRowBinding) : this(
        binding
    ) {
        this.viewType = 3
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: ItemFrameBinding) : this(
        binding
    ) {
        this.viewType = 9
        this.presenter = presenter
    }

    constructor(presenter: BoGoAdapter, binding: FramedImageBinding) : this(
        binding
    ) {
        this.viewType = 5
        this.presenter = presenter
    }

    /**
     * viewType 11 has no case of its own in bindView and is handled by the else branch, so any
     * value outside 0 to 10 is also bound as an ItemIconAltBinding.
     */
    constructor(presenter: BoGoAdapter, binding: ItemIconAltBinding) : this(
        binding
    ) {
        this.viewType = 11
        this.presenter = presenter
    }

    /**
     * Restyles the whole row on every call and sets both the selected and the unselected look, so
     * a recycled view keeps nothing visual from the item it showed before. data is cast to
     * ClassificationItem?, so null is accepted and drawn as unselected. A non-null value of
     * another type throws ClassCastException, and so does a binding or presenter that does not
     * match viewType.
     */
    fun bindView(position: Int, data: Any?) {
        when (viewType) {
            TYPE_DEFAULT -> {
                // A null item takes the unselected branch below, and it is still handed to
                // bindClassificationItem and to the click listener.
                val item = data as ClassificationItem?
                val binding = binding as ShapeImageBinding
                val image = binding.photo
                val titleText = binding.titleText
                val presenter = presenter as BoGoAdapter
                // The image and title views go to the adapter before any styling. After this call
                // the branch only touches colours, scale, typeface and the click listener.
                presenter.bindClassificationItem(item, image, titleText)

                // style may be null. Every read below goes through ?., so a missing style gives
                // null colour strings to parseColorOrTransparent and parseColorOrGray, and the
                // showAnimation test against "true" is then false.
                val style = presenter.style

                // Selection is the item's own isSelected flag; a null item counts as not selected.
                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    // Repaints the contentRow drawable; any failure is swallowed inside
                    // applyCardColors.
                    applyCardColors(bgColor, strokeColor)

                    // An exception while parsing or setting the colour is ignored. The text keeps
                    // the colour the view already had, which on a recycled row may be the previous
                    // item's.
                    try {
                        val textColor = style?.selected?.textColor
                        titleText.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    // Exact string comparison, so only the lowercase text "true" enables
                    // animation. The same flag gates the reset in the unselected branch, so a view
                    // is reset only when it may have been scaled.
                    if ("true" == style?.showAnimation) {
                        // Grows the photo to 1.15 times over 500 ms, longer than the 300 ms the
                        // other branches use.
                        Bundles.animateScale(image, 1.15f, 1.15f, 500L)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyCardColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        titleText.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        // A zero duration snaps a recycled photo back to normal size at once
                        // instead of shrinking it visibly.
                        Bundles.animateScale(image, 1.0f, 1.0f, 0L)
                    }
                }

                // Selection also decides the title typeface, and this step runs whether or not a
                // style is present.
                presenter.setSelectedTypeface(
                    titleText,
                    item != null && item.isSelected
                )
                // Code 13 identifies this layout to the listener. Each branch passes its own code
                // together with the position and item captured during this bind.
                binding.contentRow.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        13
                    )
                )
            }

            // Text-only layout: null is passed for the image, so bindClassificationItem gets no
            // image view here.
            1 -> {
                val item = data as ClassificationItem?
                val binding = binding as SimpleTextBinding
                val textView = binding.title
                val presenter = presenter as BoGoAdapter
                presenter.bindClassificationItem(item, null, textView)
                // The main view receives the drawable colours, the bounce animation and the click
                // listener.
                val row = binding.main

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyButtonColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    // A press bounce: the row squashes to 97 percent height over 300 ms, then the
                    // end action grows it back to full height over another 300 ms. Because it
                    // always ends at 1.0, the unselected branch has no reset.
                    if ("true" == style?.showAnimation) {
                        row.animate()
                            .scaleY(0.97f)
                            .setDuration(300)
                            .withEndAction(Runnable {
                                row.animate().scaleY(1.0f).setDuration(300)
                            })
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyButtonColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                }

                presenter.setSelectedTypeface(binding.title, item != null && item.isSelected)
                // Code 14 goes on the same main view that bounces.
                row.setOnClickListener(ItemClickListener(presenter, position, item, 14))
            }

            // Thumbnail layout. Colours go to the actions view through applyLabelColors, while
            // clicks attach to the container, so the coloured view and the tapped view differ.
            2 -> {
                val item = data as ClassificationItem?
                val binding = binding as ThumbnailRowBinding
                val image: AppCompatImageView = binding.thumbnail
                val textView = binding.title
                val presenter = presenter as BoGoAdapter

                presenter.bindClassificationItem(item, image, textView)

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyLabelColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        // Uses ViewPropertyAnimator directly instead of Bundles.animateScale. The
                        // selected state grows to 1.15 and the unselected state shrinks back over
                        // the same 300 ms, so a recycled thumbnail visibly eases down.
                        image.animate()
                            .scaleX(1.15f)
                            .scaleY(1.15f)
                            .setDuration(300)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyLabelColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        image.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(300)
                    }
                }

                presenter.setSelectedTypeface(textView, item != null && item.isSelected)
                binding.container.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        15
                    )
                )
            }

            // Same styling pattern as viewType 0, but applied to the container drawable, with a
            // title that can be hidden and click code 16.
            3 -> {
                val item = data as ClassificationItem?
                val binding = binding as ShapeImageRowBinding
                val image = binding.avatar
                val textView = binding.title
                val presenter = presenter as BoGoAdapter

                presenter.bindClassificationItem(item, image, textView)
                val label = if (item != null) item.titleText else null
                // The title is shown only for a non-null item whose titleText has at least one
                // character. A null item, a null label or an empty string hides it through
                // AppUtils.hideView.
                if (label != null && label.length > 0) {
                    AppUtils.showView(textView)
                } else {
                    AppUtils.hideView(textView)
                }

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyBadgeColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        // Here both the growth to 1.15 and the reset to 1.0 take 300 ms.
                        Bundles.animateScale(image, 1.15f, 1.15f, 300L)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyBadgeColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        Bundles.animateScale(image, 1.0f, 1.0f, 300L)
                    }
                }

                presenter.setSelectedTypeface(textView, item != null && item.isSelected)
                binding.container.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        16
                    )
                )
            }

            // Flat-colour layout for the item adapter. Backgrounds use setBackgroundColor with
            // parseColorOrTransparent, and the selected stroke colour is carried by the divider
            // view instead of a border.
            4 -> {
                val item = data as ClassificationItem?
                val binding = binding as OverlayRowBinding
                val image = binding.icon
                // The local named container is the title text view; the row's own container is
                // binding.container.
                val container = binding.title
                val presenter = presenter as BoGoItemAdapter

                presenter.bindClassificationItem(item, image, container)
                val view = binding.divider

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val border = style?.selected?.strokeColor

                    // A failure here is swallowed and the previous background colour stays.
                    try {
                        binding.container.setBackgroundColor(
                            presenter.parseColorOrTransparent(
                                bgColor
                            )
                        )
                    } catch (e: Exception) {
                    }

                    try {
                        val textColor = style?.selected?.textColor
                        container.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    // The divider is shown first. Animating scaleX to 0 with zero duration and
                    // then setting 1.0 in the end action leaves it at full width, while the icon
                    // grows to 1.3 times over 300 ms.
                    if ("true" == style?.showAnimation) {
                        AppUtils.showView(view)
                        view.animate()
                            .scaleX(0.0f)
                            .setDuration(0)
                            .withEndAction(Runnable {
                                view.scaleX = 1.0f
                            })
                        image.animate()
                            .scaleX(1.3f)
                            .scaleY(1.3f)
                            .setDuration(300)
                    } else {
                        // Without animation the divider still appears, so selection is visible
                        // either way.
                        AppUtils.showView(view)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val border = style?.unSelected?.strokeColor

                    try {
                        binding.container.setBackgroundColor(
                            presenter.parseColorOrTransparent(
                                bgColor
                            )
                        )
                    } catch (e: Exception) {
                    }

                    try {
                        val textColor = style?.unSelected?.textColor
                        container.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    // Unselected rows always lose the divider, whatever showAnimation says.
                    AppUtils.setInvisible(view)
                    if ("true" == style?.showAnimation) {
                        // A zero-duration reset undoes the 1.3 icon scale on recycled rows.
                        image.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(0)
                    }
                }

                // The divider always takes the selected stroke colour
                try {
                    // The divider is coloured even when it is invisible, so it already has the
                    // right colour if the row is later rebound as selected.
                    view.setBackgroundColor(
                        presenter.parseColorOrGray(
                            style?.selected?.strokeColor
                        )
                    )
                } catch (e: Exception) {
                }
                presenter.setSelectedTypeface(container, item != null && item.isSelected)
                binding.container.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        17
                    )
                )
            }

            // Image-only layout with no title. The icon and a badge background image are loaded by
            // URL through loadIcon instead of being drawn with colours, and clicks report code 18.
            5 -> {
                val item = data as ClassificationItem?
                val path = loadImagePath() + item?.iconImg
                val binding = binding as FramedImageBinding
                val image = binding.image
                // Each load gets two new ImageLoadCallback objects built with the same argument,
                // passed as the first two arguments to ViewHelper.
                loadIcon(
                    ImageLoadCallback(9),
                    ImageLoadCallback(9),
                    image, path
                )
                // Named border, but it is the badge view, and it receives the style's bgImg as an
                // image.
                val border = binding.badge
                val presenter = presenter as BoGoAdapter

                if (item != null && item.isSelected) {
                    // The badge image path is the banner base path followed by the selected or the
                    // unselected bgImg. A null style or a null bgImg makes the path end in null,
                    // as with the icon path.
                    val bgImg = loadBannerImagePath() + presenter.style?.selected?.bgImg
                    loadIcon(
                        ImageLoadCallback(9),
                        ImageLoadCallback(9), border, bgImg
                    )
                    if ("true" == presenter.style?.showAnimation) {
                        // Selected icons grow to 1.25 over 300 ms; unselected ones snap back to
                        // 1.0 with zero duration.
                        Bundles.animateScale(image, 1.25f, 1.25f, 300L)
                    }
                } else {
                    val bgImg = loadBannerImagePath() + presenter.style?.unSelected?.bgImg
                    loadIcon(
                        ImageLoadCallback(9),
                        ImageLoadCallback(9), border, bgImg
                    )
                    if ("true" == presenter.style?.showAnimation) {
                        Bundles.animateScale(image, 1.0f, 1.0f, 0L)
                    }
                }
                (binding.frame).setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        18
                    )
                )
            }

            // Chip layout, styled like viewType 0 but on the chip container drawable, with growth
            // over 300 ms and click code 22.
            6 -> {
                val item = data as ClassificationItem?
                val binding = binding as ItemChipBinding
                val image = binding.image
                val textView = binding.title
                val presenter = presenter as BoGoAdapter
                presenter.bindClassificationItem(item, image, textView)

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyTileColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        Bundles.animateScale(image, 1.15f, 1.15f, 300L)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyTileColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        Bundles.animateScale(image, 1.0f, 1.0f, 0L)
                    }
                }

                presenter.setSelectedTypeface(textView, item != null && item.isSelected)
                binding.container.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        22
                    )
                )
            }

            // Same text-only binding and press bounce as viewType 1, but on LabelRowBinding's body
            // view, with click code 23.
            7 -> {
                val item = data as ClassificationItem?
                val binding = binding as LabelRowBinding
                val textView = binding.title
                val presenter = presenter as BoGoAdapter
                presenter.bindClassificationItem(item, null, textView)
                val row = binding.body

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyRowColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        row.animate()
                            .scaleY(0.97f)
                            .setDuration(300)
                            .withEndAction(Runnable {
                                row.animate().scaleY(1.0f).setDuration(300)
                            })
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyRowColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                }

                presenter.setSelectedTypeface(binding.title, item != null && item.isSelected)
                row.setOnClickListener(ItemClickListener(presenter, position, item, 23))
            }

            // Like viewType 2, the icon scales through ViewPropertyAnimator over 300 ms in both
            // directions. Colours go to the tagBackground drawable and clicks report code 24.
            8 -> {
                val item = data as ClassificationItem?
                val binding = binding as ItemTagBinding
                val image: AppCompatImageView = binding.icon
                val textView = binding.title
                val presenter = presenter as BoGoAdapter
                presenter.bindClassificationItem(item, image, textView)

                val style = presenter.style

                val isSelected = item != null && item.isSelected
                if (isSelected) {
                    val bgColor = style?.selected?.bgColor
                    val strokeColor = style?.selected?.strokeColor
                    applyTagColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.selected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        image.animate()
                            .scaleX(1.15f)
                            .scaleY(1.15f)
                            .setDuration(300)
                    }
                } else {
                    val bgColor = style?.unSelected?.bgColor
                    val strokeColor = style?.unSelected?.strokeColor
                    applyTagColors(bgColor, strokeColor)

                    try {
                        val textColor = style?.unSelected?.textColor
                        textView.setTextColor(presenter.parseColorOrGray(textColor))
                    } catch (e: Exception) {
                    }
                    if ("true" == style?.showAnimation) {
                        image.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(300)
                    }
                }

                presenter.setSelectedTypeface(textView, item != null && item.isSelected)
                binding.container.setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        24
                    )
                )
            }

            // viewType 9 and 10 have their own binders, which follow the same colour, animation
            // and click pattern as the inline branches.
            9 -> bindCardItem(position, data)
            10 -> bindTileItem(position, data)
            else -> {
                // Reached for viewType 11 and for any unmatched value. It follows viewType 5 step
                // for step, but loads through loadImage and reports click code 27.
                val item = data as ClassificationItem?
                val path = loadImagePath() + item?.iconImg
                val binding = binding as ItemIconAltBinding
                val image = binding.image
                loadImage(
                    ImageLoadCallback(9),
                    ImageLoadCallback(9),
                    image, path
                )
                val border = binding.badge
                val presenter = presenter as BoGoAdapter

                if (item != null && item.isSelected) {
                    val bgImg = loadBannerImagePath() + presenter.style?.selected?.bgImg
                    loadImage(
                        ImageLoadCallback(9),
                        ImageLoadCallback(9), border, bgImg
                    )
                    if ("true" == presenter.style?.showAnimation) {
                        Bundles.animateScale(image, 1.25f, 1.25f, 300L)
                    }
                } else {
                    val bgImg = loadBannerImagePath() + presenter.style?.unSelected?.bgImg
                    loadImage(
                        ImageLoadCallback(9),
                        ImageLoadCallback(9), border, bgImg
                    )
                    if ("true" == presenter.style?.showAnimation) {
                        Bundles.animateScale(image, 1.0f, 1.0f, 0L)
                    }
                }
                (binding.frame).setOnClickListener(
                    ItemClickListener(
                        presenter,
                        position,
                        item,
                        27
                    )
                )
            }
        }
    }

    /**
     * Binds viewType 10 for the item adapter. It sets flat background colours, shows an accent
     * view only for selected items and tints it with the selected stroke colour, and grows the
     * image to 1.3 when animation is on; clicks report code 26.
     */
    private fun bindTileItem(position: Int, data: Any?) {
        val item = data as ClassificationItem?
        val binding = binding as ItemTileAltBinding
        val image = binding.image
        val container = binding.title
        // Cast to BoGoItemAdapter, so this binder must only run for holders built with
        // ItemTileAltBinding.
        val presenter = presenter as BoGoItemAdapter

        presenter.bindClassificationItem(item, image, container)

        val style = presenter.style

        val isSelected = item != null && item.isSelected
        if (isSelected) {
            val bgColor = style?.selected?.bgColor

            try {
                binding.container.setBackgroundColor(presenter.parseColorOrTransparent(bgColor))
            } catch (e: Exception) {
            }

            try {
                val textColor = style?.selected?.textColor
                container.setTextColor(presenter.parseColorOrGray(textColor))
            } catch (e: Exception) {
            }
            if ("true" == style?.showAnimation) {
                AppUtils.showView(binding.accent)
                // Same zero-duration step as the viewType 4 divider, but on scaleY; after the end
                // action the accent sits at full height.
                binding.accent.animate()
                    .scaleY(0.0f)
                    .setDuration(0)
                    .withEndAction(Runnable {
                        binding.accent.scaleY = 1.0f
                    })
                binding.image.animate()
                    .scaleX(1.3f)
                    .scaleY(1.3f)
                    .setDuration(300)
            } else {
                AppUtils.showView(binding.accent)
            }
        } else {
            val bgColor = style?.unSelected?.bgColor

            try {
                binding.container.setBackgroundColor(presenter.parseColorOrTransparent(bgColor))
            } catch (e: Exception) {
            }

            try {
                val textColor = style?.unSelected?.textColor
                container.setTextColor(presenter.parseColorOrGray(textColor))
            } catch (e: Exception) {
            }
            // Unselected tiles hide the accent whatever showAnimation says.
            AppUtils.setInvisible(binding.accent)
            if ("true" == style?.showAnimation) {
                // Snaps the image back from 1.3 so a recycled tile is not left enlarged.
                binding.image.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(0)
            }
        }

        // The accent always takes the selected stroke colour
        try {
            // Tinted on every bind, visible or not, so the accent already has the selected colour
            // when it is shown.
            binding.accent.setBackgroundColor(
                presenter.parseColorOrGray(
                    style?.selected?.strokeColor
                )
            )
        } catch (e: Exception) {
        }
        presenter.setSelectedTypeface(container, item != null && item.isSelected)
        binding.container.setOnClickListener(
            ItemClickListener(
                presenter,
                position,
                item,
                26
            )
        )
    }

    /**
     * Binds viewType 9. As in viewType 3, the title is hidden when the label is null or empty, and
     * colours go through applyFrameColors. Selected images grow to 1.2 over 300 ms and are reset
     * over the same 300 ms; clicks report code 25.
     */
    private fun bindCardItem(position: Int, data: Any?) {
        val item = data as ClassificationItem?
        val binding = binding as ItemFrameBinding
        val image = binding.image
        val titleText = binding.title

        val presenter = presenter as BoGoAdapter

        presenter.bindClassificationItem(item, image, titleText)

        val label = if (item != null) item.titleText else null
        if (label != null && label.length > 0) {
            AppUtils.showView(titleText)
        } else {
            AppUtils.hideView(titleText)
        }

        val style = presenter.style

        val isSelected = item != null && item.isSelected
        if (isSelected) {
            val bgColor = style?.selected?.bgColor
            val strokeColor = style?.selected?.strokeColor
            applyFrameColors(bgColor, strokeColor)

            try {
                val textColor = style?.selected?.textColor
                titleText.setTextColor(presenter.parseColorOrGray(textColor))
            } catch (e: Exception) {
            }
            if ("true" == style?.showAnimation) {
                Bundles.animateScale(image, 1.2f, 1.2f, 300L)
            }
        } else {
            val bgColor = style?.unSelected?.bgColor
            val strokeColor = style?.unSelected?.strokeColor
            applyFrameColors(bgColor, strokeColor)

            try {
                val textColor = style?.unSelected?.textColor
                titleText.setTextColor(presenter.parseColorOrGray(textColor))
            } catch (e: Exception) {
            }
            if ("true" == style?.showAnimation) {
                Bundles.animateScale(image, 1.0f, 1.0f, 300L)
            }
        }

        presenter.setSelectedTypeface(titleText, item != null && item.isSelected)
        binding.container.setOnClickListener(ItemClickListener(presenter, position, item, 25))
    }

    /**
     * Repaints contentRow's GradientDrawable with a 1.2 dp stroke and a fill colour. The dp value
     * is converted to pixels for presenter.context3, so at density 3.0 it is 3.6 px before any
     * rounding dpToPx applies. Only viewType 0 calls it.
     */
    fun applyCardColors(bgColor: String?, strokeColor: String?) {

        // This cast sits outside the try, so a presenter that is not a BoGoAdapter throws here.
        // Every failure after it is swallowed and the row keeps its old look, including a
        // background that is null or is not a GradientDrawable.
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ShapeImageBinding).contentRow.getBackground()
            // mutate() gives this view its own drawable state, so the new colours do not spill
            // into other rows inflated from the same drawable resource.
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            // The stroke colour goes through parseColorOrTransparent, while the text colours in
            // bindView go through parseColorOrGray.
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ShapeImageBinding).contentRow.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint as applyCardColors, on SimpleTextBinding's main view; viewType 1 is its only
     * caller.
     */
    fun applyButtonColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as SimpleTextBinding).main.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as SimpleTextBinding).main.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on ThumbnailRowBinding's actions view, for viewType 2.
     */
    fun applyLabelColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ThumbnailRowBinding).actions.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ThumbnailRowBinding).actions.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on ShapeImageRowBinding's container, for viewType 3.
     */
    fun applyBadgeColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ShapeImageRowBinding).container.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ShapeImageRowBinding).container.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on ItemChipBinding's container, for viewType 6.
     */
    fun applyTileColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ItemChipBinding).container.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ItemChipBinding).container.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on LabelRowBinding's body, for viewType 7.
     */
    fun applyRowColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as LabelRowBinding).body.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as LabelRowBinding).body.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on ItemTagBinding's tagBackground, for viewType 8.
     */
    fun applyTagColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ItemTagBinding).tagBackground.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ItemTagBinding).tagBackground.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Same repaint, on ItemFrameBinding's container, for viewType 9.
     */
    fun applyFrameColors(bgColor: String?, strokeColor: String?) {
        val presenter = presenter as BoGoAdapter
        try {
            val bg = (binding as ItemFrameBinding).container.getBackground()
            val gradientDrawable = bg as GradientDrawable?
            gradientDrawable!!.mutate()
            gradientDrawable.setStroke(
                AppViewHelpers.dpToPx(1.2f, presenter.context3),
                presenter.parseColorOrTransparent(strokeColor)
            )
            gradientDrawable.setColor(presenter.parseColorOrTransparent(bgColor))

            (binding as ItemFrameBinding).container.invalidate()
        } catch (e: Exception) {
        }
    }

    // GIFs go through the context-aware loader, everything else through the plain one
    fun loadIcon(
        providerSuccessCheck: ImageLoadCallback?,
        providerFailureCheck: ImageLoadCallback?,
        image: ImageView?,
        path: String?
    ) {
        // Only this branch casts presenter, so only a GIF path would fail on a holder without a
        // BoGoAdapter. viewType 5 is the only caller.
        if (StringUtils.endsWith(path, ".gif", false)) {
            ViewHelper.loadImageWithListeners(
                providerSuccessCheck,
                providerFailureCheck,
                (presenter as BoGoAdapter).context3,
                image,
                path
            )
        } else {
            // Other paths need no Context and never touch presenter.
            ViewHelper.loadImage(providerSuccessCheck, providerFailureCheck, image, path)
        }
    }

    /**
     * Same body as loadIcon. The else branch of bindView, which covers viewType 11 and any
     * unmatched type, calls this one instead.
     */
    fun loadImage(
        providerSuccessCheck: ImageLoadCallback?,
        providerFailureCheck: ImageLoadCallback?,
        image: ImageView?,
        path: String?
    ) {
        if (StringUtils.endsWith(path, ".gif", false)) {
            ViewHelper.loadImageWithListeners(
                providerSuccessCheck,
                providerFailureCheck,
                (presenter as BoGoAdapter).context3,
                image,
                path
            )
        } else {
            ViewHelper.loadImage(providerSuccessCheck, providerFailureCheck, image, path)
        }
    }

    /**
     * TYPE_DEFAULT and TYPE_UNSET share the value 0, so in bindView's when an unset holder cannot
     * be told apart from a ShapeImageBinding holder.
     */
    companion object {
        const val TYPE_DEFAULT: Int = 0
        const val TYPE_UNSET: Int = 0
    }
}

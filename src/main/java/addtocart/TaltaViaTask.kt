/*
 * Packs one of several deferred UI-binding jobs into a single Function0 object. Each constructor
 * stores its arguments in six untyped fields and sets mode, and invoke later casts those fields
 * back and runs the matching job. Modes 1 and 2 fill a quick-view controller, either building its
 * image and video list or binding the whole bottom sheet; modes 3 and 7 show either a banner image
 * or a plain background color; modes 4 and 5 style GradientDrawable borders; mode 6 hands off to
 * ProductCardController.bindView. Because one field holds different types in different modes, the
 * constructor used and the branch taken must agree, or the casts in invoke throw
 * ClassCastException. Nothing runs until invoke is called, and invoke returns Unit whenever it
 * returns.
 */
package addtocart

import address.listing.adapter.ActionClickListener
import address.session.DmUiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.bogo.ProductListRepository
import app.bogo2.BaseClassificationFragment
import app.bundle.Bundles
import app.callback.CartHelper
import app.cart5.DialogCloseClickListener
import app.checkout.slots.ClickDispatcher
import app.dispatch2.ActionRunner
import app.dispatch2.ImageIconAction
import app.emptycart.ClickHandler
import app.errors.AppUtils
import app.home.widgets.WidgetTask
import app.list.base.SearchActivityLoadTask
import media.MediaType
import app.pref.ViewHelper
import app.productcard.ProductCardController
import app.productview.QuickViewController
import app.readonly.ListUtils
import app.text.StringUtils
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ViewVisibility
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * The six fields are written once in a constructor and only read in invoke, and what each one
 * means depends on mode. Anyone adding a mode must choose a field layout and keep its constructor
 * and its branch in step.
 */
class TaltaViaTask : Function0<Any?> {
    /**
     * Selects the branch of invoke. The typed constructors fix 6, 5, 4, 7 and 3, while 1, 2 or any
     * other value come through the generic constructor. A value with no branch of its own falls to
     * the else branch, which expects the mode 7 layout.
     */
    val mode: Int
    val value: Any?
    val label: Any?
    val container: Any?
    val extra: Any?
    val target: Any?

    constructor(
        cartHelper: CartHelper,
        context: Context,
        layout: LinearLayout,
        controller: ProductCardController,
        widgetContext: WidgetContext
    ) {
        // Mode 6 layout: controller in target, context in value, cart helper in label, widget
        // context in extra and the holder layout in container.
        mode = 6
        target = controller
        value = context
        label = cartHelper
        extra = widgetContext
        container = layout
    }

    constructor(
        context: Context?,
        drawable: GradientDrawable,
        cornerRadius: Float?,
        strokeColor: String?,
        backgroundColor: String?
    ) {
        // Mode 5 layout: the drawable to style sits in extra, the radius in container, the stroke
        // color in value and the fill color in label; a null context is accepted and handled in
        // invoke.
        mode = 5
        target = context
        extra = drawable
        container = cornerRadius
        value = strokeColor
        label = backgroundColor
    }

    constructor(view: View, cornerRadius: Float?, side: String?, strokeColor: String, backgroundColor: String) {
        // Mode 4 layout: side in value picks the rounded corner, and the colors go to label and
        // extra. The radius may be null here, but invoke casts it to a non-null Float and throws
        // when it is null.
        mode = 4
        target = view
        container = cornerRadius
        value = side
        label = strokeColor
        extra = backgroundColor
    }

    /**
     * Generic layout used by modes 1 and 2; the list is stored in container as given. For mode 1:
     * target is the QuickViewController, value the image-name string, label the image path prefix,
     * container the video URLs and extra the data VideoPositionsTask reads. For mode 2: target is
     * the controller, value the context, label the ProductSKU, container the list passed to
     * ActionRunner and extra the BottomSheetDialog.
     */
    constructor(target: Any?, value: Any?, label: Any?, list: List<*>?, extra: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.value = value
        this.label = label
        container = list
        this.extra = extra
    }

    // Mode 7 as the quick-reorder category strip builds it (its style helper is not needed).
    constructor(background: String?, view: View, helper: Any?, imageView: ImageView, isImage: String?, context: Context?) {
        // Stores the same layout as the next constructor and drops helper; a null context makes
        // the image path of invoke throw.
        mode = 7
        value = background
        target = view
        extra = imageView
        label = isImage
        container = context
    }

    constructor(background: String?, view: View, imageView: ImageView, isImage: String?, context: Context) {
        mode = 7
        value = background
        target = view
        extra = imageView
        label = isImage
        container = context
    }

    constructor(
        background: String?,
        view: View,
        fragment: BaseClassificationFragment,
        imageView: ImageView,
        isImage: String?
    ) {
        // Mode 3 places the fields differently from mode 7: the image view goes in container and
        // the fragment in extra, because invoke uses the fragment to drive Glide.
        mode = 3
        value = background
        target = view
        extra = fragment
        container = imageView
        label = isImage
    }

    /**
     * Each branch touches Android views, which the platform only allows on the main thread.
     */
    override fun invoke(): Any? {
        when (mode) {
            1 -> {
                val controller = target as QuickViewController
                // A fresh list replaces whatever items the controller held, so running the task
                // again rebuilds the list instead of appending to it. Each image URL is the label
                // prefix joined with one name from AppUtils2.splitValues(value), in that order.
                controller.items = ArrayList()
                for (imageName in AppUtils2.splitValues(value as String)) {
                    controller.items?.add(
                        ImageVideoListData(
                            Bundles.concat(label as String, imageName, StringBuilder()),
                            MediaType.IMAGE
                        )
                    )
                }
                val videoUrls = container as List<String?>?
                if (!videoUrls.isNullOrEmpty()) {
                    // The Ref.ObjectRef boxes let VideoPositionsTask write its results back.
                    // Positions start empty, so if the task throws, every video is simply appended
                    // after the images.
                    val videoPositions = Ref.ObjectRef<List<Int>?>()
                    videoPositions.element = ArrayList()
                    val parsedData = Ref.ObjectRef<Any?>()
                    val positionTask = VideoPositionsTask(parsedData, extra as String?, videoPositions, 1)
                    try {
                        positionTask.invoke()
                    } catch (ignored: Exception) {
                    }
                    // Worked example: images [a, b, c], positions [1, 5], videos [v0, v1]. v0 has
                    // a position (index 0 < 2) and 1 < 3, so it is inserted at 1, giving [a, v0,
                    // b, c]. v1's position 5 is not below the size 4, so v1 is appended. Null URLs
                    // are skipped, a position equal to the size also appends, and each insert
                    // shifts later items.
                    videoUrls.mapIndexed { index, videoUrl ->
                        if (videoUrl != null) {
                            // A video goes to its recorded position when that position is inside the list
                            if ((videoPositions.element?.size ?: 0) > index &&
                                (controller.items?.size ?: 0) > (videoPositions.element?.getOrNull(index) ?: 0)
                            ) {
                                controller.items?.add(
                                    videoPositions.element?.getOrNull(index) ?: 0,
                                    ImageVideoListData(videoUrl, MediaType.VIDEO)
                                )
                            } else {
                                controller.items?.add(ImageVideoListData(videoUrl, MediaType.VIDEO))
                            }
                        }
                    }
                }
            }
            2 -> {
                // Binds the quick-view bottom sheet for one SKU. Each helper task has its own
                // try/catch, so a failure in one leaves the rest of the sheet bound.
                val quickView = target as QuickViewController
                val binding = quickView.quickViewBinding
                val sku = label as ProductSKU
                val context = value as Context
                try {
                    WidgetTask(binding, sku, quickView, context, 8).invoke()
                } catch (ignored: Exception) {
                }

                // Labels and colors come from DmUiHelper.getQuickViewBottomSheet(), which may be
                // null, through AppUtils.getStringOrDefault. The config is fetched again for every
                // value rather than held once.
                val variantText = AppUtils.getStringOrDefault(
                    2131953090,
                    DmUiHelper.getQuickViewBottomSheet()?.variantTxt
                )
                val variantTextColor = AppUtils.getStringOrDefault(
                    2131953091,
                    DmUiHelper.getQuickViewBottomSheet()?.variantTxtColor
                )
                val variantNameTextColor = AppUtils.getStringOrDefault(
                    2131953089,
                    DmUiHelper.getQuickViewBottomSheet()?.variantNameTxtColor
                )
                val descriptionText = AppUtils.getStringOrDefault(
                    2131953074,
                    DmUiHelper.getQuickViewBottomSheet()?.descriptionTxt
                )
                val descriptionTextColor = AppUtils.getStringOrDefault(
                    2131953075,
                    DmUiHelper.getQuickViewBottomSheet()?.descriptionTxtColor
                )
                val productNameTextColor = AppUtils.getStringOrDefault(
                    2131953079,
                    DmUiHelper.getQuickViewBottomSheet()?.productNameTxtColor
                )
                // The description color is applied only when there is label text to show.
                ViewHelper.setTextOrHide(binding.tvDescriptionLabel, descriptionText)
                if (ViewHelper.isValidString(descriptionText)) {
                    ViewHelper.applyStyleWithColor(binding.tvDescriptionLabel, descriptionTextColor, 2131100633)
                }

                try {
                    SearchActivityLoadTask(binding.tvRecentlyBought, sku.mIsRecentlyBought, 2).invoke()
                } catch (ignored: Exception) {
                }

                // The variant block shows only when the SKU has variant text. The label's color is
                // applied only when the label text is valid, the value's color only when that
                // color string is valid; otherwise each view keeps its existing style.
                if (ViewHelper.isValidString(sku.variantTextValue)) {
                    ViewVisibility.showView(binding.clVariant)
                    ViewHelper.setTextOrHide(binding.tvVariantLabel, variantText)
                    if (ViewHelper.isValidString(variantText)) {
                        ViewHelper.applyStyleWithColor(binding.tvVariantLabel, variantTextColor, 2131100636)
                    }
                    ViewHelper.setTextOrHide(binding.tvVariantValue, sku.variantTextValue)
                    if (ViewHelper.isValidString(variantNameTextColor)) {
                        ViewHelper.applyStyleWithColor(binding.tvVariantValue, variantNameTextColor, 2131100633)
                    }
                } else ViewVisibility.hideView(binding.clVariant)

                if (!AppUtils2.isBlankValue(sku.savePrice)) {
                    if ((sku.savePrice?.toDouble() ?: 0.0) > 0.0) {
                        binding.tvSavePrice.text =
                            context.getString(2131951617) + ViewHelper.formatDecimal(sku.savePrice)
                    } else ViewVisibility.hideView(binding.rlSavePrice)
                } else ViewVisibility.hideView(binding.rlSavePrice)
                binding.tvOff.text = "Off"

                // The offer view is made invisible rather than passed to hideView as the other
                // rows are.
                if (ViewHelper.isValidString(sku.offer)) {
                    ViewVisibility.showView(binding.tvOffer)
                    binding.tvOffer.text = sku.offer
                } else ViewVisibility.makeInvisible(binding.tvOffer)

                ViewHelper.setTextOrHide(binding.tvProductName, sku.name ?: "")
                if (ViewHelper.isValidString(sku.name)) {
                    ViewHelper.applyStyleWithColor(binding.tvProductName, productNameTextColor, 2131100633)
                }

                // The USP line shows only when usp is valid and invType is exactly "A".
                if (ViewHelper.isValidString(sku.usp) && sku.invType == "A") {
                    ViewVisibility.showView(binding.tvUsp)
                    ViewHelper.setTextOrHide(binding.tvUsp, sku.usp ?: "")
                } else ViewVisibility.hideView(binding.tvUsp)

                // Existing tag views are removed before adding, so binding again does not add a
                // second set.
                if ((sku.tags?.size ?: 0) >= 1) {
                    ViewVisibility.showView(binding.hsvTags)
                    binding.llTags.removeAllViews()
                    AppUtils2.addTagViews(sku, binding.llTags)
                } else ViewVisibility.hideView(binding.hsvTags)

                // The inventory badge is bound from the SKU before ActionRunner receives the
                // container list with the same SKU.
                val indicator = binding.indicatorBinding
                com.bumptech.glide.SharedAppState.bindInventoryBadge(indicator.ivIndicator, indicator.tvIndicator, sku)
                try {
                    ActionRunner(quickView, sku, container as List<*>?, 21).invoke()
                } catch (ignored: Exception) {
                }
                // Only the first welvaRen entry titled exactly "Description" is used; with no
                // match, null goes on to ActionRunner.
                val welvaRenItem =
                    sku.welvaRen?.find { it?.title == "Description" }
                val description = welvaRenItem?.description
                try {
                    ActionRunner(quickView, description, context, 22).invoke()
                } catch (ignored: Exception) {
                }

                // For mode 2, extra must hold the BottomSheetDialog; both close views get
                // listeners built on it, and the two content views get their own ClickHandler
                // listeners.
                val dialog = extra as com.google.android.material.bottomsheet.BottomSheetDialog
                binding.closeButton.setOnClickListener(DialogCloseClickListener(dialog, 4))
                binding.closeContainer.setOnClickListener(DialogCloseClickListener(dialog, 5))
                binding.contentArea.setOnClickListener(ClickHandler(9))
                binding.contentLayout.setOnClickListener(ClickHandler(9))

                val actionBar = binding.actionBarBinding
                val actionContext = actionBar.rootLayout.context
                val actionText = AppUtils.getStringOrDefault(
                    2131953084,
                    DmUiHelper.getQuickViewBottomSheet()?.quickViewActionBtnTxt
                )
                val actionIconUrl = AppUtils.getStringOrDefault(
                    2131953082,
                    DmUiHelper.getQuickViewBottomSheet()?.quickViewActionBtnIconUrlV2
                )
                // Sale price and MRP are shown only when ViewHelper.isPositiveNumber accepts them;
                // a hidden view keeps whatever text it had before.
                if (ViewHelper.isPositiveNumber(sku.priceSALE)) {
                    ViewVisibility.showView(actionBar.tvSalePrice)
                    actionBar.tvSalePrice.text = AppUtils.formatPrice(sku.priceSALE)
                } else ViewVisibility.hideView(actionBar.tvSalePrice)
                if (ViewHelper.isPositiveNumber(sku.priceMRP)) {
                    ViewVisibility.showView(actionBar.tvMrp)
                    actionBar.tvMrp.text = AppUtils.formatPrice(sku.priceMRP)
                    // Strike through the MRP only when it differs from the sale price
                    if (!sku.priceMRP.equals(sku.priceSALE, false)) {
                        // 16 is Paint.STRIKE_THRU_TEXT_FLAG. Only that flag is set or cleared; the
                        // other paint flags on the view are kept. The comparison is on raw strings, so "100"
                        // against "100.00" counts as different and is struck through.
                        actionBar.tvMrp.paintFlags = actionBar.tvMrp.paintFlags or 16
                    } else {
                        // Clearing the flag matters when the view is reused, since a strike from
                        // an earlier binding would otherwise stay.
                        actionBar.tvMrp.paintFlags = actionBar.tvMrp.paintFlags and 16.inv()
                    }
                } else ViewVisibility.hideView(actionBar.tvMrp)
                ViewHelper.setTextOrHide(actionBar.tvVariantInfo, sku.variantInfoTxtValue)
                val actionTextColor = AppUtils.getStringOrDefault(
                    2131953085,
                    DmUiHelper.getQuickViewBottomSheet()?.quickViewActionBtnTxtColor
                )
                val iconUrl = StringUtils.buildUrl(actionIconUrl, StringBuilder())
                ViewHelper.loadImage(null, null, actionBar.ivActionIcon, iconUrl)
                ViewHelper.setTextOrHide(actionBar.tvActionText, actionText)
                val buttonBgColor = AppUtils.getStringOrDefault(
                    2131953080,
                    DmUiHelper.getQuickViewBottomSheet()?.btnBgColor
                )
                val buttonStrokeColor = AppUtils.getStringOrDefault(
                    2131953083,
                    DmUiHelper.getQuickViewBottomSheet()?.btnStrokeColor
                )
                // The button background combines the config's stroke and fill colors with a corner
                // radius read through getDimension, all passed to
                // ViewHelper.setGradientBackground.
                val buttonCornerRadius = actionContext.resources.getDimension(2131165895)
                val actionButton: View = actionBar.llActionButton
                ViewHelper.setGradientBackground(actionButton, buttonStrokeColor, buttonBgColor, buttonCornerRadius)
                ViewHelper.applyStyleWithColor(actionBar.tvActionText, actionTextColor, 2131100636)
                actionButton.setOnClickListener(ActionClickListener(25, quickView, sku))
                val notifyMe = actionBar.llNotifyMe
                // Notify-me is styled and given a click listener only when
                // DmUiHelper.shouldShowNotifyMe allows it; otherwise it is hidden.
                if (DmUiHelper.shouldShowNotifyMe(sku)) {
                    DmUiHelper.applyNotifyMeStyle(notifyMe, actionContext, sku.isNotified, actionBar.ivNotifyMe)
                    notifyMe.setOnClickListener(
                        ClickDispatcher(
                            sku,
                            actionContext,
                            quickView,
                            actionBar,
                            12,
                        )
                    )
                } else ViewVisibility.hideView(notifyMe)
            }
            3 -> {
                // Shows the background as a banner image or a flat color. Label "true" means value
                // names an image under ListUtils.getBannerImagePath(); any other label means value
                // is a color code.
                val backgroundView = target as View
                val imageView = container as ImageView
                val background = value as String?
                val fragment = extra as BaseClassificationFragment
                if (!background.isNullOrBlank()) {
                    if (label as String? == "true") {
                        // While fragment.callbacks is null, no load starts, and both the image
                        // view and the background are left untouched.
                        if (fragment.callbacks != null) {
                            val imageUrl = ListUtils.getBannerImagePath() + background
                            val onSuccess = ImageIconAction(imageView, 15)
                            val onFailure = ImageIconAction(imageView, 16)
                            if (fragment.callbacks != null) {
                                // GIF URLs go through the loader that also takes
                                // fragment.callbacks; other images use the plain loader with the
                                // same two ImageIconAction handlers.
                                if (imageUrl.endsWith(".gif")) {
                                    ViewHelper.loadImageWithListeners(
                                        onSuccess,
                                        onFailure,
                                        fragment.callbacks,
                                        imageView,
                                        imageUrl
                                    )
                                } else {
                                    ViewHelper.loadImage(onSuccess, onFailure, imageView, imageUrl)
                                }
                            }
                        }
                    } else {
                        // Clearing the Glide request first stops a pending load from later filling
                        // the view that is about to be hidden.
                        com.bumptech.glide.Glide.with(fragment).clear(imageView)
                        backgroundView.setBackgroundColor(ProductListRepository.parseColorCode(background))
                        ViewVisibility.hideView(imageView)
                    }
                } else {
                    // A blank value is handled as a color, passing an empty code to
                    // ProductListRepository.parseColorCode.
                    com.bumptech.glide.Glide.with(fragment).clear(imageView)
                    backgroundView.setBackgroundColor(ProductListRepository.parseColorCode(""))
                    ViewVisibility.hideView(imageView)
                }
            }
            4 -> {
                val border = GradientDrawable()
                val view = target as View
                    // The stroke is 1dp in pixels, truncated by toInt: at density 2.75 it comes to
                    // 2.75, so 2px.
                    val strokeWidthDp = 1
                    val displayMetrics = view.context.resources.displayMetrics
                    val strokeWidthPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        strokeWidthDp.toFloat(),
                        displayMetrics
                    ).toInt()

                    border.shape = GradientDrawable.RECTANGLE
                // container, label and extra are cast to non-null types, so a null radius or color
                // throws before the view's background changes.
                val cornerRadius = container as Float
                // cornerRadii holds x,y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. "right" rounds only the top-left corner; "left" and every
                // other value, null included, round only the top-right corner.
                val imageLocation = value as String?

                if (imageLocation == "right") {
                    border.cornerRadii = floatArrayOf(
                        cornerRadius, cornerRadius,
                        0f, 0f,
                        0f, 0f,
                        0f, 0f
                    )
                } else if (imageLocation == "left") {
                    border.cornerRadii = floatArrayOf(
                        0f, 0f,
                        cornerRadius, cornerRadius,
                        0f, 0f,
                        0f, 0f
                    )

                } else {border.cornerRadii = floatArrayOf(
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f
                )
                }

                val strokeColor = label as String
                val bgColor = extra as String

                // parseColor throws on a malformed color and the catch swallows it. If the stroke
                // color fails, the fill is skipped too, because setColor comes after setStroke in
                // the same try.
                try {
                    border.setStroke(strokeWidthPx, android.graphics.Color.parseColor(strokeColor))
                    border.setColor(android.graphics.Color.parseColor(bgColor))
                } catch (ignored: Exception) {
                }

                // The border is assigned even after a color failure, so the view still gets the
                // new shape and corners.
                view.background = border
            }
            5 -> {
                // Styles a drawable supplied by the caller in place. Without a context, the 1dp
                // width uses the system display metrics and the resource default colors are
                // skipped.
                val context2 = target as Context?
                val displayMetrics = context2?.resources?.displayMetrics
                    ?: android.content.res.Resources.getSystem().displayMetrics

                // Convert 1dp to px
                val borderWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    displayMetrics
                ).toInt()

                val border = extra as GradientDrawable
                border.shape = GradientDrawable.RECTANGLE
                // A null radius gives square corners.
                val imageLocation = container as Float?
                border.setCornerRadius(imageLocation ?: 0.0F)

                // Set border width and color
                val strokeColor = value as String?
                if (strokeColor != null && strokeColor.isNotEmpty())
                    // Unlike mode 4, parseColor has no guard here, so a malformed stroke color
                    // throws out of invoke. A null or empty color uses a color resource instead,
                    // and with no context the drawable keeps its previous stroke.
                    border.setStroke(
                        borderWidth,
                        Color.parseColor(
                            strokeColor
                        )
                    )
                else if (context2 != null)
                    border.setStroke(borderWidth, ContextCompat.getColor(context2, 2131100727))

                // Set the background color
                val backgroundColor = label as String?
                if (backgroundColor != null && backgroundColor.isNotEmpty()) {
                    // The fill follows the same rule: a given color wins, and an empty one uses
                    // the resource color only when a context exists.
                    border.setColor(android.graphics.Color.parseColor(backgroundColor))
                } else if (context2 != null)
                    border.setColor(ContextCompat.getColor(context2, 2131100748))
            }
            6 -> {
                // Delegates the whole card binding. productResp is read from the controller when
                // invoke runs, not when the task was built.
                val controller = target as ProductCardController
                val productResp = controller.productResp
                val context = value as Context
                val widgetContext = extra as WidgetContext
                val holder = container as LinearLayout
                controller.bindView(context, label as CartHelper, widgetContext, holder, productResp)
            }
            else -> {
                // Reached for mode 7 and any mode without its own branch. It makes the same
                // image-or-color choice as mode 3, but the image view is in extra and a Context in
                // container, nothing clears Glide, GIFs get no special handling, and colors go
                // through AppUtils.parseColorOrTransparent.
                val backgroundView = target as View
                val imageView = extra as ImageView
                val background = value as String?
                if (!background.isNullOrBlank()) {
                    if (label as String? == "true") {
                        // container is cast to a non-null Context, so a task built with a null
                        // context throws here when label is "true".
                        val context = container as Context
                        val imageUrl = ListUtils.getBannerImagePath() + background
                        AppUtils.loadImage(
                            ImageIconAction(imageView, 17),
                            ImageIconAction(imageView, 18),
                            context,
                            imageView,
                            imageUrl
                        )
                    } else {
                        backgroundView.setBackgroundColor(AppUtils.parseColorOrTransparent(background))
                        ViewVisibility.hideView(imageView)
                    }
                } else {
                    // A blank value is handled as a color, passing an empty code to
                    // parseColorOrTransparent, and the image view is hidden.
                    backgroundView.setBackgroundColor(AppUtils.parseColorOrTransparent(""))
                    ViewVisibility.hideView(imageView)
                }
            }
        }
        // Every branch works only through side effects on views, drawables and controllers, and
        // the result is Unit in each mode.
        return Unit
    }
}

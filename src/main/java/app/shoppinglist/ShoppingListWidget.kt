/*
 * Shows a home-page card that lists saved item names as chips, or an empty-state panel with three
 * circles when nothing is saved. initialize inflates the layout and binds every required view into
 * one binding, and it must succeed before loadData does anything, since loadData asks for a retry
 * while the binding or context is null. loadData parses the payload, applies theming, margins,
 * header, empty-state texts, button styles and labels, then calls renderChips. renderChips
 * rebuilds the chip group from the JSON list kept in shared preferences and hides chips past a
 * configurable limit while collapsed. The edit-mode methods (hideAnimations, animateChipsIn,
 * applyChipLimit, saveShoppingList) work on the chip views already in the group and share the
 * isAnimated flag and slideAnimation.
 */
package app.shoppinglist

import address.DefaultValueProvider
import address.session.DmUiHelper
import app.base.BaseActivity
import app.errors.AppUtils as CommonUtils
import app.dispatch2.ActionRunner
import app.dispatch2.ImageIconAction
import app.handlers.ClickHandler
import app.home.quaretia.QuaretiaItemClickListener
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.errors.AppUtils as MarginUtils
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.segment.ActionRunnable
import app.ui.binding.BannerItemBinding
import app.ui.binding.ShoppingListWidgetBinding
import app.ui.binding.FooterLayoutBinding
import app.errors.AppUtils
import app.errors.AppUtils as ViewVisibility
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.ChipGroup
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.SearchLandingPage
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.ShoppingListItemData
import com.google.gson.reflect.TypeToken
import app.shoppinglist.ShoppingListUpdater as WidgetActionListener

/**
 * Holds all state between calls: the binding from initialize, the parsed data and loader from
 * loadData, and the expanded and isAnimated flags read by the chip methods.
 */
class ShoppingListWidget : QuaretiaWidget {
    /**
     * Stays null until every required view is found in initialize. Methods here return early or
     * skip work while it is null.
     */
    var binding: ShoppingListWidgetBinding? = null
    /**
     * Exposed as a plain JVM field. It is set by setWidgetContext and read in loadData for the
     * card margins, the horizontal theme margin, the curve shadow and the header binding.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Result of the last loadData. The no-data texts, button styles, chip style, show-more data
     * and popup data are all read from it.
     */
    var shoppingData: MultiSearchWidgetData? = null
    /**
     * Assigned only after all views are bound, so a non-null context means initialize completed.
     */
    var context: Context? = null
    /**
     * Loaded once in initialize. It is started on each chip's cross box by animateChipsIn and
     * applyChipLimit, but only while isAnimated is true.
     */
    var slideAnimation: Animation? = null
    /**
     * Number of leading items that renderChips flags to animate. It applies only when it is
     * between 1 and the item count, so the default 0 animates nothing.
     */
    var animateCount: Int = 0
    /**
     * Edit-mode flag. hideAnimations clears it, showPopup saves the list when it is set, and the
     * chip methods start the slide animation and show the add icon only while it is true.
     */
    var isAnimated = false
    /**
     * Rebuilt on each loadData from the current binding and context. The no-data block reads its
     * views and context through it.
     */
    var imageLoader: ImageLoader? = null
    /**
     * When false, renderChips shows the collapsed label and hides items past the limit. When true,
     * it shows the expanded label and leaves every item visible. loadData resets it to false.
     */
    var expanded = false
    /**
     * Default labels, replaced in loadData by the show-more texts when those are present.
     */
    var collapsedLabel: String = "Show More"
    var expandedLabel: String = "Show Less"

    /**
     * Items from the last renderChips in saved order, with their visibility and animate flags. It
     * is cleared on the empty state and refilled otherwise.
     */
    val shoppingItems = ArrayList<ShoppingListItemData?>()

    /** The image loader under the name the click listener reads it by. */
    val viewHelper: ImageLoader? get() = imageLoader

    /**
     * Returns null before initialize has produced a binding.
     */
    override fun getView(): View? =
        binding?.rootView as RelativeLayout?

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        this.widgetContext = widgetContext
    }

    /**
     * Each lookup first stores its id in missingId. A null result leaves through return@run with
     * that id still set, so the exception below names the view that was not found. The success
     * path ends with a plain return from initialize and never reaches the throw.
     */
    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(2131559112, null, false)
        var missingId = 0
        // Bind the layout's views; a missing one ends the block and is reported below
        run {
            missingId = 2131361919
            val animationView = AppUtils.findChildViewById(view, 2131361919) as LottieAnimationView? ?: return@run
            missingId = 2131362196
            val chipGroup = AppUtils.findChildViewById(view, 2131362196) as ChipGroup? ?: return@run
            missingId = 2131362571
            val headerView = AppUtils.findChildViewById<View>(view, 2131362571) ?: return@run
            val headerBinding = BannerItemBinding.bind(headerView)
            missingId = 2131362841
            val imageView1 = AppUtils.findChildViewById(view, 2131362841) as ImageView? ?: return@run
            missingId = 2131362842
            val imageView2 = AppUtils.findChildViewById(view, 2131362842) as ImageView? ?: return@run
            missingId = 2131362864
            val imageView3 = AppUtils.findChildViewById(view, 2131362864) as ImageView? ?: return@run
            missingId = 2131362865
            val imageView4 = AppUtils.findChildViewById(view, 2131362865) as ImageView? ?: return@run
            missingId = 2131362866
            val imageView5 = AppUtils.findChildViewById(view, 2131362866) as ImageView? ?: return@run
            missingId = 2131363047
            val imageView6 = AppUtils.findChildViewById(view, 2131363047) as ImageView? ?: return@run
            missingId = 2131363272
            val linearLayout1 = AppUtils.findChildViewById(view, 2131363272) as LinearLayout? ?: return@run
            missingId = 2131363276
            val linearLayout2 = AppUtils.findChildViewById(view, 2131363276) as LinearLayout? ?: return@run
            missingId = 2131363277
            val linearLayout3 = AppUtils.findChildViewById(view, 2131363277) as LinearLayout? ?: return@run
            missingId = 2131363278
            val linearLayout4 = AppUtils.findChildViewById(view, 2131363278) as LinearLayout? ?: return@run
            // The inflated root doubles as the binding's root and as one of its layout slots, so
            // it is passed twice below.
            val rootLayout = view as RelativeLayout
            missingId = 2131363290
            val linearLayout5 = AppUtils.findChildViewById(view, 2131363290) as LinearLayout? ?: return@run
            missingId = 2131363321
            val linearLayout6 = AppUtils.findChildViewById(view, 2131363321) as LinearLayout? ?: return@run
            missingId = 2131363322
            // This view is only checked for presence. It is not passed to the binding, but its
            // absence still aborts initialization.
            if (AppUtils.findChildViewById(view, 2131363322) as LinearLayout? == null) return@run
            missingId = 2131363434
            val linearLayout7 = AppUtils.findChildViewById(view, 2131363434) as LinearLayout? ?: return@run
            missingId = 2131363456
            val linearLayout8 = AppUtils.findChildViewById(view, 2131363456) as LinearLayout? ?: return@run
            missingId = 2131363519
            val linearLayout9 = AppUtils.findChildViewById(view, 2131363519) as LinearLayout? ?: return@run
            missingId = 2131364671
            val textView1 = AppUtils.findChildViewById(view, 2131364671) as TextView? ?: return@run
            missingId = 2131364704
            val textView2 = AppUtils.findChildViewById(view, 2131364704) as TextView? ?: return@run
            missingId = 2131364712
            val textView3 = AppUtils.findChildViewById(view, 2131364712) as TextView? ?: return@run
            missingId = 2131364713
            val textView4 = AppUtils.findChildViewById(view, 2131364713) as TextView? ?: return@run
            missingId = 2131364801
            val textView5 = AppUtils.findChildViewById(view, 2131364801) as TextView? ?: return@run
            missingId = 2131364802
            val textView6 = AppUtils.findChildViewById(view, 2131364802) as TextView? ?: return@run
            missingId = 2131364803
            val textView7 = AppUtils.findChildViewById(view, 2131364803) as TextView? ?: return@run
            missingId = 2131364861
            val textView8 = AppUtils.findChildViewById(view, 2131364861) as TextView? ?: return@run
            missingId = 2131365007
            val textView9 = AppUtils.findChildViewById(view, 2131365007) as TextView? ?: return@run
            missingId = 2131365048
            val textView10 = AppUtils.findChildViewById(view, 2131365048) as TextView? ?: return@run
            missingId = 2131365607
            val imageView7 = AppUtils.findChildViewById(view, 2131365607) as ImageView? ?: return@run
            // Arguments are positional, so their order must match the binding constructor exactly.
            binding = ShoppingListWidgetBinding(
                rootLayout, animationView, chipGroup, headerBinding, imageView1,
                imageView2, imageView3, imageView4, imageView5, imageView6,
                linearLayout1, linearLayout2, linearLayout3, linearLayout4,
                rootLayout, linearLayout5, linearLayout6, linearLayout7,
                linearLayout8, linearLayout9, textView1, textView2, textView3,
                textView4, textView5, textView6, textView7, textView8,
                textView9, textView10, imageView7
            )
            // Context and the slide animation are set only after the binding exists, so loadData's
            // null checks cover a failed initialize.
            this.context = context
            slideAnimation =
                AnimationUtils.loadAnimation(context, R.anim.chip_slide_in)
            // Returns from initialize itself, skipping the resource-name lookup and the throw.
            return
        }
        // Reached only through a return@run, with missingId holding the id of the view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs in a fixed order. It parses the data, builds the loader, then applies theme, margins,
     * header, no-data content and button styles. After that it renders the chips, wires the
     * clicks, sets the show-more icon and finally the labels. The no-data and button blocks need
     * imageLoader, so it is built first.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        if (binding == null || context == null) {
            // Without a binding or context nothing can be drawn, so the caller is asked to retry
            // instead.
            callback.onRetry()
            return
        }

        // Parse data
        shoppingData =
            if (data is MultiSearchWidgetData) {
                data
            } else {
                // Any other payload, such as a generic map from a JSON parse, is serialized back
                // to JSON with Gson and read again as MultiSearchWidgetData.
                CommonUtils.fromJson(
                    MultiSearchWidgetData::class.java,
                    Gson(),
                    Gson().toJson(data)
                )
            }

        // A new loader on every load, so it always wraps the binding and context current at this
        // call.
        imageLoader = ImageLoader(binding!!, context!!)

        // Apply theming
        HeaderBannerViews.applyThemeRounded(
            binding?.badgeView as ImageView?,
            binding?.detailRow as LinearLayout?,
            shoppingData?.widgetTheming,
            binding?.animation as LottieAnimationView?,
            8
        )

        // Apply margins/padding from widget context
        val wc = widgetContext
        // The card root gets full-width, wrap-content layout params. If it or its context is null,
        // the card keeps its inflated params and gets no shadow.
        val repeatCard: View? = binding?.ratingBar as RelativeLayout?
        repeatCard?.let { rc ->
            rc.context?.let { ctx ->
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val vm = MarginUtils.getVerticalMargins(ctx, wc)
                // Both margin values are read as Number and truncated through Float to whole
                // pixels, for example 12.7 becomes 12.
                lp.setMargins(0, (vm.first as Number).toFloat().toInt(), 0, (vm.second as Number).toFloat().toInt())
                // Horizontal margins are written into the same params before they are applied, so
                // both axes take effect in the single setLayoutParams call.
                DmUiHelper.applyHorizontalMargin(ctx, wc?.setTheme, lp)
                rc.setLayoutParams(lp)
                ViewHelper.applyCurveShadow(rc, wc, null)
            }
        }

        // Bind header
        binding?.let { b ->
            HeaderBannerViews.bindHeaderView(
                b.chipHost as BannerItemBinding,
                shoppingData?.header, widgetContext,
                QuaretiaItemClickListener(headerListener, 1), false, 16
            )
        }

        // Bind content from data
        imageLoader?.let { loader ->
            shoppingData?.shoppingListData?.noData?.let { nd ->
                val views = loader.binding
                val ctx = loader.context
                // Each no-data text uses the server value unless it is null or blank, in which
                // case a bundled string resource is used. For example, a headerTitle of "  " shows
                // the resource text.
                val headerTitle = nd.headerTitle
                (views.noDataTitle as TextView).text =
                    if (headerTitle != null && !headerTitle.isBlank()) nd.headerTitle else ctx.getString(2131952027)
                val circleOneText = nd.circleOneText
                (views.circleOneText as TextView).text =
                    if (circleOneText != null && !circleOneText.isBlank()) nd.circleOneText else ctx.getString(2131952461)
                val circleTwoText = nd.circleTwoText
                (views.circleTwoText as TextView).text =
                    if (circleTwoText != null && !circleTwoText.isBlank()) nd.circleTwoText else ctx.getString(2131953233)
                val circleThreeText = nd.circleThreeText
                (views.circleThreeText as TextView).text =
                    if (circleThreeText != null && !circleThreeText.isBlank()) nd.circleThreeText else ctx.getString(2131951662)
                val buttonText = nd.buttonText
                views.subtitleText.text =
                    if (buttonText != null && !buttonText.isBlank()) nd.buttonText else ctx.getString(2131952462)
                // A null or malformed colour string, or a background that is not a
                // GradientDrawable, throws here. The circle then keeps its colour from the layout,
                // and the other circles are still tried.
                try {
                    val background: Drawable = views.circleOne.background
                    (background as GradientDrawable).setColor(Color.parseColor(nd.circleOneColor))
                } catch (e: Exception) {
                    // ignore
                }
                try {
                    val background: Drawable = views.circleTwo.background
                    (background as GradientDrawable).setColor(Color.parseColor(nd.circleTwoColor))
                } catch (e: Exception) {
                    // ignore
                }
                try {
                    val background: Drawable = views.circleThree.background
                    (background as GradientDrawable).setColor(Color.parseColor(nd.circleThreeColor))
                } catch (e: Exception) {
                    // ignore
                }
                // Icon paths go to the loader's static helper as they are, with no null check
                // here.
                ImageLoader.loadIcon(views.circleOneIcon as ImageView, nd.circleOneIconPath)
                ImageLoader.loadIcon(views.circleTwoIcon as ImageView, nd.circleTwoIconPath)
                ImageLoader.loadIcon(views.circleThreeIcon as ImageView, nd.circleThreeIconPath)
            }
        }

        // Each button style is applied only when its block is present. The second ButtonStyler
        // argument differs for each of the four buttons.
        imageLoader?.let { loader ->
            shoppingData?.shoppingListData?.shoppingData?.let { sd ->
                sd.deleteBtn?.let { ButtonStyler(loader, 0)(it) }
                sd.deleteAllBtn?.let { ButtonStyler(loader, 1)(it) }
                sd.searchBtn?.let { ButtonStyler(loader, 2)(it) }
                sd.cancelBtn?.let { ButtonStyler(loader, 3)(it) }
            }
        }

        // Render chips
        expanded = false
        // The first render after a load starts collapsed and flags no chip to animate.
        renderChips(false)

        // Wire click handlers
        binding?.let { b ->
            b.discountText.setOnClickListener(ShoppingListClickListener(this, 0))
            b.sideRow.setOnClickListener(ShoppingListClickListener(this, 1))
            b.titleText.setOnClickListener(ShoppingListClickListener(this, 2))
            b.subtitleText.setOnClickListener(ShoppingListClickListener(this, 3))
            b.priceText.setOnClickListener(ShoppingListClickListener(this, 4))
            b.container.setOnClickListener(ShoppingListClickListener(this, 5))
        }

        // Show-more divider icon
        val dividerIcon = binding!!.divider as ImageView
        // Stays false when the show-more data, its icon path or the loader is missing, and then
        // the bundled show-more drawable is used instead.
        var iconSet = false
        shoppingData?.shoppingListData?.shoppingData?.showMoreData?.iconPath?.let { path ->
            val url = CommonUtils.buildIconUrl(path, StringBuilder())
            imageLoader?.let { loader ->
                loader.loadImage(
                    DefaultValueProvider(9), ImageIconAction(dividerIcon, 6),
                    context, dividerIcon, url
                )
                iconSet = true
            }
        }
        // The bundled drawable is set only when no remote icon load was started.
        if (!iconSet) dividerIcon.setImageResource(R.drawable.ic_show_more)

        // Read expanded/collapsed labels
        collapsedLabel =
            shoppingData?.shoppingListData?.shoppingData?.showMoreData?.collapsedText
                ?: "Show More"
        // Both labels fall back to the same defaults as their field initialisers when the data
        // omits them.
        expandedLabel =
            shoppingData?.shoppingListData?.shoppingData?.showMoreData?.expandedText
                ?: "Show Less"
        // Ends collapsed with the collapsed label, even when renderChips left the show-more row
        // gone because the items fit within the limit.
        expanded = false
        (binding?.guideBody as TextView?)?.text = collapsedLabel
    }

    /**
     * No-op: all binding happens in loadData.
     */
    override fun bindData(data: Any?) {}

    /**
     * Created at construction time, so it exists before loadData wraps it for the header click.
     * The integer argument tells the two listeners apart.
     */
    val headerListener = WidgetActionListener(this, 0)

    /**
     * Passed to every dialog that showPopup opens.
     */
    val popupListener = WidgetActionListener(this, 1)

    /**
     * Opens the list dialog. It first trims chips to the limit, and in edit mode it also ends the
     * animations and persists the chips so the dialog sees saved state.
     */
    fun showPopup() {
        try {
            // Any failure while limiting the chips is ignored so the popup still opens.
            applyChipLimit()
        } catch (e: Exception) {
            // ignore
        }

        if (isAnimated) {
            hideAnimations()
            // Saved after hideAnimations, which has already cleared isAnimated and hidden each add
            // icon. Save reads only names and cross-box visibility.
            saveShoppingList()
        }

        val ctx = context
        // The dialog needs a BaseActivity; with any other context, or null, nothing is shown.
        if (ctx is BaseActivity) {
            // childCount includes chips hidden by visibility, so the dialog gets the total chip
            // count, not only the visible ones.
            val chips = binding?.let { (it.cardHost as ChipGroup).childCount } ?: 0
            val dialog: Dialog = ShoppingListDialog(
                ctx, imageLoader, chips,
                shoppingData?.shoppingListData?.popupData, popupListener
            )
            dialog.show()
            val w: Window? = dialog.window
            if (w != null) {
                // ColorDrawable(0) is fully transparent, so only the dialog's own layout is drawn.
                // The window size is changed after show() so the full-width, wrap-content size
                // takes effect.
                w.setBackgroundDrawable(ColorDrawable(0))
                w.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Rebuilds the chip group from shared preferences. An empty or unreadable list shows the empty
     * state. Otherwise it computes the chip limit, sets item visibility and animate flags, then
     * inflates one chip row for each item with a non-blank name. The animate argument applies only
     * to the first animateCount items.
     */
    fun renderChips(animate: Boolean) {
        if (binding == null) return

        // Load persisted shopping list
        var savedItems: ArrayList<ShoppingListItemData?>? = null
        try {
            // Unparseable JSON is swallowed, and savedItems then becomes empty, which leads to the
            // empty state.
            val json = SharedPrefs.getString("DMART_PREF", "keyShoppingList", null)
            if (json != null) {
                val type = object : TypeToken<ArrayList<ShoppingListItemData?>>() {}.type
                savedItems = Gson().fromJson(json, type)
            }
        } catch (e: Exception) {
            // ignore
        }
        if (savedItems == null) savedItems = ArrayList()

        val allItems = shoppingItems
        // Hides the chip section, clears items and chips, and shows the header row with its
        // circles. The circles, texts and connectors are reset to invisible and scale 0 so their
        // intro can play again.
        if (savedItems.isEmpty()) {
            // Nothing saved: show the empty state and reset its intro animation
            val b = binding
            if (b != null) {
                (b.chipHost as BannerItemBinding).rootLayout?.let { AppViewHelpers.setGone(it) }
                AppViewHelpers.setVisible(b.headerRow as LinearLayout)
                AppViewHelpers.setGone(b.chipsSection)
                allItems.clear()
                binding?.let { (it.cardHost as ChipGroup).removeAllViews() }
                val loader = imageLoader
                if (loader != null) {
                    val views = loader.binding
                    AppViewHelpers.setInvisible(views.circleOne)
                    val circleTwo = views.circleTwo
                    AppViewHelpers.setInvisible(circleTwo)
                    val circleThree = views.circleThree
                    AppViewHelpers.setInvisible(circleThree)
                    val circleOneText: View = views.circleOneText as TextView
                    AppViewHelpers.setInvisible(circleOneText)
                    val circleTwoText: View = views.circleTwoText as TextView
                    AppViewHelpers.setInvisible(circleTwoText)
                    val circleThreeText: View = views.circleThreeText as TextView
                    AppViewHelpers.setInvisible(circleThreeText)
                    val connectorOne = views.connectorOne
                    AppViewHelpers.setInvisible(connectorOne)
                    val connectorTwo = views.connectorTwo
                    AppViewHelpers.setInvisible(connectorTwo)
                    // Zero-duration animations apply the reset at once. The last one carries the
                    // end action, so it runs once every reset has been issued.
                    views.circleOne.animate().scaleX(0f).scaleY(0f).alpha(0.5f).setDuration(0L)
                    circleTwo.animate().scaleX(0f).scaleY(0f).alpha(0.5f).setDuration(0L)
                    circleThree.animate().scaleX(0f).scaleY(0f).alpha(0.5f).setDuration(0L)
                    connectorOne.animate().alpha(0f).setDuration(0L)
                    connectorTwo.animate().alpha(0f).setDuration(0L)
                    circleOneText.animate().alpha(0f).setDuration(0L)
                    circleTwoText.animate().alpha(0f).setDuration(0L)
                    circleThreeText.animate().alpha(0f).setDuration(0L)
                        .withEndAction(SearchBarAnimator(views, 0))
                }
            }
            return
        }
        // A copy, so visibility changes below act on the same item objects but not on the
        // deserialized list.
        val sharedItems = ArrayList<ShoppingListItemData?>(savedItems.toList())

        // Starts at 6. A non-blank remote value is parsed; otherwise the bundled default string is
        // used, or 0 when no application is available. Any value at or below 0 becomes 6, and a
        // parse error leaves 6. For example, "4" gives 4, "0" gives 6 and "abc" gives 6.
        var limit = 6
        try {
            val slp: SearchLandingPage? = DmUiHelper.getSearchLandingPage()
            val limitStr = slp?.showMoreChipLimitAndroid
            limit = if (limitStr == null || limitStr.trim().isEmpty()) {
                val app = com.bumptech.glide.SharedAppState.application
                if (app == null) 0 else app.getString(R.string.show_more_chip_limit_remote_def_android).toInt()
            } else {
                limitStr.toInt()
            }
            if (limit <= 0) limit = 6
        } catch (e: Exception) {
            // ignore
        }

        // Default visibility
        for (obj in sharedItems) {
            // Every item starts visible, and only the collapsed branch below hides any.
            obj?.isVisible = true
        }

        // With limit 6, five items hide the show-more row and show all chips. With nine items
        // collapsed, indices 0 to 5 stay visible and 6 to 8 are marked hidden.
        if (sharedItems.size <= limit) {
            binding?.let { AppViewHelpers.setGone(it.container as LinearLayout) }
        } else {
            binding?.let { AppViewHelpers.setVisible(it.container as LinearLayout) }
            if (expanded) {
                (binding?.guideBody as TextView?)?.text = expandedLabel
            } else {
                (binding?.guideBody as TextView?)?.text = collapsedLabel
                try {
                    if (limit > 0 && limit < sharedItems.size) {
                        sharedItems.forEachIndexed { idx, obj ->
                            obj?.isVisible = idx < limit
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        // Show the chip section and header, hide the empty state
        binding?.let { b -> (b.chipHost as BannerItemBinding).rootLayout?.let { AppViewHelpers.setVisible(it) } }
        // The empty-state header row is hidden once there is at least one saved item.
        binding?.let { AppViewHelpers.setGone(it.headerRow as LinearLayout) }
        binding?.let { AppViewHelpers.setVisible(it.chipsSection) }
        // Old chips are removed so the loop below does not add duplicates.
        binding?.let { (it.cardHost as ChipGroup).removeAllViews() }

        allItems.clear()
        allItems.addAll(sharedItems)

        // Reset animation flag
        for (obj in allItems) {
            // Every flag is cleared first, so only the leading animateCount items can animate. For
            // example, animateCount 2 and animate true animate the first two chips, while
            // animateCount 10 with five items animates none.
            obj?.isAnimate = false
        }
        try {
            if (animateCount > 0 && animateCount <= allItems.size) {
                for (obj in allItems.take(animateCount)) {
                    obj?.isAnimate = animate
                }
            }
        } catch (e: Exception) {
            // ignore
        }

        // Build chips
        for (obj in allItems) {
            // The chip style is read for each item, so every chip gets the same text colour, style
            // action and icon.
            val b = binding!!
            val chipStyle = shoppingData?.shoppingListData?.shoppingData?.chipStyleData
            val itemName = obj?.itemName

            // Items with a null or blank name stay in shoppingItems but get no chip.
            if (itemName == null || itemName.isBlank()) continue

            val container = b.cardHost as ChipGroup
            val itemView = LayoutInflater.from(container.context)
                .inflate(R.layout.row_shopping_list_item, null, false)
            // Same missing-view pattern as initialize. Each nested lookup records its id before it
            // runs, and the label's id is recorded only after its lookup fails. The success path
            // ends in continue, so any null lookup falls through to the throw.
            var missingId = R.id.leftAdd1
            if (AppUtils.findChildViewById(itemView, R.id.leftAdd1) as ImageView? != null) {
                missingId = 2131362934
                val leadIcon = AppUtils.findChildViewById(itemView, 2131362934) as ImageView?
                if (leadIcon != null) {
                    missingId = 2131363004
                    val trailIcon = AppUtils.findChildViewById(itemView, 2131363004) as ImageView?
                    if (trailIcon != null) {
                        missingId = 2131363271
                        val detailLayout = AppUtils.findChildViewById(itemView, 2131363271) as LinearLayout?
                        if (detailLayout != null) {
                            val rootLayout = itemView as LinearLayout
                            val label = AppUtils.findChildViewById(itemView, R.id.title3) as TextView?
                            if (label != null) {
                                // The row root fills two binding slots, as in the widget binding.
                                val holder = FooterLayoutBinding(rootLayout, leadIcon, trailIcon, detailLayout, rootLayout, label)

                                label.text = obj.itemName

                                if (chipStyle != null) {
                                    try {
                                        // A malformed or null colour leaves the text colour from
                                        // the row layout.
                                        holder.labelView.setTextColor(Color.parseColor(chipStyle.textColor))
                                    } catch (e: Exception) {
                                        // ignore
                                    }
                                    // Runs at once with this chip's holder and style; its
                                    // exceptions are ignored so the chip is still added.
                                    val styleAction = ActionRunner(holder, chipStyle, this, 11)
                                    try {
                                        styleAction.invoke()
                                    } catch (e: Exception) {
                                        // ignore
                                    }
                                    // Both icons are hidden first, so at most one is shown. An
                                    // iconAlignment of "right" (any case) uses the trailing icon.
                                    // Any other value, including null, uses the leading one.
                                    AppViewHelpers.setGone(leadIcon)
                                    AppViewHelpers.setGone(trailIcon)

                                    val iconPath = chipStyle.iconPath
                                    if (iconPath != null && !iconPath.isBlank()) {
                                        // The style's icon path is appended to the shared icons
                                        // base path.
                                        val url = AppUtils.getIconsImagePath() + chipStyle.iconPath
                                        val chipIcon: ImageView =
                                            if (chipStyle.iconAlignment.equals("right", ignoreCase = true)) {
                                                AppViewHelpers.setVisible(trailIcon)
                                                trailIcon
                                            } else {
                                                AppViewHelpers.setVisible(leadIcon)
                                                leadIcon
                                            }
                                        ViewHelper.loadImageWithListeners(
                                            DefaultValueProvider(9),
                                            DefaultValueProvider(9), context, chipIcon, url
                                        )
                                    }
                                }

                                // Hidden items stay in the group as GONE views, so
                                // saveShoppingList and applyChipLimit still see them. Animated
                                // chips are made invisible and scaled to 0 at once, with
                                // ActionRunnable attached as the end action.
                                if (obj.isVisible) {
                                    AppViewHelpers.setVisible(rootLayout)
                                    if (obj.isAnimate) {
                                        AppViewHelpers.setInvisible(rootLayout)
                                        rootLayout.animate().scaleX(0f).scaleY(0f).setDuration(0L)
                                            .withEndAction(ActionRunnable(holder, 19))
                                    }
                                } else {
                                    AppViewHelpers.setGone(rootLayout)
                                }

                                // Each chip's detail area gets a handler that holds the chip group
                                // and this chip's holder.
                                detailLayout.setOnClickListener(ClickHandler(this, container, holder, 18))
                                container.addView(rootLayout)
                                continue
                            }
                            missingId = R.id.title3
                        }
                    }
                }
            }
            // Reached only when a required row view is not found.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Leaves edit mode. It collapses the first bar at once and the search bar over 250 ms, with
     * SearchBarAnimator as the end action. Then it stops each chip's cross-box animation and makes
     * its add icon invisible without removing its space.
     */
    fun hideAnimations() {
        val b = binding ?: return
        isAnimated = false
        (b.wishlistButton as LinearLayout).animate().scaleY(0f).setDuration(0L)
        b.searchBar.animate().scaleY(0f).setDuration(250L).withEndAction(SearchBarAnimator(b, 3))
        val container: ViewGroup = b.cardHost as ChipGroup
        val childCount = container.childCount
        for (i in 0..<childCount) {
            container.getChildAt(i)
            val ch = container.getChildAt(i)
            ch.findViewById<LinearLayout>(R.id.crossToShow).clearAnimation()
            val icon = ch.findViewById<ImageView>(R.id.leftAdd1)
            AppViewHelpers.setInvisible(icon)
        }
    }

    /**
     * Rebuilds the saved list from the chips on screen rather than from shoppingItems. Each entry
     * takes the label text, false, and whether the cross box is visible, so chips hidden by the
     * limit are saved with false. The list is stored in reverse of the chip order, and an empty
     * group removes the key.
     */
    fun saveShoppingList() {
        val shoppingData: ArrayList<ShoppingListItemData> = ArrayList()
        binding?.let { b ->
            val container: ViewGroup = b.cardHost as ChipGroup
            val childCount = container.childCount
            for (i in 0..<childCount) {
                val ch = container.getChildAt(i)
                val textView = ch.findViewById<TextView>(R.id.title3)
                val cross = ch.findViewById<LinearLayout>(R.id.crossToShow)
                val itemName = textView.getText().toString()
                val isVisible = ViewVisibility.isVisible(cross)
                shoppingData.add(ShoppingListItemData(itemName, false, isVisible))
            }
        }

        try {
            shoppingData.reverse()
        } catch (e: Exception) {
            // ignore
        }

        if (shoppingData.isEmpty()) {
            SharedPrefs.removeKey("keyShoppingList")
        } else {
            val json = Gson().toJson(shoppingData)
            SharedPrefs.putString("keyShoppingList", json)
        }
    }

    /**
     * Shows the cross box on every chip with no limit. Only in edit mode does it also show the add
     * icon and start the slide animation, and a failing animation start is ignored.
     */
    fun animateChipsIn() {
        val b = binding ?: return
        val container: ViewGroup = b.cardHost as ChipGroup
        val childCount = container.childCount
        for (i in 0..<childCount) {
            val ch = container.getChildAt(i)
            val chipBox = ch.findViewById<LinearLayout>(R.id.crossToShow)
            AppViewHelpers.setVisible(chipBox)
            if (isAnimated) {
                val icon = ch.findViewById<View>(R.id.leftAdd1)
                AppViewHelpers.setVisible(icon)
                try {
                    chipBox.startAnimation(slideAnimation)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    /**
     * Trims the chips to the same limit renderChips uses, recomputed for each child. With limit 6,
     * children 0 to 5 keep a visible cross box and, in edit mode, start the slide animation.
     * Children 6 and later lose their animation, add icon and cross box. Only the cross box and
     * icon are toggled; the chip root's visibility is left as it is.
     */
    fun applyChipLimit() {
        val b = binding ?: return
        val container: ViewGroup = b.cardHost as ChipGroup
        val childCount = container.childCount
        for (i in 0..<childCount) {
            container.getChildAt(i)
            val ch = container.getChildAt(i)
            var limit = 6
            try {
                val slp: SearchLandingPage? = DmUiHelper.getSearchLandingPage()
                val limitStr = slp?.showMoreChipLimitAndroid
                limit = if (limitStr == null || limitStr.trim().isEmpty()) {
                    val app = com.bumptech.glide.SharedAppState.application
                    if (app == null) 0 else app.getString(R.string.show_more_chip_limit_remote_def_android).toInt()
                } else {
                    limitStr.toInt()
                }
                if (limit <= 0) limit = 6
            } catch (e: Exception) {
                // ignore
            }

            val chipBox = ch.findViewById<LinearLayout>(R.id.crossToShow)
            // Indices count from 0, so i < limit keeps exactly the first limit chips.
            if (i < limit) {
                AppViewHelpers.setVisible(chipBox)
                if (isAnimated) {
                    val icon = ch.findViewById<View>(R.id.leftAdd1)
                    AppViewHelpers.setVisible(icon)
                    try {
                        chipBox.startAnimation(slideAnimation)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            } else {
                try {
                    chipBox.clearAnimation()
                } catch (e: Exception) {
                    // ignore
                }
                val icon = ch.findViewById<View>(R.id.leftAdd1)
                AppViewHelpers.setInvisible(icon)
                // The icon is made invisible before the cross box is set to gone, which matches
                // how hideAnimations leaves a chip.
                AppViewHelpers.setGone(chipBox)
            }
        }
    }
}

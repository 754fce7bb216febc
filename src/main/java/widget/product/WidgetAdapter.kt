/*
 * Creates view holders for a product widget list, choosing one of five layout paths from the
 * viewType fixed at construction rather than from the per-item type that RecyclerView passes in.
 * Each constructor hands items, a count and listeners to the base adapter, and stores viewType
 * with a delegate that is cast only when holders are built. Layouts 0, 1 and the default find each
 * child by id in a set order and throw NullPointerException naming the first id not found. Layouts
 * 2 and 3 use the per-item type to choose between a plain holder and a promo holder.
 */
package widget.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.pref.AdapterBinder
import app.home.widgets.DelegatingAction
import app.plp.card.BaseProductSkuViewHolder
import app.plp.card.ProductViewHolder
import app.plp.card.PromoCardHolder
import app.taltavia.TaltaViaCallback
import app.taltavia.TaltaViaListener
import app.splash.ReceiverDispatcher
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.DetailCardBinding
import app.ui.binding.ItemBinding
import app.ui.binding.LayoutBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.ProductDetailBinding
import app.callbacks.WidgetActionCallback
import app.cart.CartActionListener
import androidx.viewbinding.ViewBindings as ViewBindingUtils

import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

import kotlin.jvm.internal.FunctionReferenceImpl
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp as ProductListItem

/**
 * Every holder built in onCreateViewHolder is given this adapter as an argument. Each also gets
 * its binding and, except for ProductViewHolder, the delegate.
 */
class WidgetAdapter : FenveVioBaseAdapter,
    AdapterBinder {

    /**
     * Adapter-wide layout choice, fixed for each instance. Values 0 to 3 select their own
     * branches, and any other value, including the 4 set by the cart constructor, falls to the
     * default branch.
     */
    val viewType: Int
    /**
     * delegate is cast when holders are built. Layouts 0 to 3 cast it to TaltaViaCallback and
     * the default layout casts it to ReceiverDispatcher, so a mismatched delegate throws
     * ClassCastException in onCreateViewHolder rather than here.
     */
    val delegate: Any

    /**
     * Full constructor. callback is cast to WidgetActionCallback? before it reaches the base, so a
     * null passes through, while a non-null reference of another type throws ClassCastException at
     * construction.
     */
    constructor(
        items: ArrayList<ProductListItem>,
        count: Int,
        widgetContext: WidgetContext?,
        theming: WidgetTheming?,
        action: TaltaViaListener,
        callback: FunctionReferenceImpl?,
        delegate: FunctionReferenceImpl,
        viewType: Int
    ) : super(items, count, widgetContext, theming, action, callback as WidgetActionCallback?) {
        // Each constructor must assign both vals, since neither has an initializer.
        this.viewType = viewType
        this.delegate = delegate
    }

    /**
     * Accepts a nullable list that may hold null items and passes a null callback to the base.
     * count is used as given, not taken from the list size.
     */
    constructor(
        items: List<ProductListItem?>?,
        count: Int,
        widgetContext: WidgetContext?,
        theming: WidgetTheming?,
        listener: TaltaViaListener,
        delegate: FunctionReferenceImpl,
        viewType: Int
    ) : super(items, count, widgetContext, theming, listener, null) {
        this.viewType = viewType
        this.delegate = delegate
    }

    /**
     * Cart constructor: count is the list size, context and theming are null, and viewType is
     * fixed at 4. Every holder therefore comes from the default branch, where the stored
     * dispatcher is cast to ReceiverDispatcher and so matches.
     */
    constructor(
        items: List<ProductListItem>,
        handler: CartActionListener,
        dispatcher: ReceiverDispatcher
    ) : super(items, items.size, null, null, handler, null) {
        this.viewType = 4
        this.delegate = dispatcher
    }

    /**
     * The when switches on this.viewType, and the viewType parameter is read only in layouts 2 and
     * 3. For example, an adapter built with viewType 1 builds the layout 1 holder for every item,
     * whatever type the item reports.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // The inflated root must be a CardView, since the next line casts it and the
                // binding receives it twice.
                val view: View = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558992, parent, false)
                val card = view as CardView
                // Id of the child view currently being looked up, reported if it is missing
                var missingId = 2131362798
                // A failed lookup leaves run through return@run and falls through to the throw,
                // with missingId still naming that lookup. A complete binding returns from
                // onCreateViewHolder inside the block. If the first two children are found but
                // 2131363949 is not, the message names 2131363949.
                run {
                    val layoutView = ViewBindingUtils.findChildViewById<View>(view, 2131362798) ?: return@run
                    // The two nested children are wrapped in their own bindings; the remaining
                    // children are single views looked up directly on the root.
                    val layoutBinding = LayoutBinding.bind(layoutView)
                    missingId = 2131363946
                    val itemView = ViewBindingUtils.findChildViewById<View>(view, 2131363946) ?: return@run
                    val itemBinding = ConstraintItemBinding.bind(itemView)
                    missingId = 2131363949
                    // The as TextView? cast runs before the null check, so a child with this id
                    // but another view type throws ClassCastException instead of the missing-view
                    // error.
                    val headerText = ViewBindingUtils.findChildViewById(view, 2131363949) as TextView? ?: return@run
                    missingId = 2131363954
                    val productImage = ViewBindingUtils.findChildViewById(view, 2131363954) as ImageView? ?: return@run
                    missingId = 2131363957
                    val badgeImage = ViewBindingUtils.findChildViewById(view, 2131363957) as ImageView? ?: return@run
                    missingId = 2131363961
                    val titleText = ViewBindingUtils.findChildViewById(view, 2131363961) as TextView? ?: return@run
                    missingId = 2131363969
                    val priceContainer = ViewBindingUtils.findChildViewById(view, 2131363969) as RelativeLayout? ?: return@run
                    missingId = 2131363970
                    val priceText = ViewBindingUtils.findChildViewById(view, 2131363970) as TextView? ?: return@run
                    missingId = 2131363972
                    val mrpText = ViewBindingUtils.findChildViewById(view, 2131363972) as TextView? ?: return@run
                    missingId = 2131363988
                    val discountText = ViewBindingUtils.findChildViewById(view, 2131363988) as TextView? ?: return@run
                    missingId = 2131363990
                    val variantText = ViewBindingUtils.findChildViewById(view, 2131363990) as TextView? ?: return@run
                    missingId = 2131363992
                    val quantityText = ViewBindingUtils.findChildViewById(view, 2131363992) as TextView? ?: return@run
                    missingId = 2131363993
                    val unitText = ViewBindingUtils.findChildViewById(view, 2131363993) as TextView? ?: return@run
                    missingId = 2131364974
                    val footerText = ViewBindingUtils.findChildViewById(view, 2131364974) as TextView? ?: return@run
                    // card is passed as both the first and the second argument. The trailing 1 is
                    // what separates this binding from the one built in layout 1, which passes 0.
                    val binding = DetailCardBinding(
                        card, card, itemBinding, layoutBinding,
                        headerText, productImage, badgeImage, titleText, priceContainer,
                        priceText, mrpText, discountText, variantText, quantityText,
                        unitText, footerText, 1
                    )
                    return PlpProductViewHolder(binding, delegate as TaltaViaCallback, this)
                }
                // Reached only when a lookup came back null. getResourceName turns the stored id
                // into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                // Same lookups as layout 0, over a different layout id. The binding's trailing
                // argument is 0, and the holder gets an extra byte argument.
                val view: View = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558991, parent, false)
                val card = view as CardView
                // Id of the child view currently being looked up, reported if it is missing
                var missingId = 2131362798
                run {
                    val layoutView = ViewBindingUtils.findChildViewById<View>(view, 2131362798) ?: return@run
                    val layoutBinding = LayoutBinding.bind(layoutView)
                    missingId = 2131363946
                    val itemView = ViewBindingUtils.findChildViewById<View>(view, 2131363946) ?: return@run
                    val itemBinding = ConstraintItemBinding.bind(itemView)
                    missingId = 2131363949
                    val headerText = ViewBindingUtils.findChildViewById(view, 2131363949) as TextView? ?: return@run
                    missingId = 2131363954
                    val productImage = ViewBindingUtils.findChildViewById(view, 2131363954) as ImageView? ?: return@run
                    missingId = 2131363957
                    val badgeImage = ViewBindingUtils.findChildViewById(view, 2131363957) as ImageView? ?: return@run
                    missingId = 2131363961
                    val titleText = ViewBindingUtils.findChildViewById(view, 2131363961) as TextView? ?: return@run
                    missingId = 2131363969
                    val priceContainer = ViewBindingUtils.findChildViewById(view, 2131363969) as RelativeLayout? ?: return@run
                    missingId = 2131363970
                    val priceText = ViewBindingUtils.findChildViewById(view, 2131363970) as TextView? ?: return@run
                    missingId = 2131363972
                    val mrpText = ViewBindingUtils.findChildViewById(view, 2131363972) as TextView? ?: return@run
                    missingId = 2131363988
                    val discountText = ViewBindingUtils.findChildViewById(view, 2131363988) as TextView? ?: return@run
                    missingId = 2131363990
                    val variantText = ViewBindingUtils.findChildViewById(view, 2131363990) as TextView? ?: return@run
                    missingId = 2131363992
                    val quantityText = ViewBindingUtils.findChildViewById(view, 2131363992) as TextView? ?: return@run
                    missingId = 2131363993
                    val unitText = ViewBindingUtils.findChildViewById(view, 2131363993) as TextView? ?: return@run
                    missingId = 2131364974
                    val footerText = ViewBindingUtils.findChildViewById(view, 2131364974) as TextView? ?: return@run
                    val binding = DetailCardBinding(
                        card, card, itemBinding, layoutBinding,
                        headerText, productImage, badgeImage, titleText, priceContainer,
                        priceText, mrpText, discountText, variantText, quantityText,
                        unitText, footerText, 0
                    )
                    // The extra 0.toByte() selects a different PlpProductViewHolder constructor
                    // from the three-argument call in layout 0.
                    return PlpProductViewHolder(binding, delegate as TaltaViaCallback, this, 0.toByte())
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                // Per-item view type 0 gets a ProductViewHolder that never touches delegate. Any
                // other value gets a PromoCardHolder, which needs delegate as
                // TaltaViaCallback.
                val holder: BaseProductSkuViewHolder = if (viewType == 0) {
                    ProductViewHolder(
                        ProductCardBinding5.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        this
                    )
                } else {
                    PromoCardHolder(
                        ProductCardBinding5.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                        ),
                        delegate as TaltaViaCallback,
                        this
                    )
                }
                holder
            }

            // Same choice as layout 2, made on the per-item type, over a card inflated by
            // ItemBinding.inflateCard. A non-zero type here also needs delegate to be a
            // TaltaViaCallback.
            3 -> {
                val holder: BaseProductSkuViewHolder = if (viewType == 0) {
                    ProductViewHolder(
                        ItemBinding.inflateCard(LayoutInflater.from(parent.context), parent), this
                    )
                } else {
                    PromoCardHolder(
                        ItemBinding.inflateCard(LayoutInflater.from(parent.context), parent),
                        delegate as TaltaViaCallback, this
                    )
                }
                holder
            }

            else -> {
                // Default path: the layout root becomes a LinearLayout instead of a CardView, and
                // the result is a ProductDetailBinding.
                val view: View = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131559016, parent, false)
                // Id of the child view currently being looked up, reported if it is missing
                var missingId = 2131362798
                run {
                    val layoutView = ViewBindingUtils.findChildViewById<View>(view, 2131362798) ?: return@run
                    val layoutBinding = LayoutBinding.bind(layoutView)
                    // The root cast comes after the first child lookup. A missing first child is
                    // therefore reported before a root of the wrong type can throw
                    // ClassCastException.
                    val root = view as LinearLayout
                    missingId = 2131363946
                    val itemView = ViewBindingUtils.findChildViewById<View>(view, 2131363946) ?: return@run
                    val itemBinding = ConstraintItemBinding.bind(itemView)
                    missingId = 2131363949
                    val headerText = ViewBindingUtils.findChildViewById(view, 2131363949) as TextView? ?: return@run
                    missingId = 2131363954
                    val productImage = ViewBindingUtils.findChildViewById(view, 2131363954) as ImageView? ?: return@run
                    missingId = 2131363957
                    val badgeImage = ViewBindingUtils.findChildViewById(view, 2131363957) as ImageView? ?: return@run
                    missingId = 2131363961
                    val titleText = ViewBindingUtils.findChildViewById(view, 2131363961) as TextView? ?: return@run
                    missingId = 2131363969
                    val priceContainer = ViewBindingUtils.findChildViewById(view, 2131363969) as RelativeLayout? ?: return@run
                    missingId = 2131363970
                    val priceText = ViewBindingUtils.findChildViewById(view, 2131363970) as TextView? ?: return@run
                    missingId = 2131363972
                    val mrpText = ViewBindingUtils.findChildViewById(view, 2131363972) as TextView? ?: return@run
                    missingId = 2131363988
                    val discountText = ViewBindingUtils.findChildViewById(view, 2131363988) as TextView? ?: return@run
                    missingId = 2131363990
                    val variantText = ViewBindingUtils.findChildViewById(view, 2131363990) as TextView? ?: return@run
                    missingId = 2131363992
                    val quantityText = ViewBindingUtils.findChildViewById(view, 2131363992) as TextView? ?: return@run
                    missingId = 2131363993
                    val unitText = ViewBindingUtils.findChildViewById(view, 2131363993) as TextView? ?: return@run
                    missingId = 2131364974
                    val footerText = ViewBindingUtils.findChildViewById(view, 2131364974) as TextView? ?: return@run
                    // Unlike DetailCardBinding, this binding receives the root only once. The
                    // other views keep the same order as in layouts 0 and 1, with 1 as the
                    // trailing argument.
                    val binding = ProductDetailBinding(
                        root, itemBinding, layoutBinding, headerText,
                        productImage, badgeImage, titleText, priceContainer, priceText,
                        mrpText, discountText, variantText, quantityText, unitText,
                        footerText, 1
                    )
                    // delegate is cast to ReceiverDispatcher here, unlike the
                    // TaltaViaCallback cast in the other layouts.
                    return PlpProductViewHolder(binding, delegate as ReceiverDispatcher, this)
                }
                // Same missing-view report as the other lookup paths, naming the id held in
                // missingId at the failed step.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}

/*
 * Drives a RecyclerView in one of two modes fixed by the constructor: a product rail built from
 * PLPProductResp entries, or a strip of Tab items. In rail mode, null entries mark a leading empty
 * slot at position 0 and a footer at any later position. Each product is bound in place with its
 * default SKU, prices, stock state, savings badge, promotion strip and click listeners. In tab
 * mode, each Tab's type picks one of four holder layouts; all of them share the tab list, the tab
 * click callback and a TaggedAction that calls refresh after a selection. Callbacks and contexts
 * are held as Any? and cast to the type each mode needs where they are used.
 */
package app.homepage.quaretia

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.orders.ui.ActionHandler as ObjectAction
import callbacks.OrderHeaderAction
import address.session.DmUiHelper
import app.chips.BaseTabViewHolder
import app.chips.FixedWidthTabViewHolder
import app.chips.TabChipHolder
import app.chips.TabViewHolder
import app.chips.ThemedTabViewHolder
import app.click.DispatchClickListener
import app.home.HomeSectionUpdater as FocusSlideCallback
import app.handlers.ClickDispatcher
import app.handlers.ClickHandler
import app.home.HomeSectionUpdater
import app.home.widgets.DelegatingAction
import app.list.base.SearchActivityLoadTask as RecentlyBoughtLabelAction
import app.pref.AdapterBinder
import app.pref.ViewHelper
import app.taltavia.ProductListWidget as ListAction
import app.text.StringUtils
import app.errors.AppUtils as UiUtils
import app.chips.TabChipGroupBinding as BadgeBinding
import app.chips.TabGroupBinding as HeaderBinding
import app.ui.binding.HeaderTextBinding
import app.ui.binding.ItemBinding
import app.ui.binding.ItemLayoutBinding
import app.chips.ThemedTabBinding as ListItemBinding
import app.errors.AppUtils
import app.errors.AppUtils.Companion.buildHighlightImageUrl
import extensions.hide
import extensions.invisible
import extensions.show
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabThemeV2
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class HomeTabsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, AdapterBinder {

	/**
	 * Fixed by whichever constructor runs, and every override branches on it; KIND_PLP_TABS_LIST
	 * is 0 and KIND_ITEM is 1.
	 */
	private val mKind: Int

	/**
	 * Set only by the tab-strip constructor, and read only in branches taken when mKind is
	 * KIND_ITEM, so rail mode never touches the uninitialized lateinit.
	 */
	private lateinit var mTabsList: ArrayList<Tab>
	/**
	 * Rail mode compares it with the widget's thresold to decide whether the footer shows; tab
	 * mode passes it to the circle, view-group and chip holders.
	 */
	private var thresoldLimit: Int = 0
	private var mPlpWidgetContext: Any? = null
	/**
	 * Rail mode casts this to ListAction for the product button listeners; tab mode casts it to
	 * ObjectAction for every tab holder.
	 */
	private var mOnTabClick: Any? = null
	private var mOnFocusSlide: Any? = null
	/**
	 * The tab-strip constructor does not set this, so it stays null there until assigned through
	 * tabTheme. Each holder receives the value current when it is created, cast to TabThemeV2?.
	 */
	var mTabTheme: Any? = null
	var tabTheme: Any?
		get() = mTabTheme
		set(value) {
			mTabTheme = value
		}
	/**
	 * Holds a DelegatingAction in rail mode, passed to each ProductSkuViewHolder, and a
	 * TaggedAction in tab mode.
	 */
	private var mListener: Any? = null

	/**
	 * A null or empty list gives zero rows; null elements are layout markers rather than products.
	 */
	private var mPlpTabsList: ArrayList<PLPProductResp?>? = null

	/** The rail's products (ClickHandler kind 12 opens the rail details sheet over them). */
	val productList: List<PLPProductResp?> get() = mPlpTabsList ?: emptyList()

	/** The rail's widget context, as the click handlers read it. */
	val widgetContext: Any? get() = mPlpWidgetContext

	/** The widget told of the "view more" footer click (ClickDispatcher kind 16). */
	val onFocusSlide: Any? get() = mOnFocusSlide

	/**
	 * Rail-mode constructor; it leaves mTabsList and mCtx unset.
	 */
	constructor(
		mPlpTabsList: ArrayList<PLPProductResp?>?,
		thresoldLimit: Int,
		mPlpWidgetContext: WidgetContext?,
		mOnTabClick: ListAction?,
		mOnFocusSlide: ListAction?,
		mTabTheme: DelegatingAction?,
		mListener: DelegatingAction?
	) {
		this.mKind = KIND_PLP_TABS_LIST
		this.mPlpTabsList = mPlpTabsList

		this.thresoldLimit = thresoldLimit
		this.mPlpWidgetContext = mPlpWidgetContext
		this.mOnTabClick = mOnTabClick
		this.mOnFocusSlide = mOnFocusSlide
		this.mTabTheme = mTabTheme
		this.mListener = mListener
	}

	/**
	 * Set only when a non-null scope is passed; cast back to LifecycleCoroutineScope? for the
	 * circle and chip holders.
	 */
	private var mCtx: Any? = null

	/**
	 * Tab-strip constructor; it leaves mTabTheme for the caller to set.
	 */
	constructor(
		ctx: androidx.lifecycle.LifecycleCoroutineScope?,
		mTabsList: ArrayList<Tab>,
		thresoldLimit: Int,
		onTabClick: ObjectAction,
		onFocusSlide: FocusSlideCallback
	) {
		this.mKind = KIND_ITEM
		ctx?.let { mCtx = ctx }
		this.mTabsList = mTabsList
		this.thresoldLimit = thresoldLimit
		mOnTabClick = onTabClick
		mOnFocusSlide = onFocusSlide

		// The tab holders cast mListener to TaggedAction (kind 0 refreshes this adapter). Only this constructor stores one,
		// so those holders are built only when mKind is KIND_ITEM.
		mListener = actions.TaggedAction(this, 0)
	}

	/** Redraws the tabs after a selection change (TaggedAction kind 0). */
	fun refresh() {
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return when (mKind) {
			// A null rail list counts as empty; [null, p1, p2, null] gives four rows: the empty
			// slot, two products and the footer.
			KIND_PLP_TABS_LIST -> mPlpTabsList?.size ?: 0
			else -> mTabsList.size
		}
	}

	override fun getItemId(position: Int): Long {
		return when (mKind) {
			// Rail rows use their position as id; tab mode uses the base adapter's result, which
			// is RecyclerView.NO_ID.
			KIND_PLP_TABS_LIST -> position.toLong()
			else -> super.getItemId(position)
		}
	}

	override fun getItemViewType(position: Int): Int {
		return when (mKind) {
			KIND_PLP_TABS_LIST -> {
				// A null entry at position 0 becomes the start slot, and a null entry anywhere
				// else becomes the footer, so [null, p1, null] yields START, ITEM, END.
				// VIEW_TYPE_ITEM shares the value 0 with VIEW_TYPE_TAB_CIRCLE, but each set is
				// only used in its own mode.
				if (mPlpTabsList?.get(position) == null) {
					if (position == 0) {
						VIEW_TYPE_PLP_ITEM_START
					} else {
						VIEW_TYPE_PLP_ITEM_END
					}
				} else {
					VIEW_TYPE_ITEM
				}
			}

			else -> mTabsList[position].type
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val rootView: View
		return when (mKind) {
			KIND_PLP_TABS_LIST -> {
				when (viewType) {
					VIEW_TYPE_PLP_ITEM_START -> {
						// The start slot inflates the same product layout as real items and is
						// made invisible when bound.
						ProductBindingHolder(TabProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
					}
					VIEW_TYPE_PLP_ITEM_END -> {
						FooterViewHolder(HeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
					}
					else -> {
						ProductSkuViewHolder(TabProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
							mListener as DelegatingAction?, this)
					}
				}
			}
			else -> when (viewType) {
				// Only the circle and chip holders receive the coroutine scope; the circle,
				// view-group and chip holders also receive thresoldLimit.
				VIEW_TYPE_TAB_CIRCLE -> {
					rootView = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_tab_circle, parent, false)
					val bind = app.chips.TabItemBinding.bind(rootView)
					TabViewHolder(
						bind,
						mTabTheme as TabThemeV2?,
						mTabsList,
						thresoldLimit,
						mCtx as androidx.lifecycle.LifecycleCoroutineScope?,
						mListener as actions.TaggedAction,
						mOnTabClick as ObjectAction
					)
				}

				VIEW_TYPE_TAB_VIEW_GROUP -> {
					rootView = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_tab_view_group, parent, false)
					val bind = HeaderBinding.bind(rootView)
					FixedWidthTabViewHolder(
						bind,
						mTabTheme as TabThemeV2?,
						mTabsList,
						thresoldLimit,
						mListener as actions.TaggedAction,
						mOnTabClick as ObjectAction
					)
				}

				VIEW_TYPE_TAB_CHIP -> {
					rootView = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_tab_chip_group, parent, false)
					val bind = BadgeBinding.bind(rootView)
					// The chip holder is the only one given the focus-slide callback.
					TabChipHolder(
						bind,
						mTabTheme as TabThemeV2?,
						mTabsList,
						thresoldLimit,
						mCtx as androidx.lifecycle.LifecycleCoroutineScope?,
						mListener as actions.TaggedAction,
						mOnTabClick as ObjectAction,
						mOnFocusSlide as FocusSlideCallback
					)
				}

				VIEW_TYPE_TAB_THEMED -> {
					rootView = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_tab_themed_chip_group, parent, false)
					val bind = ListItemBinding.bind(rootView)
					// The themed holder gets neither thresoldLimit nor the coroutine scope.
					ThemedTabViewHolder(
						bind,
						mTabTheme as TabThemeV2?,
						mTabsList,
						mListener as actions.TaggedAction,
						mOnTabClick as ObjectAction
					)
				}

				else -> {
					// Tab types outside 0..3 get the circle layout and holder, the same as
					// VIEW_TYPE_TAB_CIRCLE.
					rootView = LayoutInflater.from(parent.context)
						.inflate(R.layout.item_tab_circle, parent, false)
					val bind = app.chips.TabItemBinding.bind(rootView)
					TabViewHolder(
						bind,
						mTabTheme as TabThemeV2?,
						mTabsList,
						thresoldLimit,
						mCtx as androidx.lifecycle.LifecycleCoroutineScope?,
						mListener as actions.TaggedAction,
						mOnTabClick as ObjectAction
					)
				}
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (mKind) {
			KIND_PLP_TABS_LIST -> {
				when {
					holder is ProductBindingHolder -> {
						// The start slot binds no data.
						holder.binding.root.invisible()
					}

					holder is ProductSkuViewHolder -> {
						val item: PLPProductResp? = mPlpTabsList?.getOrNull(position)
						val binding: TabProductItemBinding = holder.binding
						binding.root.show()

						// Uses the SKU from selectDefaultSku first. If that gives none, the item's
						// first SKU is taken and marked selected. An item with no SKUs leaves sku
						// null, which blanks the texts and hides the cart actions below.
						var sku: ProductSKU? = ViewHelper.selectDefaultSku(item)
						if (item != null && sku == null) {
							sku = item.skusList?.getOrNull(0)?.apply {
								isSelected = true
							}
						}
						val context = binding.root.context
						if (sku != null) {
							sku!!.isSelected = true
						}
						binding.tvProductName.text = sku?.name ?: ""
						binding.tvVariant.text = sku?.variantTextValue ?: ""
						val invType = sku?.invType
						// Stock info is hidden only for invType "CS"; a null SKU, a null invType
						// or any other value shows it.
						if (invType != null && sku!!.invType == "CS") {
							binding.layoutStockInfo.invisible()
						} else {
							binding.layoutStockInfo.show()
						}

						com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(binding.skuBadgeView, sku)
						com.bumptech.glide.SharedAppState.bindInventoryBadge(null, binding.inventoryBadgeView, sku)

						val notifyMe = binding.layoutNotifyMe
						val qtyContainer = binding.layoutQuantity
						val singleButton = binding.btnAddToCart
						val multiButton = binding.btnChooseOption
						val addedBuy = binding.layoutCartActions
						var hideProductImage = false

						// Three outcomes follow. A buyable SKU gets the add or quantity controls.
						// An invType "CS" or out-of-stock SKU gets notify-me or the out-of-stock
						// label. A null SKU or invType "UN" hides the cart actions. Both
						// non-buyable outcomes set hideProductImage, which is passed to the image
						// loader.
						if (sku != null && sku!!.invType != "UN") {
							addedBuy.show()
							var markAsCS = false
							if (sku!!.invType == "CS") markAsCS = true
							val quantityControls = binding.layoutQuantityControls

							if (!markAsCS && !ViewHelper.isOutOfStock(sku)) {
								// buy button
								binding.layoutOutOfStock.hide()
								notifyMe.hide()
								val plpQtyBinding = binding.layoutAddedPrice
								// An SKU already in the cart swaps the add buttons for the count,
								// the You Pay line and the quantity controls.
								if (sku!!.isAddedToCart) {
									singleButton.hide()
									multiButton.hide()
									plpQtyBinding.show()
									quantityControls.show()

									val plpQty: Int = sku!!.addedQuantity
									binding.tvQuantity.text = plpQty.toString()
									val finalPrice = "You Pay <b>" + context.resources.getString(R.string.in_rs_symbol) +	" " +
												ViewHelper.formatDecimal(sku!!.addedDMartPrice) + "</b>"
									binding.tvYouPay.text = android.support.v4.media.session.AppViewHelpers.fromHtml(finalPrice)

									// The You Save line stays empty unless addedSavePrice is
									// positive, so a zero saving shows nothing.
									val savings = "" + if (ViewHelper.isPositiveNumber(sku!!.addedSavePrice)) {
										"You Save <b>" + context.resources.getString(R.string.in_rs_symbol) + " " + ViewHelper.formatDecimal(sku!!.addedSavePrice) + "</b>"
									} else ""
									binding.tvYouSave.text = android.support.v4.media.session.AppViewHelpers.fromHtml(savings)

									val maxItems = binding.tvMaxItems
									// The max label appears one step before the limit. With
									// maxQuantity 5 it reads "max 5 items" at quantities 4 and 5,
									// and the container turns grey only at 5.
									if (plpQty >= sku!!.maxQuantity - 1) {
										maxItems.show()
										maxItems.text = "max " + sku!!.maxQuantity + " items"
									} else {
										maxItems.hide()
										maxItems.text = ""
									}
									if (plpQty >= sku!!.maxQuantity ) {
										qtyContainer.setBackgroundResource(R.drawable.bg_qty_rounded_rectangle_grey)
									} else {
										qtyContainer.setBackgroundResource(R.drawable.bg_qty_rounded_rectangle)
									}

									// At quantity 1 the minus button shows the delete icon; above
									// 1 it shows the minus icon.
									val imageResId = if (plpQty == 1) {
										R.drawable.ic_plp_delete_svg
									} else {
										R.drawable.ic_plp_minus_svg
									}
									binding.ivMinus.setImageResource(imageResId)

								} else {
									plpQtyBinding.invisible()
									quantityControls.hide()
									// With more than one SKU, the add button is replaced by a
									// choose-option button labelled with the count. Three SKUs
									// with variantType "textImg" or "imgOnly" read "3 Shades"; any
									// other type reads "3 Options".
									if ((item?.skusList?.size ?: 0) > 1) {
										singleButton.hide()
										multiButton.show()

										val sizeofSku = item!!.skusList?.size
										val moreFittings: TextView = binding.tvOptions
										moreFittings.show()
										moreFittings.text = if(sku?.variantType == "textImg" || sku?.variantType == "imgOnly") "$sizeofSku Shades" else "$sizeofSku Options"
									} else {
										singleButton.show()
										multiButton.hide()
									}
								}
							} else {
								// A non-buyable SKU shows either the notify-me button, styled by
								// its isNotified state, or the out-of-stock label, never both.
								if(DmUiHelper.shouldShowNotifyMeButton(sku)){
									DmUiHelper.applyNotifyMeButtonStyle(
										notifyMe,
										context,
										AppUtils.getNotifyMePlpSlpText(),
										AppUtils.getNotifiedPlpSlpText(),
										sku!!.isNotified,
										binding.ivNotify,
										binding.tvNotifyMe
									)
									binding.layoutOutOfStock.hide()
									singleButton.hide()
									multiButton.hide()
									quantityControls.hide()
								}else{
									binding.layoutOutOfStock.show()
									notifyMe.hide()
									singleButton.hide()
									multiButton.hide()
									quantityControls.hide()
								}
								hideProductImage = true
							}
						} else {
							addedBuy.hide()
							hideProductImage = true
						}

						// Any exception while building the URL or loading the image is swallowed,
						// so an image failure does not stop the rest of the bind.
						try {
							val imageUrl = buildHighlightImageUrl(sku)
							ViewHelper.loadImageWithFade(imageUrl, binding.ivProduct, hideProductImage)
						} catch (ex: Exception) {
						}

						val mrp: TextView = binding.tvTaxMessage
						val mrpValue: TextView = binding.tvMrp

						// A missing or non-positive MRP blanks both the MRP and the tax message.
						if (ViewHelper.isPositiveNumber(sku?.priceMRP)) {
							mrpValue.text = "MRP ${context.getString(R.string.in_rs_symbol)} ${ViewHelper.formatDecimal(sku?.priceMRP)}"

							// The tax message comes from the PLP config and falls back to the
							// inclusive-taxes string when it is missing or empty.
							var taxString: String = DmUiHelper.getPlpV2()?.mrpTaxMsg ?: ""

							if(StringUtils.length(taxString) == 0){
								taxString = com.bumptech.glide.SharedAppState.application?.getString(R.string.txt_inclusive_taxes) ?: ""
							}
							mrp.text = taxString
						} else {
							mrpValue.text = ""
							mrp.text = ""
						}

						val dmart: TextView = binding.tvStoreLabel
						val sale: TextView = binding.tvSalePrice

						// A missing or non-positive sale price blanks the store label and the
						// price.
						if (ViewHelper.isPositiveNumber(sku?.priceSALE)) {
							dmart.text = "Acme "
							val finalPrice = context.getString(R.string.in_rs_symbol) + " " + ViewHelper.formatDecimal(sku?.priceSALE)
							sale.text = finalPrice

							// The strike-through is set only when the sale price differs from the
							// MRP. Otherwise the strike-through flag is cleared, because a recycled holder could
							// still carry the strike-through from an earlier product.
							if (sku?.priceSALE != sku?.priceMRP) {
								mrpValue.paintFlags = mrpValue.paintFlags  or Paint.STRIKE_THRU_TEXT_FLAG
							} else {
								mrpValue.paintFlags = mrpValue.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
							}
						} else {
							dmart.text = ""
							sale.text = ""
						}

						val plpContext = mPlpWidgetContext as WidgetContext?
						val savingsType = plpContext?.savingsType
						// Only savingsType "percent" shows the percent badge; "savings", any other
						// value or a null context all use the holder's savings badge.
						if (savingsType == "savings") {
							holder.setSavingsBadge(sku)
						} else if (savingsType == "percent") {
							val percent: String = sku?.savingPercentage.toString()
							val savingPercentage =  !percent.isNullOrEmpty() && (percent.toDoubleOrNull() ?: 0.0) != 0.0
							val savingPercentLayout = binding.layoutSavingPercent
							if (savingPercentage) {
								savingPercentLayout.show()
								val highlightText = StringBuilder()
									.append(sku?.savingPercentage)
									.append(" % OFF")
								binding.tvSavingPercent.text = highlightText.toString()
							} else savingPercentLayout.invisible()
						} else {
							holder.setSavingsBadge(sku)
						}

						// Each bind attaches new listeners that capture this row's SKU, item and
						// position, replacing those left from the holder's previous row.
						val onTapDelegate = mOnTabClick as ListAction?
						singleButton.setOnClickListener(
							ProductClickListener(
								sku,
								holder,
								plpContext,
								onTapDelegate,
								position,
								0 )
						)

						multiButton.setOnClickListener(
							ProductClickListener(
								holder,
								position,
								item,
								onTapDelegate,
								plpContext
							)
						)

						// The plus button and the quantity container both get
						// QuantityClickListener2, built through two different constructor argument
						// orders.
						binding.ivPlus.setOnClickListener(
							QuantityClickListener2(
								sku,
								holder,
								plpContext,
								item,
								position,
								onTapDelegate)

						)

						qtyContainer.setOnClickListener(
							QuantityClickListener2(
								sku,
								item,
								holder,
								position,
								onTapDelegate,
								plpContext
							)
						)

						// Notify-me dispatches kind 13 with the SKU; the row tap below dispatches
						// kind 12 with the whole item.
						notifyMe.setOnClickListener( DispatchClickListener(13,
							sku, holder))

						val tagContext = context
						val tagClickAction = OrderHeaderAction(tagContext, 3)
						// bindPromotionStrip returns whether a promotion is shown; when one is,
						// the recently-bought label is hidden instead of being set.
						val hasPromotion = UiUtils.bindPromotionStrip(
							sku,
							binding.layoutPromotion.promotionContainer,
							binding.layoutPromotion.tvPromotion,
							binding.layoutPromotion.ivPromotion,
							tagClickAction,
							false
						)

						val recentlyPrompt = binding.tvRecentlyBought
						if (hasPromotion) {
							recentlyPrompt.hide()
						} else {
							val isBought = item?.mIsRecentlyBought ?: false
							// Otherwise the label is set from the item's mIsRecentlyBought flag,
							// which is false for a null item; any exception from invoke is
							// ignored.
							val recentlyBoughtAction = RecentlyBoughtLabelAction(
								recentlyPrompt,
								isBought,
								2
							)
							try {
								recentlyBoughtAction.invoke()
							} catch (ignored: Exception) {
							}
						}

						holder.itemView.setOnClickListener(
							DispatchClickListener(
								12,
								item,
								holder
							)
						)

						try {
							// findViewById yields null when the layout has no imgWishlist view,
							// and the resulting exception is caught, so the wishlist listener is
							// attached only when that view exists.
							holder.itemView.findViewById<ImageView>(R.id.imgWishlist).setOnClickListener(
								ClickHandler(
									item,
									this,
									holder,
									12
								)
							)
						} catch (ignored: Exception) {
						}

					}

					holder is FooterViewHolder -> {
						val widgetContext = mPlpWidgetContext as WidgetContext?
						val binding: HeaderTextBinding = holder.binding

						try {
							// The widget's thresold is compared with the adapter's thresoldLimit:
							// with a limit of 10, a thresold of 12 hides the footer and 4 shows
							// it. Any exception here also hides the footer.
							val thresold = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, widgetContext?.thresold)
							if (thresold >= thresoldLimit){
								binding.root.hide()
							} else {
								binding.root.show()
								// A missing or empty footerText falls back to the visitview_more
								// string.
								if (!widgetContext?.footerText.isNullOrEmpty()) {
									binding.tvFooter.text = widgetContext?.footerText
								} else {
									binding.tvFooter.text = holder.itemView.context.getString(
										R.string.visitview_more
									)
								}
							}
						} catch (ignored: Exception) {
							binding.root.hide()
						}

						holder.itemView.setOnClickListener(
							ClickDispatcher(this, 16)
						)
					}
				}

			}
			else -> {
				// Tab mode binds each row through BaseTabViewHolder.bind with its tab, its
				// position and a flag shared by all rows.
				val holder1 = holder as BaseTabViewHolder
				// true only when no tab has a non-blank display text
				var isTabTextVisible = true
				// The flag is recomputed over the whole tab list on every bind: tabs with texts
				// "", "  " and null give true, while a single tab reading "Veg" makes it false for
				// every row.
				if (mTabsList.isNotEmpty()) {
					for (tabsItem in mTabsList) {
						val displayText = tabsItem.displayText
						if (displayText != null && !displayText.isBlank()) {
							isTabTextVisible = false
							break
						}
					}
				}

				holder1.bind(
					mTabsList.get(position),
					position,
					isTabTextVisible
				)

			}
		}
	}

	companion object {
		@JvmField
		var isEnabled: Boolean = true

		/** The chip tab holder's name for [isEnabled] (the one-shot "scroll the selected tab into view" flag). */
		var enabled: Boolean
			get() = isEnabled
			set(value) {
				isEnabled = value
			}

		/**
		 * Values stored in mKind; they are private, so only the constructors choose a mode.
		 */
		private const val KIND_PLP_TABS_LIST = 0
		private const val KIND_ITEM = 1

		/**
		 * Row types for rail mode, derived from the null markers in getItemViewType.
		 */
		private const val VIEW_TYPE_ITEM = 0
		private const val VIEW_TYPE_PLP_ITEM_END = 1
		private const val VIEW_TYPE_PLP_ITEM_START = 2

		/**
		 * Public tab layout types, matched against Tab.type.
		 */
		const val VIEW_TYPE_TAB_CIRCLE: Int = 0
		const val VIEW_TYPE_TAB_THEMED: Int = 1
		const val VIEW_TYPE_TAB_VIEW_GROUP: Int = 2
		const val VIEW_TYPE_TAB_CHIP: Int = 3
	}

}

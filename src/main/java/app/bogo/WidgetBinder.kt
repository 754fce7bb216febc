/*
 * A multi-purpose object whose `mode` chooses which of its interfaces it actually serves. As a
 * home widget, mode 8 builds story cards, mode 13 hands back a ready view, and other modes show a
 * WebView from a link or from HTML. As an API callback, mode 0 routes a BoGo response, mode 23
 * filters promotions, and other modes apply app shortcuts; it also adds chips to a ChipGroup and
 * reacts to variant picks. The untyped slots `primary`, `secondary` and `tertiary` hold different
 * objects per mode, and every method casts them on that basis. For widgets, `initialize` must run
 * before `setWidgetContext` and `loadData`, because both read the binding it stores.
 */
package app.bogo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import network.ApiResponse
import address.session.DmUiHelper as AppConfig
import app.ui.binding.LinearRowBinding as ChipBinding
import bindings.StoriesBinding
import bindings.VariantSheetBinding
import bindings.WebWidgetBinding
import app.click2.ActionClickListener as ChipClickListener
import com.google.android.material.chip.ChipGroup
import com.google.gson.reflect.TypeToken
import network.ApiCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewUtils
import androidx.core.content.ContextCompat as ContextResources
import app.brirerio.ViewStyler as ChipStyleTask
import handlers.LongClickBlocker
import address.DefaultValueProvider as NoOpCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.hamburger.PersonalisedWidgetObject
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutResponse
import `in`.dmart.dpdp.DynamicProductDetailActivity
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.banner4.PromoNudgeManager as OfferRules
import shortcuts.ShortcutHelper
import app.errors.AppUtils as WidgetSpacing
import stories.StoryClickListener
import androidx.core.content.pm.ShortcutManagerCompat
import app.errors.AppUtils as UiHelper
import app.cart5.VariantCallback as VariantListener
import variantsheet.VariantSheetController
import app.errors.AppUtils as ViewTools
import app.homepage.quaretia2.QuaretiaWidget as HomeWidget
import widgets.VariantEvents
import app.homepage.quaretia2.WidgetCallback

@Suppress("UNCHECKED_CAST")
class WidgetBinder : VariantListener, HomeWidget, ApiCallback {

  // selects which of the behaviours below this instance serves
  @JvmField var mode: Int = 0
  /**
   * Holds the WidgetContext in mode 8, the WebWidgetBinding in the web modes, the view in mode 13,
   * the ChipGroup for chips, the no-body callback in mode 0, the offers callback in mode 23, the
   * VariantSheetBinding for variant picks and the ShortcutHelper in the shortcut mode.
   */
  @JvmField var primary: Any? = null
  /**
   * Holds the StoriesBinding in mode 8, the WidgetContext in the web modes, the Context for chips,
   * the BoGo success callback in mode 0, the OffersItem in mode 23, the VariantSheetController for
   * variant picks and the result callback in the shortcut mode.
   */
  @JvmField var secondary: Any? = null
  /**
   * Holds the parsed PersonalisedWidgetObject in mode 8, the DataModel in the web modes, the error
   * callback in mode 0 and the default error path, the empty-offers callback in mode 23, and the
   * Context read by onCancel and onSkuPicked.
   */
  @JvmField var tertiary: Any? = null

  companion object {
    @JvmField var instance: WidgetBinder? = null

    @JvmStatic
    fun appendUnderlinedLink(textView: TextView?, link: String?, color: Int) {
      val start = textView?.text?.length
      textView?.append(" ")
      textView?.append(AppViewHelpers.fromHtml("<u>%s</u>".format(link)))
      val end = textView?.text?.length
      if (start != null && end != null) {
        (textView?.text as Spannable?)?.setSpan(ForegroundColorSpan(color), start, end, 0)
      }
    }

  }

  constructor(mode: Int) {
    this.mode = mode
  }

  constructor(primary: Any?, secondary: Any?, tertiary: Any?, mode: Int) {
    this.mode = mode
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
  }

  /**
   * Chip mode: the group receives each chip, the context is used for image loading, and the click
   * function is kept in tertiary.
   */
  constructor(chipGroup: ChipGroup, context: Context, onItemClick: Function2<*, *, *>) {
    mode = 29
    primary = chipGroup
    secondary = context
    tertiary = onItemClick
  }

  /**
   * Mode 23 keeps the offers callback, the item passed back with it, and the callback run when no
   * qualifying promotion exists.
   */
  constructor(rules: OfferRules, onOffers: (OffersItem?, PromotionsResponseV2) -> Unit, offersItem: OffersItem?, onEmpty: () -> Unit) {
    mode = 23
    primary = onOffers
    secondary = offersItem
    tertiary = onEmpty
  }

  private fun onBindFirst(bindData: Any?) {}

  private fun onBindSecond(bindData: Any?) {}

  private fun onBindThird(bindData: Any?) {}

  private fun onWidgetContext(widgetContext: WidgetContext?) {}

  private fun onResetState() {}

  private fun onClearState() {}

  /**
   * Mode 8 keeps the context in primary and lays out the stories container at once, but only after
   * initialize has created the binding. Mode 13 ignores the context. Other modes only store it,
   * and applyWebLayout reads it later from loadData.
   */
  override fun setWidgetContext(widgetContext: WidgetContext?) {
    when (mode) {
      8 -> {
        primary = widgetContext
        val context = (secondary as StoriesBinding?)?.root?.context
        if (context != null) {
          val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
          // The first value of the pair becomes the top margin and the second the bottom margin;
          // the horizontal margins stay zero.
          val margins = WidgetSpacing.widgetMargins(context, widgetContext)
          params.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())
          AppConfig.applyTheme((secondary as StoriesBinding?)?.root?.context, widgetContext?.setTheme, params)
          (secondary as StoriesBinding?)?.container?.layoutParams = params
        }
      }
      13 -> {}
      else -> secondary = widgetContext
    }
  }

  /**
   * Each path ends in exactly one of onReady or onFailed. Any exception, including one from a bad
   * colour string, turns the whole widget into a failure.
   */
  override fun loadData(data: Any?, callback: WidgetCallback) {
    when (mode) {
      8 -> try {
        if (data == null) {
          callback.onFailed()
          return
        }
        // The Gson round trip turns whatever object arrives, such as a map, into a
        // PersonalisedWidgetObject.
        tertiary = Gson().fromJson(Gson().toJson(data), object : TypeToken<PersonalisedWidgetObject>() {}) as PersonalisedWidgetObject?
        val context = (secondary as StoriesBinding?)?.root?.context
        if (context != null) {
          // A missing context or zero stories falls through to onFailed below instead of returning
          // an empty container.
          val size = (tertiary as PersonalisedWidgetObject?)?.stories?.size ?: 0
          if (size >= 1) {
            val stories = (tertiary as PersonalisedWidgetObject?)?.stories!!
            for (story in stories) {
              if (story != null) {
                // The card is inflated without a parent, so it is attached only when it is added
                // to the container further down.
                val view = LayoutInflater.from(context).inflate(2131559113, null)
                val titleView = view?.findViewById<TextView>(2131365503)
                val cardView = view?.findViewById<LinearLayout>(2131363229)
                val subTextView = view?.findViewById<TextView>(2131365504)
                val bottomTextView = view?.findViewById<TextView>(2131365502)
                val clickArea = view?.findViewById<LinearLayout>(2131363228)
                // The title is shown and coloured only when it has text; otherwise it keeps its
                // layout state.
                if (ViewUtils.hasText(story.titleText)) {
                  UiHelper.show(titleView)
                  titleView?.text = story.titleText
                  if (ViewUtils.hasText(story.titleFontColor) && titleView != null) {
                    titleView.setTextColor(Color.parseColor(story.titleFontColor))
                  }
                }
                // Each card gets its own drawable. The fill comes from the widget bgColor or a
                // resource colour, and the border uses the same width whether the colour comes
                // from borderColor or from a resource.
                val drawable = GradientDrawable()
                val widgetContext = primary as WidgetContext?
                if (ViewUtils.hasText(widgetContext?.bgColor)) {
                  drawable.setColor(Color.parseColor((primary as WidgetContext?)?.bgColor))
                } else {
                  drawable.setColor(ContextResources.getColor(context, 2131099858))
                }
                if (ViewUtils.hasText((primary as WidgetContext?)?.borderColor)) {
                  val strokeWidth = context.resources.getDimensionPixelSize(2131165427)
                  drawable.setStroke(strokeWidth, Color.parseColor((primary as WidgetContext?)?.borderColor))
                } else {
                  drawable.setStroke(context.resources.getDimensionPixelSize(2131165427), ContextResources.getColor(context, 2131099874))
                }
                drawable.setCornerRadius(context.resources.getDimensionPixelSize(2131165428).toFloat())
                cardView?.background = drawable
                // The bottom link is considered only when the subtext is present, so a story with
                // bottomText but no subText shows no link.
                if (ViewUtils.hasText(story.subText)) {
                  val subText = story.subText
                  subTextView?.text = subText
                  if (ViewUtils.hasText(story.subTextFontColor) && subTextView != null) {
                    subTextView.setTextColor(Color.parseColor(story.subTextFontColor))
                  }
                  if (ViewUtils.hasText(story.bottomText)) {
                    UiHelper.show(bottomTextView)
                    val linkColor = if (ViewUtils.hasText((primary as WidgetContext?)?.hyperlinkColor)) {
                      Color.parseColor((primary as WidgetContext?)?.hyperlinkColor)
                    } else {
                      // This fallback colour is used whenever the widget context gives no
                      // hyperlinkColor.
                      Color.parseColor("#BF3925")
                    }
                    appendUnderlinedLink(bottomTextView, story.bottomText, linkColor)
                  }
                }
                // The listener receives the story, the context and this binder, so a click is
                // handled per story.
                clickArea?.setOnClickListener(StoryClickListener(story, context, this, 0))
                val binding = secondary as StoriesBinding?
                binding?.container?.addView(view)
              }
            }
            // This is reached only after every non-null story was added; null entries are skipped
            // silently.
            callback.onReady((secondary as StoriesBinding?)?.root)
            return
          }
        }
        callback.onFailed()
      } catch (e: Exception) {
        callback.onFailed()
      }
      13 -> {
        try {
          // Mode 13 returns the view stored at construction without touching the data argument.
          callback.onReady(primary as View?)
          return
        } catch (e: Exception) {
          callback.onFailed()
        }
        callback.onFailed()
      }
      else -> try {
        // A DataModel is used as is; any other shape is converted through a Gson round trip.
        tertiary = if (data is DataModel) data
        else Gson().fromJson(Gson().toJson(data), object : TypeToken<DataModel>() {}) as DataModel?
        applyWebLayout()
        val widgetContext = secondary as WidgetContext?
        if (widgetContext?.widgetDataType == "link") {
          val htmlLink = (tertiary as DataModel?)?.htmlLink
          if (htmlLink != null) {
            val binding = primary as WebWidgetBinding?
            if (binding != null) {
              val webView = binding.webView
              webView.settings.javaScriptEnabled = true
              webView.webViewClient = WebViewClient()
              webView.webChromeClient = WebChromeClient()
              webView.loadUrl(htmlLink)
            }
          }
        } else {
          loadHtmlData((tertiary as DataModel?)?.htmlData)
        }
        (primary as WebWidgetBinding?)?.webView?.setOnLongClickListener(LongClickBlocker())
        // The root is reported ready even when no content was loaded.
        callback.onReady((primary as WebWidgetBinding?)?.root)
      } catch (e: Exception) {
        callback.onFailed()
      }
    }
  }

  /**
   * The callback shape depends on mode: mode 0 passes the body and code, mode 23 passes nothing,
   * and other modes pass the body only.
   */
  override fun onError(body: ErrorBody?, code: Int) {
    when (mode) {
      0 -> (tertiary as (ErrorBody?, Int) -> Unit).invoke(body, code)
      23 -> (tertiary as () -> Unit).invoke()
      else -> (tertiary as (ErrorBody?) -> Unit).invoke(body)
    }
  }

  /** Adds the chip of [item] to the group, under the name the chip widgets call. */
  fun bindChip(item: ChipItem?) = addChip(item)

  /**
   * Text that is null or blank adds nothing and throws nothing. Each child lookup runs in order,
   * and missingId always holds the id being searched for, so the exception below names the first
   * view that is missing.
   */
  fun addChip(item: ChipItem?) {
    val text = item?.text
    if (!text.isNullOrBlank()) {
      val chipGroup = primary as ChipGroup
      val view = LayoutInflater.from(chipGroup.context).inflate(2131558555, null, false)
      var missingId = 2131362846
      val badgeIcon = ViewTools.findChild(view, 2131362846) as ImageView?
      if (badgeIcon != null) {
        missingId = 2131362934
        val leftIcon = ViewTools.findChild(view, 2131362934) as ImageView?
        if (leftIcon != null) {
          missingId = 2131363004
          val rightIcon = ViewTools.findChild(view, 2131363004) as ImageView?
          if (rightIcon != null) {
            missingId = 2131363271
            val container = ViewTools.findChild(view, 2131363271) as LinearLayout?
            if (container != null) {
              val root = view as LinearLayout
              val label = ViewTools.findChild(view, 2131364686) as TextView?
              if (label != null) {
                val binding = ChipBinding(root, badgeIcon, leftIcon, rightIcon, container, label)
                val chip = item!!
                label.text = chip.text
                try {
                  // A null or malformed textColor is ignored, and the label keeps its layout
                  // colour.
                  binding.label.setTextColor(Color.parseColor(chip.textColor))
                } catch (e: Exception) {
                }
                // Failures in the style task are swallowed, so the chip is still added unstyled.
                val styleTask = ChipStyleTask(binding, this, chip, 9)
                try {
                  styleTask.invoke()
                } catch (e: Exception) {
                }
                // Both side icons are hidden first. An iconAlignment of "right", in any case, then
                // shows the right icon; any other value shows the left one.
                AppViewHelpers.setGone(leftIcon)
                AppViewHelpers.setGone(rightIcon)
                val iconPath = chip.iconPath
                val context = secondary as Context?
                var iconView: ImageView = leftIcon
                if (!iconPath.isNullOrBlank()) {
                  val url = ViewTools.imageBaseUrl() + chip.iconPath
                  if (chip.iconAlignment.equals("right", ignoreCase = true)) {
                    AppViewHelpers.setVisible(rightIcon)
                    iconView = rightIcon
                  } else {
                    AppViewHelpers.setVisible(leftIcon)
                  }
                  ViewUtils.loadImage(NoOpCallback(9), NoOpCallback(9), context, iconView, url)
                }
                // Invisible rather than gone, so the badge keeps its space even when no
                // badgeIconPath is set.
                AppViewHelpers.setInvisible(badgeIcon)
                val badgeIconPath = chip.badgeIconPath
                if (!badgeIconPath.isNullOrBlank()) {
                  AppViewHelpers.setVisible(badgeIcon)
                  val url = ViewTools.imageBaseUrl() + chip.badgeIconPath
                  ViewUtils.loadImage(NoOpCallback(9), NoOpCallback(9), context, badgeIcon, url)
                }
                // The click listener goes on the inner container, not on the root that is added to
                // the group.
                container.setOnClickListener(ChipClickListener(25, this, chip))
                chipGroup.addView(root)
                return
              }
              missingId = 2131364686
            }
          }
        }
      }
      // Reached only when a required child view was not found.
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  /**
   * Details are refreshed only when tertiary is a DynamicProductDetailActivity; any other context
   * does nothing.
   */
  override fun onCancel() {
    val context = tertiary as Context?
    if (context is DynamicProductDetailActivity) {
      context.refreshDetails()
    }
  }

  /**
   * The variant text is shown only when it is non-empty, while the info text is set even to null.
   * The list then scrolls to the picked position, and the whole adapter is redrawn.
   */
  override fun onSkuPicked(position: Int, sku: ProductSKU?) {
    val binding = primary as VariantSheetBinding
    val variantText = binding.variantText as TextView
    val variantTextValue = sku?.variantTextValue
    if (variantTextValue != null && variantTextValue.length > 0) {
      variantText.visibility = View.VISIBLE
      variantText.text = variantTextValue
    } else {
      variantText.visibility = View.GONE
    }
    (binding.variantInfo as TextView).text = sku?.variantInfoTxtValue
    val context = tertiary as Context?
    val controller = secondary as VariantSheetController
    VariantEvents.track(context, sku)
    (binding.variantList as RecyclerView).scrollToPosition(position)
    controller.adapter?.notifyDataSetChanged()
  }

  fun loadHtmlData(data: String?) {
    val body = data.orEmpty()
    val html = StringBuilder()
    val prefix = AppConfig.commonMsg()?.androidWrapper?.wrapperPrefix
    html.append(
      prefix
        ?: "<html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>"
    ).append(body)
    html.append(AppConfig.commonMsg()?.androidWrapper?.wrapperSuffix ?: "</body></html>")

    val htmlDocument = html.toString()
    (primary as WebWidgetBinding?)?.webView?.loadDataWithBaseURL("file:///android_res/font/", htmlDocument, "text/html", "UTF-8", null)
  }

  /**
   * Does nothing until initialize has stored the binding. Margins and theme come from the
   * WidgetContext in secondary and are applied to the WebView.
   */
  fun applyWebLayout() {
    val context = (primary as WebWidgetBinding?)?.root?.context
    if (context != null) {
      val widgetContext = secondary as WidgetContext?
      val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      val margins = WidgetSpacing.widgetMargins(context, widgetContext)
      params.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())
      AppConfig.applyTheme(context, (secondary as WidgetContext?)?.setTheme, params)
      (primary as WebWidgetBinding?)?.webView?.layoutParams = params
    }
  }

  override fun onResponse(response: ApiResponse?, code: Int) {
    when (mode) {
      0 -> {
        // A null response or a null body both lead to the no-argument callback; only a present
        // BoGoResponse reaches the success callback.
        val bogo = if (response != null) response.body as BoGoResponse? else null
        if (bogo == null) {
          (primary as () -> Unit).invoke()
        } else {
          (secondary as (BoGoResponse) -> Unit).invoke(bogo)
        }
      }
      23 -> {
        // Shipping-level, order-level and product-level promotions are collected when
        // OfferRules.hasDetails accepts their details. The list only decides which callback runs,
        // and the offers callback receives the full response, not the list. For example, no
        // shipping offers and two order offers, one accepted, give a list of size 1, so onOffers
        // runs.
        val promotions = response?.body as PromotionsResponseV2?
        val list = ArrayList<PromotionsObj>()
        if (promotions != null) {
          val shippingLevelPromotions = promotions.eligiblePromotions?.shippingLevelPromotions
          if (shippingLevelPromotions != null) {
            for (obj in shippingLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        if (promotions != null) {
          val orderLevelPromotions = promotions.eligiblePromotions?.orderLevelPromotions
          if (orderLevelPromotions != null) {
            for (obj in orderLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        if (promotions != null) {
          val productLevelPromotions = promotions.eligiblePromotions?.productLevelPromotions
          if (productLevelPromotions != null) {
            for (obj in productLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        if (promotions != null && !list.isEmpty()) {
          (primary as (OffersItem?, PromotionsResponseV2) -> Unit).invoke(secondary as OffersItem?, promotions)
        } else {
          (tertiary as () -> Unit).invoke()
        }
        // Browsing-level promotions are saved whichever callback ran; a null value is saved as the
        // JSON text "null". The cached copy is cleared so it no longer holds the previous value,
        // and any error is ignored.
        val browsingLevelPromotions = promotions?.eligiblePromotions?.browsingLevelPromotions
        try {
          val json = Gson().toJson(browsingLevelPromotions)
          SharedPrefs.putString("keyBrowsingOffers", json)
          com.bumptech.glide.ListingProductHelper.cachedBrowsingOffers = null
        } catch (e: Exception) {
        }
      }
      else -> {
        // Shortcuts are updated only when enable is exactly the string "true". The update runs on
        // an IO coroutine that is not awaited, so the result callback can run before it finishes.
        // Any other value removes all dynamic shortcuts, with errors ignored.
        val shortcutResponse = response?.body as ShortcutResponse?
        val helper = primary as ShortcutHelper
        val enable = shortcutResponse?.androidShortcuts?.enable
        if (enable == "true") {
          val shortcuts = shortcutResponse!!.androidShortcuts
          val list = shortcuts?.shortcutList
          CoroutineScope(Dispatchers.IO).launch {
            helper.updateShortcuts(list)
          }
        } else {
          try {
            val context = helper.context
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
          } catch (e: Exception) {
          }
        }
        (secondary as (ShortcutResponse?) -> Unit).invoke(response?.body as ShortcutResponse?)
      }
    }
  }

  /**
   * Mode 8 asserts that the binding exists, so calling getView before initialize throws.
   */
  override fun getView(): View? {
    return when (mode) {
      8 -> (secondary as StoriesBinding?)!!.root
      13 -> primary as View?
      else -> (primary as WebWidgetBinding?)?.root
    }
  }

  override fun bindData(data: Any?) {
  }

  /**
   * In mode 8, a null context leaves the binding unset. A missing container throws with its
   * resource name, and the binding wraps the inflated root and that container.
   */
  override fun initialize(context: Context?) {
    when (mode) {
      8 -> if (context != null) {
        val view = LayoutInflater.from(context).inflate(2131559114, null, false)
        val container = ViewTools.findChild(view, 2131363230) as LinearLayout?
        if (container == null) {
          val resourceName = view.resources.getResourceName(2131363230)
          throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        secondary = StoriesBinding(view as LinearLayout, container, 2)
      }
      else -> {
        // In the web modes, the inflated root is itself the WebView, so it is passed as both the
        // root and the webView of the binding.
        val view = LayoutInflater.from(context).inflate(2131558828, null, false)
        if (view == null) {
          throw NullPointerException("rootView")
        }
        val webView = view as WebView
        primary = WebWidgetBinding(webView, webView, 2)
      }
    }
  }

}

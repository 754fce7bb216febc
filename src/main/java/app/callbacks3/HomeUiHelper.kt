/*
 * Drives the home page header: it picks a header theme from the tab data and paints the status
 * bar, header, tabs row, segment card and cart badge from it. It also toggles the shimmer loader,
 * fills the error/retry screen, and offers JSON and string helpers for nudge configs and
 * placeholders. Layout work starts at applyTabLayout, which sets margins and then calls
 * bindHeader. bindHeader runs resolveHeaderTheme and then applyStatusBarTheme, which may call
 * setStatusBarTextDark. Config flags and texts come from DmUiHelper.getDhpPage() and fall back to
 * string resources when empty; the instance only holds a busy flag and forwards to companion
 * functions.
 */
package app.callbacks3

import address.session.DmUiHelper
import app.base.BaseActivity
import app.cart4.CallbackClickListener
import address.DefaultValueProvider as ImageLoadCallback
import app.home.RoundedOutlineProvider
import app.home.VisibilityAction
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import app.pref.ViewHelper
import app.databinding.HomePageBinding as DetailRowBinding
import app.databinding.HomeHeaderBinding as LoginBinding
import com.bumptech.glide.SharedAppState
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.SharedHelpers
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.errors.AppUtils.Companion.buildGradientDrawable
import extensions.dpToPx
import extensions.hideView
import extensions.isVisible
import extensions.showView
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageHeaderTheme
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.homepage_nordetra.TabsData
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj
import app.errors.AppUtils

/**
 * Companion functions carry all view logic and keep no state, so the instance forwarders can be
 * called on any HomeUiHelper; only busy is per instance.
 */
class HomeUiHelper {
	/**
	 * Clears busy under this object's monitor so the next tryAcquire can succeed; unlike
	 * tryAcquire it wakes no waiting threads.
	 */
	@Synchronized
	fun release() {
		busy = false
	}

	/**
	 * Check-and-set of busy under the monitor: returns false at once if already taken, never
	 * blocks, and on success wakes any thread waiting on this object.
	 */
	@Synchronized
	fun tryAcquire(): Boolean {
		if (busy) {
			return false
		}
		busy = true
		(this as Object).notifyAll()
		return true
	}

	/**
	 * True from a successful tryAcquire until release; logoAnimated reports this same flag.
	 */
	var busy = false

	/* The home page's calls (HomePageFragment names them so). */
	val logoAnimated: Boolean get() = busy

	fun applyTabTheme(activity: BaseActivity?, binding: DetailRowBinding?, layout: String, data: TabsData?, tabs: ArrayList<Tab>) =
		applyTabLayout(activity, binding, layout, data, tabs)

	fun hideShimmer(binding: DetailRowBinding?) = stopShimmer(binding)

	fun showShimmer(binding: DetailRowBinding?) = startShimmer(binding)

	/**
	 * Removes only one leading slash: "/a/b" gives "a/b", "//x" gives "/x", and null stays null.
	 */
	fun buildWidgetUrl(url: String?): String? = stripLeadingSlash(url)

	/**
	 * The Boolean in the returned pair is true when the top-level tab theme was chosen and false
	 * when the selected tab's own theme was.
	 */
	fun getHeaderTheme(data: TabsData?, tabs: ArrayList<Tab>) = resolveHeaderTheme(data, tabs)

	fun applyStatusBarTheme(activity: BaseActivity?, theme: HomePageHeaderTheme) = Companion.applyStatusBarTheme(activity, theme)

	companion object {
		// Pure negation of isNudgeChanged, so a saved item without widgetData never counts as the
		// same config even when versions match.
		fun isSameConfig(saved: InAppNudgeConfigItem, item: InAppNudgeConfigItem): Boolean = !isNudgeChanged(saved, item)

		// Changed if updateVersion differs, or if versions match but the saved item has no
		// widgetData; e.g. both at version "3" with saved widgetData null gives true.
		fun isNudgeChanged(objectExist: InAppNudgeConfigItem, incNudge: InAppNudgeConfigItem): Boolean {
			return if (objectExist.updateVersion != incNudge.updateVersion) true else null == objectExist.widgetData
		}

		// Takes the selected tab, or the first tab if none is selected. Its theme is used only
		// when there are at least two tabs and its headerBgImgColor is non-blank. Otherwise it
		// returns data.tabThemeV2's theme, or a default HomePageHeaderTheme when that is absent.
		// Example: a single tab with a full theme is ignored and the result is (topTheme, true);
		// an empty list also yields the top theme.
		fun resolveHeaderTheme(
			data: TabsData?,
			tabsList: ArrayList<Tab>
		): Pair<HomePageHeaderTheme, Boolean> {
			val selectedTab = tabsList.firstOrNull { it.isSelected } ?: tabsList.firstOrNull()
			val segmentTheme = if (tabsList.size >= 2) {
				selectedTab?.homePageHeaderTheme
			} else {
				null
			}
			val topTheme = data?.tabThemeV2?.homePageHeaderTheme ?: HomePageHeaderTheme()
			return if (segmentTheme != null && !segmentTheme.headerBgImgColor.isNullOrBlank()) {
				Pair(segmentTheme, false)
			} else {
				Pair(topTheme, true)
			}
		}

		fun stripLeadingSlash(value: String?): String? {
			return if (value != null && value.startsWith("/")) value.substring(1) else value
		}

		// Picks a view from the wishlistButton layout by scrollConfig. "1" gives the first child,
		// "2" the second child only when there is more than one tab, and "3" null. Any other value
		// gives the layout itself. A missing or childless layout returns null, and an exception
		// while choosing falls back to the layout.
		@JvmStatic
		fun findTabView(
			binding: DetailRowBinding?,
			tabsList: ArrayList<Tab>,
			scrollConfig: String
		): View? {
			val layout = if (null != binding) binding.wishlistButton as LinearLayout
			else null
			if (null == layout || layout.childCount <= 0) {
				return null
			}
			return try {
				when (scrollConfig) {
					"1" -> layout.getChildAt(0)
					"2" -> if (tabsList.size > 1) layout.getChildAt(1)
					else null

					"3" -> null
					else -> layout
				}
			} catch (e: Exception) {
				layout
			}
		}

		// True only when both popupImagePath and popupTncDescription are non-null and non-blank; a
		// null object gives false.
		fun hasPopupContent(obj: OfferDetailsObj?): Boolean {
			var hasContent = false
			if (obj != null) {
				val imagePath = obj.popupImagePath
				if (imagePath != null && !imagePath.isBlank()) {
					val description = obj.popupTncDescription
					if (description != null && !description.isBlank()) {
						hasContent = true
					}
				}
			}
			return hasContent
		}

		// Acts only while the shimmer is visible, mirroring startShimmer, which acts only while it
		// is hidden, so repeated calls do nothing.
		@JvmStatic
		fun stopShimmer(binding: DetailRowBinding?) {
			if (binding != null) {
				val shimmer = binding.ratingBar as ShimmerFrameLayout
				if (shimmer.isVisible()) {
					shimmer.stopShimmer()
					shimmer.hideView()
				}
			}
		}

		// Depth-first search for a key/value pair anywhere in the tree. Nested objects and arrays
		// are recursed into, and only primitive or null entries are compared. Values are compared
		// as their JSON text with surrounding quotes trimmed, so the number 7 matches "7" and a
		// JSON null matches "null". Primitives sitting directly in arrays have no key and never
		// match. A top-level primitive, null element or exception gives false.
		fun hasMatchingEntry(element: JsonElement?, targetKey: String, targetValue: String): Boolean {
			return try {
				when (element) {
					is JsonObject -> {
						val obj: JsonObject = element.asJsonObject
						for (entry in obj.entrySet()) {
							val key = entry.key
							val value = entry.value
							if (value !is JsonPrimitive && value !is JsonNull) {
								if (hasMatchingEntry(value, targetKey, targetValue)) {
									return true
								}
								continue
							}
							if (key == targetKey &&
								value.toString().trim('"') == targetValue
							) {
								return true
							}
						}
					}

					is JsonArray -> {
						val array: JsonArray = element.asJsonArray
						for (child in array) {
							if (hasMatchingEntry(child, targetKey, targetValue)) {
								return true
							}
						}
					}
				}
				false
			} catch (e: Exception) {
				false
			}
		}

		// Replaces each "#key" with its value in map iteration order, so a value holding another
		// "#key" may be replaced by a later entry; e.g. "Hi #name" with name to "A" gives "Hi A".
		// Null text stays null.
		fun replacePlaceholders(text: String?, valuesMap: Map<String, String>): String? {
			var result = text
			for ((key, value) in valuesMap) {
				if (result != null) {
					result = result.replace("#$key", value)
				} else {
					result = null
				}
			}
			return result
		}

		// The change is gated by a config flag with a resource fallback. On API 30+ only the
		// light-status-bar appearance bit is masked, leaving other appearance bits as they were.
		// On API 23 to 29 systemUiVisibility is overwritten with just that flag or 0, and below 23
		// nothing happens; failures are swallowed.
		fun setStatusBarTextDark(activity: BaseActivity, dark: Boolean) {
			val cfg = DmUiHelper.getDhpPage()
			var changeSetting = cfg?.statusBarTextColorChangeEnabled
			// falls back to the bundled string resource when the page config has no value
			if (changeSetting == null || changeSetting.length == 0) {
				val app = SharedAppState.application
				changeSetting = if (null == app) "" else app.getString(2131952093)
			}
			// Only the exact string "true" enables the change; "TRUE" or "1" leave the status bar
			// untouched.
			if (changeSetting != "true") {
				return
			}
			try {
				if (Build.VERSION.SDK_INT >= 30) {
					val win = activity.window
					val ctrl = if (null == win) null else win.insetsController
					ctrl?.let {
						it.setSystemBarsAppearance(
							if (dark) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
							WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
						)
					}
				} else if (Build.VERSION.SDK_INT >= 23) {
					val win = activity.window
					val decor = if (null == win) null else win.decorView
					decor?.systemUiVisibility = if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
				}
			} catch (_: Exception) {
			}
		}

		// On API 30+ only the text darkness is applied. Below that, the background colour is set
		// only when statusBarBgColorChangeEnabled (or its resource fallback) is exactly "true",
		// and text darkness follows from setStatusBarTextDark. A null activity does nothing.
		fun applyStatusBarTheme(activity: BaseActivity?, theme: HomePageHeaderTheme) {
			if (null == activity) {
				return
			}
			if (Build.VERSION.SDK_INT >= 30) {
				setStatusBarTextDark(activity, theme.statusBarDarkText == "true")
			} else {
				val cfg = DmUiHelper.getDhpPage()
				var changeSetting = cfg?.statusBarBgColorChangeEnabled
				if (changeSetting == null || changeSetting.length == 0) {
					val app = SharedAppState.application
					changeSetting =
						if (null == app) "" else app.getString(2131952092)
				}
				if (changeSetting == "true") {
					// A null colour uses the fallback hex. A blank one also uses the fallback and
					// forces light-background text off (dark = false). An unparseable colour falls
					// back too but still honours the theme's statusBarDarkText.
					val hex = theme.statusBarColor?.trim() ?: "#b4dfbe"
					if (hex.isBlank()) {
						try {
							activity.window?.statusBarColor = Color.parseColor("#b4dfbe")
						} catch (_: Exception) {
						}
						setStatusBarTextDark(activity, false)
					} else {
						activity.window?.let {
							it.statusBarColor = try {
								Color.parseColor(hex)
							} catch (e: Exception) {
								Color.parseColor("#b4dfbe")
							}
						}
						setStatusBarTextDark(activity, theme.statusBarDarkText == "true")
					}
				}
			}
		}

		// For "SEGMENT" (case-insensitive) the chip card gets 12/8 dp margins and the side row 4
		// dp margins with no padding. Otherwise the card margins are zeroed and the side row gets
		// 8 dp horizontal padding with clipToPadding off, so items scroll through the padding.
		// Both branches then call bindHeader; a null binding, activity or context changes nothing.
		fun applyTabLayout(
			activity: BaseActivity?,
			binding: DetailRowBinding?,
			newTabLayout: String,
			tabData: TabsData?,
			tabsList: ArrayList<Tab>
		) {
			if (null != binding && activity != null) {
				val isSegment = newTabLayout.equals("SEGMENT", true)
				val sideRow = binding.sideRow as RecyclerView
				val chipHost = binding.chipHost as CardView
				if (isSegment) {
					val ctx = binding.headerRow.context
					if (null != ctx) {
						val chipParams = (chipHost.getLayoutParams() as ViewGroup.MarginLayoutParams)
						chipParams.setMargins(dpToPx(12, ctx), dpToPx(8, ctx), dpToPx(12, ctx), dpToPx(8, ctx))
						chipHost.setLayoutParams(chipParams)
						val sideParams = (sideRow.getLayoutParams() as ViewGroup.MarginLayoutParams)
						sideParams.setMargins(dpToPx(4, ctx), dpToPx(4, ctx), dpToPx(4, ctx), dpToPx(4, ctx))
						sideRow.setLayoutParams(sideParams)
						sideRow.setPadding(0, 0, 0, 0)
						bindHeader(activity, binding, tabData, tabsList, true)
					}
				} else {
					val ctx = binding.headerRow.context
					if (null != ctx) {
						val chipParams = (chipHost.getLayoutParams() as ViewGroup.MarginLayoutParams)
						chipParams.setMargins(0, 0, 0, 0)
						chipHost.setLayoutParams(chipParams)
						val sidePad = dpToPx(8, ctx)
						sideRow.setPadding(sidePad, 0, sidePad, 0)
						sideRow.setClipToPadding(false)
						bindHeader(activity, binding, tabData, tabsList, false)
					}
				}
			}
		}

		// Applies the resolved theme in a fixed order: status bar, icon and badge colours, header
		// background, tabs row background, bottom shadow, then segment card style. Null or blank
		// colour fields fall back to the literal defaults.
		fun bindHeader(
			activity: BaseActivity,
			binding: DetailRowBinding,
			data: TabsData?,
			tabsList: ArrayList<Tab>,
			isSegment: Boolean
		) {
			val ctx = binding.headerRow.context
			val resolved = resolveHeaderTheme(data, tabsList)
			val theme = resolved.first
			val headerImage = binding.shareButton as ImageView
			val headerCard = binding.rootView as RelativeLayout
			// Without a context nothing is themed; the header is cleared and its image hidden.
			if (null == ctx) {
				headerCard.background = null
				headerImage.hideView()
				return
			}

			applyStatusBarTheme(activity, theme)

			val iconTint = theme.headerTextAndIconColor?.takeIf { !it.isBlank() } ?: "#373737"
			val cartBg = theme.cartValueBGColor?.takeIf { !it.isBlank() } ?: "#ffc72d"
			val cartText = theme.cartValueTextColor?.takeIf { !it.isBlank() } ?: "#373737"

			// cart box + icons
			val cart = binding.badge as LoginBinding
			val badgeText = cart.cartValueText as TextView

			try {
				(cart.headerIcon as ImageView).imageTintList = ColorStateList.valueOf(SharedHelpers.parseColorOrDefault(iconTint, "#373737"))
			} catch (_: Exception) {
			}
			val startIcon = cart.startIcon as ImageView
			// The green fallback is used only if parsing the tint throws, not when
			// parseColorOrDefault returns its own default.
			val startTint = try {
				ColorStateList.valueOf(SharedHelpers.parseColorOrDefault(iconTint, "#373737"))
			} catch (_: Exception) {
				ColorStateList.valueOf(SharedHelpers.parseColorOrDefault("#25A541", "#25A541"))
			}
			startIcon.imageTintList = startTint
			val endTint = try {
				ColorStateList.valueOf(SharedHelpers.parseColorOrDefault(iconTint, "#373737"))
			} catch (_: Exception) {
				ColorStateList.valueOf(SharedHelpers.parseColorOrDefault("#25A541", "#25A541"))
			}
			(cart.endIcon as ImageView).imageTintList = endTint

			try {
				badgeText.setTextColor(SharedHelpers.parseColorOrDefault(cartText, "#373737"))
			} catch (_: Exception) {
			}

			// mutate() gives the badge its own drawable state, so tinting it does not recolour
			// other views sharing the same background resource.
			try {
				val btnCounter = badgeText.background
				val bgColor = SharedHelpers.parseColorOrDefault(cartBg, "#ffc72d")
				if (btnCounter != null) {
					val mutated = btnCounter.mutate()
					if (null != mutated) mutated.setTint(bgColor)
				}
				badgeText.background = btnCounter
			} catch (_: Exception) {
			}

			// headerBgImgColor has two meanings: when showImage is "true" it is an image path
			// appended to the banner base path, otherwise it is passed to buildGradientDrawable as
			// the header background.
			val hasHeaderBanner = (theme.showImage == "true")
			val bannerPath = theme.headerBgImgColor
			if (hasHeaderBanner) {
				headerCard.background = null
				headerImage.showView()
				val url = AppUtils.getBannerImagePath() + bannerPath
				ViewHelper.loadImageWithListeners(
					VisibilityAction(binding, 0),
					VisibilityAction(binding, 1),
					ctx,
					headerImage,
					url
				)
			} else {
				headerImage.hideView()
				val bg = buildGradientDrawable(
					ctx, bannerPath, "#000000", 0, 0,
					GradientDrawable.Orientation.TOP_BOTTOM
				)
				headerCard.background = bg
			}

			// tabs row backgrounds
			val tabsBgFlag = theme.showTabBgImage
			val tabsBgPath = theme.tabBgImgColor
			val usesTabBgImage = (tabsBgFlag == "true")
			val tabsBgImage = binding.divider as ImageView
			// The footer background is set only in the gradient branch, so in the image branch it
			// keeps whatever background it had before.
			if (usesTabBgImage) {
				tabsBgImage.showView()
				val tabsBgUrl = AppUtils.getBannerImagePath() + tabsBgPath
				ViewHelper.loadImageWithListeners(
					VisibilityAction(binding, 6),
					VisibilityAction(binding, 7),
					ctx,
					tabsBgImage,
					tabsBgUrl
				)
			} else {
				tabsBgImage.hideView()
				val tabsBgDrawable = buildGradientDrawable(
					ctx, tabsBgPath, "", 0, 0,
					GradientDrawable.Orientation.TOP_BOTTOM
				)
				val footer = binding.footer as FrameLayout
				footer.background = tabsBgDrawable
			}

			// header bottom shadow
			val shadowFlag = data
				?.tabThemeV2
				?.applyHeaderBottomShadow
				?.trim()
			// The shadow flag is read from data.tabThemeV2 directly, so a selected segment theme
			// never affects it.
			val showHeaderShadow = (shadowFlag == "true")
			val bottomSticker = binding.sideBanner
			if (showHeaderShadow) {
				bottomSticker.showView()
			} else {
				bottomSticker.hideView()
			}

			// segments card style
			val segCard = binding.chipHost as CardView
			val segImage = binding.detailRow as ShapeableImageView

			if (isSegment) {
				val segBgFlag = theme.showSegmentBgImage
				val segBgPath = theme.segmentBgImgColor
				val segStrokeColor = theme.segmentStrokeColor

				// The radius is 4 more than toIntOrDefault(8, chipCornerRadius) returns. It is
				// converted from dp for the shape model but passed unconverted to
				// RoundedOutlineProvider and buildGradientDrawable.
				val segRadius = SharedHelpers.toIntOrDefault(8, data?.tabThemeV2?.chipCornerRadius) + 4

				if (segBgFlag == "true") {
					segImage.showView()

					val segBgUrl = AppUtils.getBannerImagePath() + segBgPath

					ViewHelper.loadImageWithListeners(
						VisibilityAction(binding, 2),
						VisibilityAction(binding, 3),
						ctx,
						segImage,
						segBgUrl
					)

					// Clipping to the rounded outline keeps the loaded image's corners inside the
					// card's rounded stroke.
					segImage.outlineProvider = RoundedOutlineProvider(segRadius)
					segImage.clipToOutline = true

					segCard.background = buildGradientDrawable(
						ctx,
						"",
						segStrokeColor,
						1,
						segRadius,
						GradientDrawable.Orientation.TOP_BOTTOM
					)

					val borderRadius = segImage.shapeAppearanceModel
						.toBuilder()
						.setAllCornerSizes(dpToPx(segRadius, ctx).toFloat())
						.build()

					segImage.shapeAppearanceModel = borderRadius

					try {
						// A null or unparseable stroke colour leaves the image's previous stroke
						// colour in place.
						segImage.strokeColor = ColorStateList.valueOf(Color.parseColor(segStrokeColor))
					} catch (_: Exception) {
					}

					// A stroke of 1.5 dp in pixels; for example, density 2.0 gives 3 px.
					val strokeWidthPx = 1.5f * ctx.resources.displayMetrics.density
					segImage.strokeWidth = strokeWidthPx

				} else {
					segImage.hideView()

					segCard.background = buildGradientDrawable(
						ctx,
						segBgPath,
						segStrokeColor,
						1,
						segRadius,
						GradientDrawable.Orientation.TOP_BOTTOM
					)
				}

			} else {
				// Non-segment layouts get a fully transparent card with the background image
				// hidden.
				segCard.background = null
				segCard.setCardBackgroundColor(Color.parseColor("#00000000"))
				segImage.hideView()
			}
		}

		// Shows stockRow and hides the scroll area. The message and retry texts come from page
		// config, with resource fallbacks when empty. The error image URL is the banner base path
		// plus apiErrorImgPath. With a null binding the texts and listener are skipped, but the
		// image loaders are still called with a null context and view.
		@JvmStatic
		fun bindErrorState(
			binding: DetailRowBinding?,
			onLoadCallback: Function0<Unit>?
		) {
			binding?.let { dblg ->
				dblg.stockRow.showView()
				(dblg.scrollArea as NestedScrollView).hideView()

				var errorMessage = DmUiHelper.getDhpPage()?.apiErrorMsg
				if (errorMessage == null || errorMessage.length == 0) {
					val app = SharedAppState.application
					errorMessage = if (null == app) "" else app.getString(2131952083)
				}
				dblg.titleText.text = errorMessage

				var retryText = DmUiHelper.getDhpPage()?.apiRetryButtonText
				if (retryText == null || retryText.length == 0) {
					val app = SharedAppState.application
					retryText = if (null == app) "" else app.getString(2131952085)
				}
				(dblg.cardHost as Button).text = retryText
			}
			val context = binding?.headerRow?.context
			val imagePath = DmUiHelper.getDhpPage()?.apiErrorImgPath
			val errorImage = AppUtils.getBannerImagePath() +
				(if (imagePath != null && imagePath.length > 0) imagePath else "")
			// An empty image path leaves just the base path, which takes the non-gif branch; only
			// gifs get the loader that is given a context.
			if (errorImage.endsWith(".gif")) {
				ViewHelper.loadImageWithListeners(
					ImageLoadCallback(9),
					ImageLoadCallback(9),
					context,
					binding?.icon,
					errorImage
				)
			} else {
				ViewHelper.loadImage(
					ImageLoadCallback(9),
					ImageLoadCallback(9),
					binding?.icon,
					errorImage
				)
			}
			// A missing callback becomes a no-op lambda, so tapping retry never fails on null.
			binding?.let { dblg ->
				(dblg.cardHost as Button).setOnClickListener(CallbackClickListener(onLoadCallback ?: {}))
			}
		}

		@JvmStatic
		fun startShimmer(binding: DetailRowBinding?) {
			if (binding != null) {
				val layout = binding.ratingBar as ShimmerFrameLayout
				if (!layout.isVisible()) {
					layout.showView()
					layout.startShimmer()
				}
			}
		}

		// Fills only keys already in the map whose value is null or empty, using the first
		// primitive found in depth-first, entry order. A filled key is not overwritten later, but
		// an empty string found first keeps it open for a later match. JSON null is stored as
		// "null". Example: map {"city":""} with {"a":{"city":"X"}} ends with city = "X". An
		// exception stops the walk, keeping fills made so far.
		fun fillEmptyValues(element: JsonElement?, stringStringMap: HashMap<String, String>) {
			try {
				if (element is JsonObject) {
					// it is a JSON Object
					val jsonObject = element.asJsonObject
					for (entry in jsonObject.entrySet()) {
						val key = entry.key
						val value = entry.value
						if ((value is JsonPrimitive || value is JsonNull) && stringStringMap.containsKey(key)) {
							// it is a primitive
							val currentValue = stringStringMap[key]
							if (null == currentValue || currentValue.length == 0) {
								stringStringMap.put(key, value.toString().trim('"'))
							}
						}
						if (value is JsonObject || value is JsonArray) {
							fillEmptyValues(value, stringStringMap)
						}
					}
				} else {
					if (element is JsonArray) {
						val array: JsonArray = element.asJsonArray
						for (child in array) {
							fillEmptyValues(child, stringStringMap)
						}
					}
				}
			} catch (e: Exception) {
			}
		}
	}
}

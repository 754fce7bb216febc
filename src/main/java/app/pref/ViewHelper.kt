/*
 * Provides shared view plumbing for screens. It loads remote, file and resource images through
 * Glide, Picasso or Lottie, and paints GradientDrawable and LayerDrawable backgrounds from
 * colour-code strings, with colour resources as fallback. It fills "#key" placeholders in text
 * templates from a Gson tree of any object, reads numeric and boolean strings, and picks the SKU
 * and popup promotions to show. The top-level functions hold the logic and keep no state of their
 * own. The ViewHelper object near the end re-exposes them under many names as static methods,
 * turning each Function0 callback into a Kotlin () -> Unit with asUnit. Two helpers have lasting
 * side effects: selectDefaultSku flags the SKU it picks as selected, and formatDecimal sets the
 * process-wide default locale.
 */
package app.pref

import addtocart.TaltaViaTask
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Vibrator
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat as ColorResolver
import app.events.ImageLoadListener
import callbacks.GifLoadCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import com.squareup.picasso.Picasso
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsTypeObj
import `in`.dmart.splash.SplashActivity
import app.text.StringUtils
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import android.content.res.ColorStateList
import androidx.core.view.ViewCompat
import app.errors.AppUtils
import extensions.hide
import extensions.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Serializes the data to JSON and fills its values into the "#key" placeholders of the template
fun fillTemplate(templateData: Any?, templateOutputHtml: String?): String {

    // Gson turns the object into a tree, so the data's field names, as Gson names them, become the
    // keys a template can refer to as "#name".
    val jsonTextObj = Gson().toJsonTree(templateData)
    // The empty string is what comes back for a null template, whatever the data.
    var data:String=""
    when(jsonTextObj){
        is JsonObject-> {
            // For object data the nested replacer walks every level. For example, data with name
            // "Rice" and a nested price object holding mrp 50 turns "#name for #mrp" into "Rice
            // for 50". The elvis only applies when the replacer returns null, which happens for a
            // null template.
            data = jsonTextObj.asJsonObject
                .let { format -> templateOutputHtml?.let { replaceNestedPlaceholders(it, format) }?:data }

        }
        else -> {
            // Data that serialises to an array, a primitive or JSON null fills nothing: the
            // template comes back as it was, or empty if it is null.
            data = templateOutputHtml?:data
        }

    }
    return data
}


/**
 * Paints the view with a colour code such as "#FF0000". When the code is null or empty, it uses
 * the colour resource defaultColor instead.
 */
fun View.setBackgroundFromColor(colorCode: String?, defaultColor: Int) {
    if (isNotEmpty(colorCode)) {
        try {
            // An unparsable code is swallowed by the catch below, so the view keeps whatever
            // background it had. The resource fallback is used only for a missing code.
            setBackgroundColor(Color.parseColor(colorCode))
        } catch (e: Exception) {
        }
    } else {
        // defaultColor must be a colour resource id; it is resolved against the view's own
        // context.
        setBackgroundColor(ColorResolver.getColor(this.context, defaultColor))
    }
}

/**
 * Turns a widget's string flags into a shadow-and-curve background. Nothing happens when either
 * the view or the widget data is null.
 */
fun applyCurveShadow(view: View?, widgetData: WidgetContext?, colorCode: String?) {
    if (widgetData != null && view != null) {
        try {
            // Each flag is read with orDefault, so only "true" in any case turns it on and a
            // missing flag counts as false. topCurve is passed for both top corners and
            // bottomCurve for both bottom corners, so each rounds a whole edge.
            setShadowBackground(
                view,
                widgetData.topShadow.orDefault(false),
                widgetData.bottomShadow.orDefault(false),
                widgetData.topCurve.orDefault(false),
                widgetData.topCurve.orDefault(false),
                widgetData.bottomCurve.orDefault(false),
                widgetData.bottomCurve.orDefault(false),
                colorCode
            )
        } catch (e: Exception) {
        }
    }
}

/**
 * Builds a two-layer background: a shadow-coloured layer filling the whole view, and the main
 * colour on top. The top layer is inset from the top and bottom by the shadow height, so the
 * shadow shows only as strips along those edges. Any exception, including an unparsable colour
 * code, leaves the old background in place.
 */
fun setShadowBackground(
    view: View?,
    showTopShadow: Boolean,
    showBottomShadow: Boolean,
    curveTopRight: Boolean,
    curveTopLeft: Boolean,
    curveBottomRight: Boolean,
    curveBottomLeft: Boolean,
    colorCode: String?
) {
    // A null view is ignored without any effect.
    view ?: return
    try {
        // Both sizes come from dimension resources already converted to pixels, so they follow
        // screen density.
        val radius = view.context.resources.getDimensionPixelSize(R.dimen.d_8dp).toFloat()
        val shadowHeight = view.context.resources.getDimensionPixelSize(R.dimen.d_4dp)

        // Set corner radii based on whether each corner is curved or square
        val topLeftRadius = if (curveTopLeft) radius else 0f
        val topRightRadius = if (curveTopRight) radius else 0f
        val bottomLeftRadius = if (curveBottomLeft) radius else 0f
        val bottomRightRadius = if (curveBottomRight) radius else 0f

        // Set shadow heights based on top and bottom shadow flags
        val topShadowHeight = if (showTopShadow) shadowHeight else 0
        // A side without a shadow gets an inset of 0, so the main colour covers that edge. With
        // both flags false the shadow layer is entirely hidden behind the colour layer.
        val bottomShadowHeight = if (showBottomShadow) shadowHeight else 0

        // Color for background
        val mainColor = if (isNotEmpty(colorCode)) Color.parseColor(colorCode) else Color.WHITE

        // Background drawable
        val shadowDrawable = GradientDrawable().apply {
            setColor(Color.parseColor("#29000000")) // Semi-transparent shadow color
        }

        val colorDrawable = GradientDrawable().apply {
            setColor(mainColor)
        }

        // Set corner radii for each drawable
        val cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        // Both layers share one radii array, so the shadow strip follows the same curve as the
        // colour above it. GradientDrawable reads it as x and y radius pairs for top-left,
        // top-right, bottom-right and bottom-left.
        shadowDrawable.cornerRadii = cornerRadii
        colorDrawable.cornerRadii = cornerRadii

        // Layer drawable with shadow and background color
        val layerDrawable = LayerDrawable(arrayOf(shadowDrawable, colorDrawable)).apply {
            // Layer index 1 is the colour drawable, and the insets are left, top, right and bottom
            // in pixels. For example, with a shadow height of 12 px and only showTopShadow set,
            // the colour starts 12 px down and the top 12 px show the shadow layer.
            setLayerInset(1, 0, topShadowHeight, 0, bottomShadowHeight)
        }

        // This replaces any existing background, including one set by setBackgroundFromColor.
        view.background = layerDrawable

    } catch (e: Exception) {
    }
}

// Extension function to tint an ImageView based on an optional color code or fallback to default
fun ImageView.tintImageView(colorCode: String?, defaultColor: Int) {
    // Unlike setBackgroundFromColor this has no catch, so an unparsable code lets
    // Color.parseColor's IllegalArgumentException reach the caller. SRC_IN keeps the image's alpha
    // and replaces its colours with the tint.
    if (isNotEmpty(colorCode)) {
        // Apply tint color using the provided color code
        setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_IN)
    } else {
        // Fallback to default color if colorCode is not provided
        setColorFilter(ColorResolver.getColor(context, defaultColor), PorterDuff.Mode.SRC_IN)
    }
}

// Loads an image with an error drawable and high priority
fun loadImageWithPlaceholder(context: Context, imageView: ImageView?, imageUrl: String?) {
    // A null or blank URL, a null view or a finishing Activity makes this a no-op. The URL is used
    // as given, not trimmed as in the listener variants below.
    if (imageUrl != null && !imageUrl.isBlank() && imageView != null && !isActivityFinishing(context)) {
        val options = RequestOptions().error(R.drawable.ic_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk. HIGH
        // priority moves this request ahead of normal-priority ones in Glide's queue.
        Glide.with(context).load(imageUrl).apply(options).into(imageView)
    }
}

// Loads a drawable resource image
fun loadDrawableImage(
    context: Context?,
    drawableResId: Int?,
    imageView: ImageView?,
    errorResId: Int?
) {
    // Non-Activity contexts always pass the finishing check. A null errorResId falls back to
    // R.drawable.ic_error on the next line.
    if (context != null && imageView != null && (context !is Activity || !context.isFinishing)) {
        // Default error drawable or provided one
        val errorDrawable = errorResId ?: R.drawable.ic_error

        // Build request options with error drawable and disk cache strategy
        val options = RequestOptions().error(errorDrawable)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        // Load image from drawable resource
        Glide.with(context).`as`(Drawable::class.java) // Expecting Drawable type
            .load(drawableResId).apply(options)
            .listener(GlideImageListener(1)).into(imageView)
    }
}

/**
 * Plays a GIF resource into the view through Glide, skipping both the memory and disk caches, so
 * each call decodes it again. BannerBinder receives the loop count, -1 by default, and the two
 * optional callbacks.
 */
fun loadGifWithCallbacks(
    context: Context?,
    gifResId: Int,
    imageView: ImageView,
    loopCount: Int = -1,
    retryCallback: (() -> Unit)? = null, // Optional retry callback
    fallBackCallback: GifLoadCallback? = null, // Optional fallback callback
) {
    // The !! means a null context throws NullPointerException before any request is made.
    val requestManager = Glide.with(context!!)
    requestManager.asGif().load(gifResId)
        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        .frame(0L)
        .listener(
            BannerBinder(
                loopCount,
                retryCallback,
                fallBackCallback
            )
        ).into(imageView)
}


/**
 * Glide never puts the image into a view itself here. Callback2 receives the result, and the
 * passed view only ties the request to that view's lifecycle.
 */
fun loadImageIntoView(
    imageView: View, imageUrl: String?, bannerLoadCallback: ((Drawable) -> Unit)?
) {
    // Load image as drawable with a request manager bound to the view's lifecycle
    val glideRequest = Glide.with(imageView).asDrawable().load(imageUrl)

    // Deliver the result to the callback through a custom target
    glideRequest.into(Callback2(bannerLoadCallback))
}

/**
 * A non-empty URL is normalised through StringUtils.normalizeUrl and loaded with the Picasso-based
 * loadImage. On failure, or when the URL is null or empty, the view shows fallbackResId. Success
 * needs no extra work because Picasso has already set the image.
 */
fun ImageView.loadImageOrResource(secondaryImageUrl: String?, fallbackResId: Int) {
    if (isNotEmpty(secondaryImageUrl)) {
        val normalizedUrl =
            StringUtils.normalizeUrl(secondaryImageUrl, StringBuilder()).toString()
        loadImage(onSuccess = {
        }, onFailure = {
            setImageResource(fallbackResId)
        }, imageView = this, imageUrl = normalizedUrl)
    } else {
        setImageResource(fallbackResId)
    }
}

// Function to load an image with success and failure listeners
fun loadImageWithListeners(
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    context: Context?,
    imageView: ImageView?,
    imageUrl: String?
) {
    // Context, URL and view must all be present, and an Activity context must not be finishing.
    // Otherwise nothing is loaded and neither callback fires.
    if (context != null && imageUrl != null && imageView != null && !isActivityFinishing(context)) {
        // Trimming keeps surrounding whitespace from server values out of the request and the
        // logged URL.
        val trimmedUrl = imageUrl.trim()
        val options = RequestOptions().error(R.drawable.ic_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // BadgeBinding receives onFailure before onSuccess, followed by 1; loadImageWithOptions
        // passes the same pair with 0.
        Glide.with(context).load(trimmedUrl).apply(options)
            .listener(BadgeBinding(onFailure, onSuccess, 1))
            .into(imageView)
        // Logging runs right after the request is queued and does not wait for its outcome.
        logImageUrl(trimmedUrl)
    }
}

fun loadImageWithOptions(
    context: Context?,
    imageUrl: String?,
    imageView: ImageView?,
    showPlaceholder: Boolean = false,
    placeholderResId: Int? = null,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    if (context != null && imageUrl != null && imageView != null && !isActivityFinishing(context)) {
        val trimmedUrl = imageUrl.trim()
        val options = RequestOptions().error(R.drawable.ic_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Without showPlaceholder the view keeps its current drawable while loading. With it,
        // placeholderResId, or ic_error when that is null, shows until the image arrives.
        val finalOptions = if (showPlaceholder) {
            options.placeholder(placeholderResId ?: R.drawable.ic_error)
        } else {
            options
        }

        Glide.with(context).load(trimmedUrl).apply(finalOptions)
            .listener(BadgeBinding(onFailure, onSuccess, 0))
            .into(imageView)
        logImageUrl(trimmedUrl)
    }
}

// Function to load an image with custom error drawable
fun loadImageWithErrorRes(
    context: Context?, imageView: ImageView?, errorDrawableId: Int? = null, imageUrl: String?
) {
    if (context != null && imageUrl != null && imageView != null && !isActivityFinishing(context)) {
        val trimmedUrl = imageUrl.trim()
        // A null errorDrawableId falls back to ic_error. GlideImageListener is given 2 here, while
        // loadDrawableImage passes 1.
        val options = RequestOptions().error(errorDrawableId ?: R.drawable.ic_error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(context).load(trimmedUrl).apply(options)
            .listener(GlideImageListener(2))
            .into(imageView)
        logImageUrl(trimmedUrl)
    }
}

/**
 * Picasso-based load used by loadImage, loadImageOrResource and the plain branch of
 * loadCurvedImage. It needs no context and does no finishing check, because Picasso.get() returns
 * a process-wide instance. Only the URL and the view must be present.
 */
fun loadImageInto(
    priority: Picasso.Priority? = null,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    imageView: ImageView?,
    errorDrawableId: Int?,
    imageUrl: String?
) {
    if (imageUrl != null && imageView != null) {
        val trimmedUrl = imageUrl.trim()
        // A null priority becomes NORMAL, and that resolved value is what ImageLoadListener
        // receives.
        var finalPriority = priority
        if (finalPriority == null) {
            finalPriority = Picasso.Priority.NORMAL
        }
        // noFade makes the image appear at once instead of fading in.
        val request =
            Picasso.get().load(trimmedUrl).noFade().priority(finalPriority)

        // ImageLoadListener gets the priority, both callbacks, the view, the error resource and
        // the trimmed URL. errorDrawableId is not set on the Picasso request itself.
        request.into(imageView, ImageLoadListener(
            finalPriority, onSuccess, onFailure, imageView, errorDrawableId, trimmedUrl
        ))
        logImageUrl(trimmedUrl)
    }
}

fun loadImage(
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    imageView: ImageView?,
    imageUrl: String?
) {
    // Shorthand for loadImageInto with the default priority and no error resource.
    loadImageInto(null, onSuccess, onFailure, imageView, null, imageUrl)
}

// Handles info message display logic based on position ("top" or "bottom")
fun applyInfoMessage(
    infoMessage: String,
    informativeMessagePos: String,
    messageBgColor: String,
    messageTextColor: String,
    topTextView: TextView,
    bottomTextView: TextView,
    context: Context
) {
    // Exactly one branch below assigns it before the shared background colouring at the end runs.
    val gradientDrawable: GradientDrawable?
    if (isNotEmpty(infoMessage)) {

        // Only "top" uses the top view. "bottom" and any other value, an empty string included,
        // show the message in the bottom view. Each branch hides the other view, so at most one is
        // visible.
        if (informativeMessagePos == "top") {
            // Retrieve gradient drawable from the background
            val layerDrawable =
                (topTextView.background as LayerDrawable?)?.findDrawableByLayerId(R.id.shape_drawable)
            // Each text view's background must be null or a LayerDrawable, since another drawable
            // type fails the cast. A null background or a missing R.id.shape_drawable layer gives
            // null here, and then only the stroke and fill steps are skipped.
            gradientDrawable = layerDrawable as GradientDrawable?

            // Hide bottom view and show top view
            bottomTextView.visibility = View.GONE
            topTextView.visibility = View.VISIBLE
            topTextView.text = infoMessage

            // Handle colors for the top message
            if (isNotEmpty(messageTextColor)) {
                // The text colour doubles as the border colour, so a red text colour also gives a
                // red outline.
                topTextView.setTextColor(Color.parseColor(messageTextColor))

                // The stroke width comes from a dimension resource, already in pixels.
                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, Color.parseColor(
                            messageTextColor
                        )
                    )
                }
            } else {
                // Without a text colour, both the text and the border fall back to
                // R.color.bg_darkest.
                topTextView.setTextColor(ColorResolver.getColor(context, R.color.bg_darkest))

                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, ColorResolver.getColor(
                            context, R.color.bg_darkest
                        )
                    )
                }
            }

        } else if (informativeMessagePos == "bottom") {
            // Retrieve gradient drawable for the bottom
            val layerDrawable =
                (bottomTextView.background as LayerDrawable?)?.findDrawableByLayerId(R.id.shape_drawable)
            // This is the same layer lookup, done on the bottom view's background.
            gradientDrawable = layerDrawable as GradientDrawable?

            // Hide top view and show bottom view
            topTextView.visibility = View.GONE
            bottomTextView.visibility = View.VISIBLE
            bottomTextView.text = infoMessage

            // Handle colors for the bottom message
            if (isNotEmpty(messageTextColor)) {
                bottomTextView.setTextColor(Color.parseColor(messageTextColor))

                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, Color.parseColor(
                            messageTextColor
                        )
                    )
                }
            } else {
                bottomTextView.setTextColor(ColorResolver.getColor(context, R.color.bg_darkest))

                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, ColorResolver.getColor(
                            context, R.color.bg_darkest
                        )
                    )
                }
            }

        } else {
            // Handle other cases where the message position is not top or bottom
            val layerDrawable =
                (bottomTextView.background as LayerDrawable?)?.findDrawableByLayerId(R.id.shape_drawable)
            // Unknown positions are handled exactly like "bottom".
            gradientDrawable = layerDrawable as GradientDrawable?

            // Hide top view and show bottom view
            topTextView.visibility = View.GONE
            bottomTextView.visibility = View.VISIBLE
            bottomTextView.text = infoMessage

            if (isNotEmpty(messageTextColor)) {
                bottomTextView.setTextColor(Color.parseColor(messageTextColor))

                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, Color.parseColor(
                            messageTextColor
                        )
                    )
                }
            } else {
                bottomTextView.setTextColor(ColorResolver.getColor(context, R.color.bg_darkest))

                val borderWidth = context.resources?.getDimensionPixelSize(R.dimen.d_1dp)
                borderWidth?.let {
                    gradientDrawable?.setStroke(
                        it, ColorResolver.getColor(
                            context, R.color.bg_darkest
                        )
                    )
                }
            }
        }

        // Handle background colors
        if (isNotEmpty(messageBgColor)) {
            // The fill is set after the branches, on whichever drawable was found. An empty
            // background colour also uses bg_darkest, the same resource as the text default, and
            // an unparsable one throws from Color.parseColor.
            gradientDrawable?.setColor(
                Color.parseColor(
                    messageBgColor
                )
            )
        } else {
            gradientDrawable?.setColor(ColorResolver.getColor(context, R.color.bg_darkest))
        }

    } else {
        // Clear text when there's no info message
        topTextView.text = ""
        // An empty message clears both texts and hides both views; colours and background
        // drawables are left untouched.
        bottomTextView.text = ""
        topTextView.visibility = View.GONE
        bottomTextView.visibility = View.GONE
    }
}

// Loads an image with an optional fade effect
fun loadImageWithFade(imageUrl: String?, imageView: ImageView, fadeEffect: Boolean) {
    // This goes through the Picasso loadImage, which sets the image itself; the callbacks only run
    // the fade.
    loadImage(onSuccess = {
        if (fadeEffect) {
            // fadeInView makes the view visible from alpha 0, so it appears even if it was hidden
            // beforehand.
            imageView.fadeInView()
        }
    }, onFailure = {
        if (fadeEffect) {
            // Failure fades in too, so the view still becomes visible and shows whatever it holds
            // after the failed load.
            imageView.fadeInView()
        }
    }, imageView = imageView, imageUrl = imageUrl)
}

// Loads an image file using Glide with an optional size override
fun loadFileImageDefaults(
    context: SplashActivity,
    file: File,
    imageView: ImageView,
    width: Int = 0,
    height: Int = 0,
    errorDrawableId: Int = -1,
    onSuccess: (() -> Unit)?,
    onFailure: (() -> Unit)?
) {
    // A finishing splash activity gets no load and no callbacks.
    if (context.isFinishing) return

    // The size override applies only when both sizes are positive. The default of 0 leaves sizing
    // to Glide.
    val requestOptions = if (width > 0 && height > 0) {
        RequestOptions().override(width, height)
    } else {
        RequestOptions()
    }

    // The memory cache is skipped and nothing is cached on disk, so every call decodes the file
    // again. BannerBinder receives onSuccess, onFailure and errorDrawableId, which defaults to -1.
    Glide.with(context).asDrawable().load(file).apply(requestOptions)
        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        .frame(0L)
        .listener(BannerBinder(onSuccess, onFailure, errorDrawableId))
        .into(imageView)
}


/**
 * Text counterpart of setBackgroundFromColor: a non-empty code is parsed, and an unparsable one is
 * ignored, leaving the current colour.
 */
fun TextView.setTextColorFromCode(colorCode: String?, defaultColor: Int) {
    if (isNotEmpty(colorCode)) {
        try {
            setTextColor(Color.parseColor(colorCode))
        } catch (e: Exception) {
        }
    } else {
        // The empty case is handed to StringUtils.applyTextColor together with the resource id.
        StringUtils.applyTextColor(this, defaultColor)
    }
}

// Shows the text, or hides the view when there is no text
fun TextView.setTextOrHide(text: String?) {
    // Whitespace-only text counts as present and is shown.
    if (isNotEmpty(text)) {
        visibility = View.VISIBLE
        this.text = text
    } else {
        // Hiding leaves the old text in the view; only visibility changes.
        visibility = View.GONE
    }
}

fun fromHtml2(htmlText: String?): Spanned {
    // A null text becomes an empty Spanned instead of an error.
    return fromHtml(htmlText ?: "")
}

/**
 * Runs a one-shot vibration of timeMs milliseconds through the application instance. It does
 * nothing when the instance is missing, the device has no vibrator, or any call throws.
 */
fun vibrate(timeMs: Long) {
    try {
        // From API 31 the vibrator comes from VibratorManager. Older versions read
        // VIBRATOR_SERVICE directly, and a failed cast there gives null and an early return.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DmartApplication.instance?.let {
                (it.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as android.os.VibratorManager).defaultVibrator
            }
        } else {
            @Suppress("DEPRECATION")
            DmartApplication.instance?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        } ?: return

        if (!vibrator.hasVibrator()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a VibrationEffect at the default amplitude is used; earlier versions use
            // the deprecated duration-only call.
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(timeMs, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(timeMs)
        }
    } catch (_: Exception) {
    }
}


/**
 * Applies curved corners only when the item is first or last in its list and both the widget's
 * topCurve and bottomCurve flags read "true". Every other item takes the plain Picasso path of
 * loadImageInto. A null context or widget data loads nothing at all.
 */
fun loadCurvedImage(
    context: Context?,
    imageUrl: String?,
    imageView: ImageView?,
    widgetData: WidgetContext?,
    position: Int,
    listSize: Int,
    onSuccess: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    if (context != null && widgetData != null) {
        // Determine if we should apply curve transformations
        val isFirstOrLast = position == 0 || position == listSize - 1
        val topCurve = widgetData.topCurve.orDefault(false)
        val bottomCurve = widgetData.bottomCurve.orDefault(false)

        // For example, with listSize 5 only positions 0 and 4 qualify; with listSize 1, position 0
        // is both first and last.
        if (isFirstOrLast && topCurve && bottomCurve) {
            val cornerType = when {
                topCurve && bottomCurve -> 1
                topCurve && !bottomCurve -> 6
                !topCurve && bottomCurve -> 7
                else -> 0
            }

            // Inside the curved branch a null URL or view skips the load, and no callback fires.
            if (imageUrl != null && imageView != null) {
                val trimmedUrl = imageUrl.trim()
                val request = Picasso.get().load(trimmedUrl).priority(
                    Picasso.Priority.NORMAL
                )

                if (cornerType != 0) {
                    // The request gets a CartCallback transformation whose kind field is set to 16
                    // and whose index field takes cornerType.
                    request.transform(CartCallback().apply {
                        this.kind = 16
                        this.index = cornerType
                    })
                }

                // When there is no active network, or it is not in the CONNECTED state, the image
                // is shown without Picasso's fade.
                if ((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo?.state != NetworkInfo.State.CONNECTED) {
                    request.noFade()
                }

                // The placeholder is R.drawable.ic_error. PageLoader gets the success callback,
                // the trimmed URL, the failure callback, the view and 1.
                request.placeholder(R.drawable.ic_error)
                    .into(imageView, PageLoader(onSuccess, trimmedUrl, onFailure, imageView, 1))

                // The view is switched to software rendering once the load has started, and it
                // stays that way for later content.
                imageView.setLayerType(
                    View.LAYER_TYPE_SOFTWARE, null
                )
                logImageUrl(trimmedUrl)
            }
        } else {
            loadImageInto(null, onSuccess, onFailure, imageView, null, imageUrl)
        }
    }
}

// Helper function to check if the context is an Activity and is finishing
fun isActivityFinishing(context: Context?): Boolean {
    // Only an Activity can report finishing. Application and other contexts always give false, so
    // loads go ahead for them.
    return context is Activity && context.isFinishing
}

/**
 * For URLs containing either of the two image-host substrings checked below, writes the URL to the
 * Crashlytics log and records a non-fatal exception. Other URLs and null are ignored.
 */
fun logImageUrl(url: String?) {
    try {
        // Log the URL to Crashlytics if it contains specific substrings
        if (url?.contains("img.retail.example") == true || url?.contains("img-origin.retail.example") == true) {
            FirebaseCrashlytics.getInstance().log("img url $url")
            FirebaseCrashlytics.getInstance().recordException(Exception("img.retail.example"))
        }
    } catch (e: Exception) {
        // A failure in the check itself is recorded instead of being thrown back into the image
        // loading code.
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * Null, blank and any number at or below zero give true. "12" gives false, and so does non-numeric
 * text like "abc", because the parse error falls through to the final false.
 */
fun isZeroValue(str: String?): Boolean {
    // Blank strings count as zero
    if (str != null && str.trim().isEmpty()) return true

    // Null counts as zero; an unparsable value does not
    try {
        // Negative values count as zero too, so "-3" gives true; null reaches here as 0.0 and also
        // gives true.
        if ((str?.toDouble() ?: 0.0) <= 0.0) return true
    } catch (e: Exception) {
    }
    return false
}

/**
 * Only null and the empty string fail, so " " passes. ViewHelper.isValidString, by contrast,
 * rejects blank text.
 */
fun isNotEmpty(text: String?): Boolean {
    return text != null && text.isNotEmpty()
}


/**
 * "0.5" gives true, while "0", "-2", "abc", null and "" give false.
 */
fun isPositiveNumber(text: String?): Boolean {
    if (isNotEmpty(text)) {
        try {
            val value = text?.toDouble() ?: 0.0
            return value > 0
        } catch (e: Exception) {
        }
    }
    return false
}

/**
 * Any parsable value other than zero passes, negatives included: "-2" gives true. "0" and "0.00"
 * give false, as do unparsable or empty text.
 */
fun isNonZeroNumber(text: String?): Boolean {
    if (isNotEmpty(text)) {
        try {
            val value = text?.toDouble()
            return value != 0.0
        } catch (e: Exception) {
        }
    }
    return false
}

/**
 * True only for a parsable zero such as "0" or "0.0". Null, empty and unparsable text give false,
 * so this is not the negation of isNonZeroNumber.
 */
fun isZeroNumber(text: String?): Boolean {
    try {
        if (isNotEmpty(text)) return text?.toDouble() == 0.0
    } catch (e: Exception) {
    }
    return false
}

/**
 * This only disables and restyles the view; nothing here re-enables it or restores its earlier
 * background and colour.
 */
fun TextView.disableTextView(context: Context) {
    this.isEnabled = false
    this.setBackgroundResource(R.drawable.bg_gray_l1_curve49)
    this.setTextColor(

        ColorResolver.getColor(context, R.color.fg_lightest)

    )
}

/**
 * Both conditions must hold: the inventory type is exactly "A", and the status parses to an
 * integer above zero. Status "3" is in stock, while "0", "abc" and a missing status are not.
 */
fun isInStock(sku: ProductSKU?): Boolean {
    return sku != null
        && sku.invType == "A"
        && sku.invStatus.toIntOrDefault(0) > 0
}

fun isOutOfStock(sku: ProductSKU?): Boolean {
    // A null SKU counts as out of stock.
    return !isInStock(sku)
}

/**
 * Picks the SKU to show in this order: one already flagged selected, then a default variant ("Y")
 * that is in stock, then the first in-stock SKU, then the first SKU. A null response or empty list
 * gives null.
 */
fun selectDefaultSku(plpResp: PLPProductResp?): ProductSKU? {
    // An SKU already flagged is returned as it is, skipping the later steps and the flagging
    // below.
    var selectedSku = plpResp?.skusList?.firstOrNull { it.isSelected }

    if (selectedSku == null) {
        // Try to find default variant that is in stock
        selectedSku =
            plpResp?.skusList?.firstOrNull { it.defaultVariant == "Y" && isInStock(it) }

        // If no default variant in stock, find the first in-stock item
        if (selectedSku == null) {
            selectedSku = plpResp?.skusList?.firstOrNull { isInStock(it) }
        }

        // If no in-stock variant, pick the first item
        if (selectedSku == null && plpResp != null && !plpResp.skusList.isNullOrEmpty()) {
            // This is reached only when no SKU is in stock, so the SKU returned can be out of
            // stock.
            selectedSku = plpResp.skusList?.getOrNull(0)
        }

        // Mark the selected SKU as chosen
        selectedSku?.isSelected = true
    }

    // The chosen SKU has been flagged selected on the response object itself, so later calls with
    // the same response return it from the first step.
    return selectedSku
}

/**
 * Fills "#key" placeholders from the top-level fields of data only. The data goes to a JSON string
 * and back into a map, and each value is inserted through its toString. A map that comes back null
 * leaves the template unchanged.
 */
fun replaceHtmlPlaceholders(data: Any?, format: String?): String {

    // Convert data to JSON and parse to map
    @Suppress("UNCHECKED_CAST")
    val formatData = StringUtils.fromJson(
        LinkedTreeMap::class.java, Gson(), Gson().toJson(data)
    ) as LinkedTreeMap<String, Any>?
    var dynamicTextResult = format

    // Replace placeholders in the format string
    formatData?.keys?.map { key ->
        val value = formatData[key]?.toString() ?: ""
        // Keys are applied in map order, and each replace changes every occurrence of "#key". A
        // null value becomes "".
        dynamicTextResult =
            dynamicTextResult?.replace("#$key", value)
    }

    // A null template gives the empty string.
    return dynamicTextResult ?: ""
}

/**
 * Fills placeholders the same way as replaceHtmlPlaceholders, then parses the result as HTML, so
 * markup in the template or in the values becomes styled text.
 */
fun toSpannedFromTemplate(data: Any?, format: String?): Spanned {

    // Convert data to JSON and parse to map
    @Suppress("UNCHECKED_CAST")
    val formatData = StringUtils.fromJson(
        LinkedTreeMap::class.java, Gson(), Gson().toJson(data)
    ) as LinkedTreeMap<String, Any>?
    var dynamicTextResult = format

    // Replace placeholders in the format string
    formatData?.keys?.map { key ->
        val value = formatData[key]?.toString() ?: ""
        dynamicTextResult =
            dynamicTextResult?.replace("#$key", value)
    }
    val spanned = fromHtml(dynamicTextResult ?: "")
    return spanned
}

/**
 * Collects every promotion whose offer details carry both a popup image and popup terms. The order
 * is shipping-level, then order-level, then product-level, each keeping its own order. Missing
 * lists are skipped, so the result is an empty list, never null.
 */
fun filterPromotions(promotionsData: PromotionsTypeObj?): ArrayList<PromotionsObj>? {
    val popupPromotions = ArrayList<PromotionsObj>()

    // Helper function to filter promotions based on the "hasPopupOffer" logic
    fun filterLevelPromotions(promotions: List<PromotionsObj>?) {
        // A promotion that appears in more than one list is added once for each list.
        promotions?.forEach { promotion ->
            if (hasPopupOffer(promotion.offerDetails)) {
                popupPromotions.add(promotion)
            }
        }
    }

    // Filter shipping level promotions
    filterLevelPromotions(promotionsData?.shippingLevelPromotions)

    // Filter order level promotions
    filterLevelPromotions(promotionsData?.orderLevelPromotions)

    // Filter product level promotions
    filterLevelPromotions(promotionsData?.productLevelPromotions)

    return popupPromotions
}


// Replaces "#key" placeholders with the JSON values, descending into nested objects and arrays;
// on any error the original string is returned
fun replaceNestedPlaceholders(str: String?, jsonResponse: JsonElement?): String? {
    // result starts as the input, so the input comes back unchanged if anything below throws.
    var result = str
    try {
        var replacedHtml = str
        when (jsonResponse) {
            is JsonObject -> {
                // Members are visited in the object's own order, and each changes the text the
                // next one works on.
                jsonResponse.asJsonObject.entrySet().forEach { member ->
                    val key = member.key
                    val value =
                        member.value

                    // Check if the value is a primitive or JSON null
                    if (value is JsonPrimitive || value is JsonNull) {
                        // toString of a JSON string keeps its quotes, hence the trim. Numbers and
                        // booleans come out as written, such as 50 or true, and JSON null as the
                        // text "null".
                        val stringValue = value.toString().trim('"')
                        replacedHtml = replacedHtml?.replace("#$key", stringValue)
                    }
                    // Check if the value is a JSON object or array, and handle recursively
                    if (value is JsonObject || value is JsonArray) {
                        // Nested objects and arrays are walked with the text filled so far, so
                        // their keys fill placeholders in the same namespace as the outer keys.
                        replacedHtml = replaceNestedPlaceholders(replacedHtml, value)
                    }
                }
            }

            is JsonArray -> {
                // Array elements are applied in turn. Primitive elements reach the else branch of
                // the nested call and leave the text as it was.
                jsonResponse.asJsonArray.forEach { item ->
                    replacedHtml = replaceNestedPlaceholders(replacedHtml, item)
                }
            }

            else -> {
                // Primitives, JSON null and a null tree return the input untouched. Inside a
                // recursion this returns only from that nested call.
                return str
            }
        }
        result = replacedHtml
    } catch (e: Exception) {
    }

    return result
}

fun hasPopupOffer(offer: OfferDetailsObj?): Boolean {
    // Both the popup image path and the popup terms text must be non-blank. A null offer fails
    // both checks.
    return offer?.popupImagePath.isNullOrBlank().not() && offer?.popupTncDescription.isNullOrBlank()
        .not()
}

fun loadLottieOrImage(
    context: Context,
    imageView: ImageView,
    lottieView: LottieAnimationView,
    imageUrl: String?,
    lottieUrl: String?
) {
    // If Lottie URL exists, play the Lottie animation, else load the image
    if (!lottieUrl.isNullOrEmpty()) {
        // Lottie takes precedence: a non-empty lottieUrl hides the image and plays the animation,
        // and imageUrl is then ignored.
        imageView.hide()
        playLottie(lottieView, lottieUrl)
    } else {
        lottieView.hide()
        // Without Lottie the image view is shown even when imageUrl is blank; it then keeps
        // whatever drawable it already had.
        imageView.show()
        // Load the image if present
        if (!imageUrl.isNullOrBlank()) {
            // Handle GIF or regular image loading
            if (imageUrl.endsWith(".gif")) {
                // Only a lower-case ".gif" ending goes through Glide via loadImageWithListeners,
                // with empty callbacks. Every other URL, ".GIF" included, goes through Picasso's
                // loadImage.
                loadImageWithListeners({}, {}, context, imageView, imageUrl)
            } else {
                loadImage(null, null, imageView, imageUrl)
            }
        }
    }
}


/**
 * Shows the view and loops the animation from a URL with hardware rendering. A null or empty name,
 * or a null view, does nothing. onFail runs on a failure Lottie reports, or on any exception here.
 */
fun playLottie(lottie: LottieAnimationView?, name: String?, onFail: (() -> Unit)? = null) {
    try {
        if (name != null && name.isNotEmpty() && lottie != null) {
            lottie.show()
            // The URL is also passed as the cache key, so repeated plays of the same URL share one
            // cached composition.
            lottie.setAnimationFromUrl(name, name)
            lottie.repeatCount = LottieDrawable.INFINITE
            lottie.setRenderMode(RenderMode.HARDWARE)
            lottie.playAnimation()
            // The failure listener is registered only after playback has been requested.
            lottie.setFailureListener {
                onFail?.invoke()
            }
        }
    }catch (e: Exception){
        FirebaseCrashlytics.getInstance().recordException(e)
        onFail?.invoke()
    }
}

/**
 * Unlike playLottie, the view is shown only once the composition has loaded. It plays with
 * whatever repeat count the view already has. On failure nothing happens, so the view stays as it
 * was.
 */
fun loadLottieFromUrl(lottie: LottieAnimationView, url: String?) {
    if (url == null) return
    val context = lottie.context?:return
    val task = LottieCompositionFactory.fromUrl(context, url)
    task.addListener {
        lottie.show()
        lottie.setComposition(it)
        lottie.playAnimation()
    }
    task.addFailureListener {

    }


}


// Utility function to format a decimal string
fun formatDecimal(data: String?): String? {
    // Set the default locale to English
    Locale.setDefault(Locale.ENGLISH)
    // Formats a numeric string with at most two decimals, no trailing zeros and "." as separator:
    // "12.50" gives "12.5" and "7.00" gives "7". Text that does not parse comes back unchanged.
    // Null also comes back as null, because format rejects a null value and the catch returns
    // data.
    return try {
        val value = data?.toDouble()
        // Setting the default locale affects every later locale-dependent formatting in the
        // process, not just this call.
        Locale.setDefault(Locale.ENGLISH)
        // DecimalFormatSymbols(Locale.US) fixes the separator for this format independently of the
        // default locale.
        val decimalFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
        decimalFormat.format(value)
    } catch (e: Exception) {
        data
    }

}


fun View.setGradientBackground(
    imageUrl: String?, fallbackUrl: String?, radius: Float?
) {
    // Any failure in TaltaViaTask is ignored, and the drawable, configured or not, still
    // becomes the background.
    val gradientDrawable = GradientDrawable()
    val context = this.context
    // TaltaViaTask gets the context, the still-empty drawable and all three arguments. It is
    // invoked synchronously, before the drawable is attached below.
    val drawableCallSync = TaltaViaTask(context, gradientDrawable, radius, imageUrl, fallbackUrl)
    try {
        drawableCallSync.invoke()
    } catch (e: Exception) {
    }

    // Set the background to the gradient drawable
    this.background = gradientDrawable
}


/**
 * Builds a GradientDrawable of the given shape constant with per-corner radii, given as the usual
 * eight x/y values. A border colour gives a 1 dp stroke; without one, a zero-width stroke in
 * fg_darker is set. Unparsable colour codes throw from Color.parseColor.
 */
fun View.setShapeBackground(
    shapeType: Int, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray
) {
    val context = this.context
    val gradientDrawable = GradientDrawable().apply {
        this.shape = shapeType
        this.cornerRadii = cornerRadii
    }

    // Set stroke (border) color
    if (!borderColor.isNullOrEmpty()) {
        // applyDimension multiplies by the display density: 1 dp at density 2.625 is 2.625, which
        // toInt cuts to 2 px.
        val strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context?.resources?.displayMetrics
        ).toInt()
        gradientDrawable.setStroke(strokeWidth, Color.parseColor(borderColor))
    } else if (context != null) {
        // With no context, neither default colour is applied.
        gradientDrawable.setStroke(0, ColorResolver.getColor(context, R.color.fg_darker))
    }

    // Set background color
    if (!backgroundColor.isNullOrEmpty()) {
        // An empty background colour falls back to fg_white.
        gradientDrawable.setColor(Color.parseColor(backgroundColor))
    } else if (context != null) {
        gradientDrawable.setColor(ColorResolver.getColor(context, R.color.fg_white))
    }
    // Apply the gradient drawable as background
    this.background = gradientDrawable
}

/**
 * Works like setShapeBackground, but always draws a rectangle with a border borderWidthDp wide.
 * The border is drawn even when no colour is given, in fg_darker.
 */
fun View.setCornerBackground(
    borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray, borderWidthDp: Float?
) {
    val context = this.context
    val gradientDrawable = GradientDrawable()
    // borderWidthDp must not be null, since the !! throws NullPointerException for null. For
    // example, 1.5 dp at density 3 is 4.5, which toInt makes 4 px.
    val borderWidthPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, borderWidthDp!!, context?.resources?.displayMetrics
    ).toInt()

    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadii = cornerRadii

    // Set border color
    if (!borderColor.isNullOrEmpty()) {
        gradientDrawable.setStroke(borderWidthPx, Color.parseColor(borderColor))
    } else if (context != null) {
        gradientDrawable.setStroke(
            borderWidthPx, ColorResolver.getColor(context, R.color.fg_darker)
        )
    }

    // Set background color
    if (!backgroundColor.isNullOrEmpty()) {
        gradientDrawable.setColor(Color.parseColor(backgroundColor))
    } else if (context != null) {
        gradientDrawable.setColor( ColorResolver.getColor(context, R.color.fg_white))
    }

    // Apply the gradient drawable as background
    this.background = gradientDrawable
}


/**
 * Uses a fixed 3 dp corner radius and a 1 dp border. At density 2.625 these become 7 px, from
 * 7.875 truncated, and 2 px.
 */
fun View.setRoundedBackground(borderColor: String?, backgroundColor: String?) {
    val context = this.context
    val gradientDrawable = GradientDrawable()
    val radius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 3f, context?.resources?.displayMetrics
    ).toInt()
    val borderWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, context?.resources?.displayMetrics
    ).toInt()

    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadius = radius.toFloat()

    // Set border color
    if (!borderColor.isNullOrEmpty()) {
        // A given border colour must parse, or Color.parseColor throws; an empty one falls back to
        // fg_darker.
        gradientDrawable.setStroke(borderWidth, Color.parseColor(borderColor))
    } else if (context != null) {
        gradientDrawable.setStroke(
            borderWidth, ColorResolver.getColor(context, R.color.fg_darker)
        )
    }

    // Set background color
    if (!backgroundColor.isNullOrEmpty()) {
        gradientDrawable.setColor(Color.parseColor(backgroundColor))
    } else if (context != null) {
        gradientDrawable.setColor(ColorResolver.getColor(context, R.color.fg_white))
    }

    // Apply the gradient drawable as background
    this.background = gradientDrawable
}


/**
 * Works like setRoundedBackground with a 2 dp radius and no border. An empty colour gives
 * fg_white, and an unparsable one throws.
 */
fun setSmallRoundedBackground(view: View, backgroundColor: String?) {
    val context = view.context
    val gradientDrawable = GradientDrawable()
    val radius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2f, context?.resources?.displayMetrics
    ).toInt()

    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadius = radius.toFloat()

    // Set background color
    if (!backgroundColor.isNullOrEmpty()) {
        gradientDrawable.setColor(Color.parseColor(backgroundColor))
    } else if (context != null) {
        gradientDrawable.setColor( ColorResolver.getColor(context, R.color.fg_white))
    }
    // Apply the gradient drawable as background
    view.background = gradientDrawable
}


/**
 * The helpers above under the names their callers use, as static members for Java. Callbacks are
 * taken as any Function0, since most callers pass Java Function0 implementations.
 */
object ViewHelper {

    /** Told when a curved image has been laid out. */
    interface ImageLayoutListener : () -> Unit {
        fun onImageLoaded()
        /**
         * Implementing invoke lets these listeners be passed wherever a () -> Unit or Function0 is
         * expected; each call runs onImageLoaded.
         */
        override fun invoke() = onImageLoaded()
    }

    /** Told when a curved image has been loaded. */
    interface ImageLoaderListener : () -> Unit {
        fun onImageLoaded()
        /**
         * This is the same bridge as ImageLayoutListener, under a separate type.
         */
        override fun invoke() = onImageLoaded()
    }

    /**
     * Wraps any Function0 so its result is dropped and it fits the Kotlin () -> Unit parameters.
     * Null stays null, which the wrapped helpers treat as no callback.
     */
    private fun Function0<*>?.asUnit(): (() -> Unit)? = this?.let { f -> { f.invoke(); Unit } }

    // ---- images ----

    @JvmStatic
    fun loadImage(onSuccess: Function0<*>?, onFailure: Function0<*>?, imageView: ImageView?, imageUrl: String?) =
        app.pref.loadImage(onSuccess.asUnit(), onFailure.asUnit(), imageView, imageUrl)

    /**
     * The loadImage overloads differ in parameter types and also in engine. The four-argument form
     * uses Picasso, this context form uses Glide with BadgeBinding, and the seven-argument form
     * adds the placeholder option.
     */
    @JvmStatic
    fun loadImage(onSuccess: Function0<*>?, onFailure: Function0<*>?, context: Context?, imageView: ImageView?, imageUrl: String?) =
        app.pref.loadImageWithListeners(onSuccess.asUnit(), onFailure.asUnit(), context, imageView, imageUrl)

    @JvmStatic
    fun loadImage(context: Context?, imageUrl: String?, imageView: ImageView?, showPlaceholder: Boolean, placeholderResId: Int?,
                  onSuccess: Function0<*>?, onFailure: Function0<*>?) =
        app.pref.loadImageWithOptions(context, imageUrl, imageView, showPlaceholder, placeholderResId, onSuccess.asUnit(), onFailure.asUnit())

    /**
     * Resolves to the four-argument loadImage, so this takes the Picasso path.
     */
    @JvmStatic
    fun loadImageUrl(onSuccess: Function0<*>?, onFailure: Function0<*>?, imageView: ImageView?, imageUrl: String?) =
        loadImage(onSuccess, onFailure, imageView, imageUrl)

    @JvmStatic
    fun loadImageWithListeners(onSuccess: Function0<*>?, onFailure: Function0<*>?, context: Context?, imageView: ImageView?, imageUrl: String?) =
        app.pref.loadImageWithListeners(onSuccess.asUnit(), onFailure.asUnit(), context, imageView, imageUrl)

    /** The promo sheet's offer icon (DynamicHolder kind 29). */
    @JvmStatic
    fun loadIcon(onSuccess: Function0<*>?, onFailure: Function0<*>?, context: Context?, imageView: ImageView?, imageUrl: String?) =
        loadImageWithListeners(onSuccess, onFailure, context, imageView, imageUrl)

    // Glide plays an animated GIF URL as such, so GIFs go through the plain image load.
    @JvmStatic
    fun loadGif(onSuccess: Function0<*>?, onFailure: Function0<*>?, context: Context?, imageView: ImageView?, imageUrl: String?) =
        loadImageWithListeners(onSuccess, onFailure, context, imageView, imageUrl)

    @JvmStatic
    fun loadGifImage(onSuccess: Function0<*>?, onFailure: Function0<*>?, context: Context?, imageView: ImageView?, imageUrl: String?) =
        loadImageWithListeners(onSuccess, onFailure, context, imageView, imageUrl)

    /**
     * Both this and loadImageWithCallbacks resolve to the seven-argument loadImage overload.
     */
    @JvmStatic
    fun loadImageWithOptions(context: Context?, imageUrl: String?, imageView: ImageView?, showPlaceholder: Boolean, placeholderResId: Int?,
                             onSuccess: Function0<*>?, onFailure: Function0<*>?) =
        loadImage(context, imageUrl, imageView, showPlaceholder, placeholderResId, onSuccess, onFailure)

    @JvmStatic
    fun loadImageWithCallbacks(context: Context?, imageUrl: String?, imageView: ImageView?, showPlaceholder: Boolean, placeholderResId: Int?,
                               onSuccess: Function0<*>?, onFailure: Function0<*>?) =
        loadImage(context, imageUrl, imageView, showPlaceholder, placeholderResId, onSuccess, onFailure)

    @JvmStatic
    fun loadImageWithPlaceholder(context: Context, imageView: ImageView?, imageUrl: String?) =
        app.pref.loadImageWithPlaceholder(context, imageView, imageUrl)

    /**
     * Always shows placeholderResId while loading and ic_error on failure, with no callbacks.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(context: Context?, imageView: ImageView?, placeholderResId: Int, imageUrl: String?) =
        app.pref.loadImageWithOptions(context, imageUrl, imageView, true, placeholderResId)

    // The leading number of these two forms selects no option of the load; it is ignored.
    @JvmStatic
    fun loadImageWithPlaceholder(options: Int, onSuccess: Function0<*>?, onFailure: Function0<*>?, imageView: ImageView?, errorResId: Int?, imageUrl: String?) =
        loadImageInto(options, onSuccess, onFailure, imageView, errorResId, imageUrl)

    /**
     * Passing null for the priority makes loadImageInto use NORMAL.
     */
    @JvmStatic
    fun loadImageInto(options: Int, onSuccess: Function0<*>?, onFailure: Function0<*>?, imageView: ImageView?, errorResId: Int?, imageUrl: String?) =
        app.pref.loadImageInto(null, onSuccess.asUnit(), onFailure.asUnit(), imageView, errorResId, imageUrl)

    @JvmStatic
    fun loadImageWithErrorRes(requireContext: Context?, into: ImageView?, errorDrawable: Int?, imageUrl: String?) =
        app.pref.loadImageWithErrorRes(requireContext, into, errorDrawable, imageUrl)

    @JvmStatic
    fun loadDrawableImage(requireContext: Context?, imageId: Int?, into: ImageView?, errorDrawable: Int?) =
        app.pref.loadDrawableImage(requireContext, imageId, into, errorDrawable)

    // A drawable resource into the view; the callbacks hear of success or failure.
    @JvmStatic
    fun loadDrawable(context: Context?, drawableResId: Int, imageView: ImageView?, onSuccess: Function0<*>?, onFailure: Function0<*>?) {
        // Uses the same guard as the other Glide loads: missing context or view, or a finishing
        // Activity, loads nothing.
        if (context == null || imageView == null || isActivityFinishing(context)) return
        Glide.with(context).load(drawableResId).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onFailure?.invoke()
                // Returning false lets Glide still put the error drawable into the view itself;
                // the listener only reports.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // Here too false lets Glide set the loaded image on the view after the callback.
                onSuccess?.invoke()
                return false
            }
        }).into(imageView)
    }

    // The image at [imageUrl] handed to [onLoaded] as a drawable, e.g. to place it beside a text.
    @JvmStatic
    fun loadDrawableEnd(view: View, imageUrl: String?, onLoaded: ((Drawable) -> Unit)?) =
        loadImageIntoView(view, imageUrl, onLoaded)

    /**
     * The loop count is fixed at -1 for callers of this form.
     */
    @JvmStatic
    fun loadGifWithCallbacks(context: Context?, gifResId: Int, imageView: ImageView, retryCallback: Function0<*>?, fallBackCallback: GifLoadCallback?) =
        app.pref.loadGifWithCallbacks(context, gifResId, imageView, -1, retryCallback.asUnit(), fallBackCallback)

    // The last number is the mask of defaulted arguments: they arrive as null, so the loop count
    // keeps its default.
    @JvmStatic
    fun loadGifWithCallbacks(context: Context?, gifResId: Int, imageView: ImageView, retryCallback: Function0<*>?, fallBackCallback: GifLoadCallback?, mask: Int) =
        loadGifWithCallbacks(context, gifResId, imageView, retryCallback, fallBackCallback)

    @JvmStatic
    fun loadCurvedImage(context: Context?, imageUrl: String?, imageView: ImageView?, widgetData: WidgetContext?, position: Int, listSize: Int,
                        onSuccess: Function0<*>?, onFailure: Function0<*>?) =
        app.pref.loadCurvedImage(context, imageUrl, imageView, widgetData, position, listSize, onSuccess.asUnit(), onFailure.asUnit())

    @JvmStatic
    fun loadImageWithFade(imageUrl: String?, imageView: ImageView?, fadeEffect: Boolean) {
        // A null view loads nothing.
        imageView?.let { app.pref.loadImageWithFade(imageUrl, it, fadeEffect) }
    }

    @JvmStatic
    fun loadProductImage(imageUrl: String?, imageView: ImageView?, fadeEffect: Boolean) = loadImageWithFade(imageUrl, imageView, fadeEffect)

    @JvmStatic
    fun loadIconOrLottie(context: Context, imageView: ImageView, lottieView: LottieAnimationView, url: String?, lottieUrl: String?) =
        loadLottieOrImage(context, imageView, lottieView, url, lottieUrl)

    /**
     * This form has no failure callback.
     */
    @JvmStatic
    fun playLottie(lottie: LottieAnimationView?, name: String?) = app.pref.playLottie(lottie, name)

    // The last number is the mask of defaulted arguments.
    @JvmStatic
    fun playLottie(lottie: LottieAnimationView?, name: String?, onFail: Function0<*>?, mask: Int) =
        app.pref.playLottie(lottie, name, onFail.asUnit())

    @JvmStatic
    fun loadLottieFromUrl(lottie: LottieAnimationView, url: String?) = app.pref.loadLottieFromUrl(lottie, url)

    @JvmStatic
    fun logImageUrl(url: String?) = app.pref.logImageUrl(url)

    @JvmStatic
    fun vibrate(timeMs: Long) = app.pref.vibrate(timeMs)

    // ---- texts ----

    @JvmStatic
    fun setTextOrHide(textView: TextView?, text: String?) {
        textView?.setTextOrHide(text)
    }

    @JvmStatic
    fun setText(textView: TextView?, text: CharSequence?) {
        // A null text clears the view to "" rather than leaving the old text in place.
        textView?.text = text ?: ""
    }

    @JvmStatic
    fun setTextSafely(textView: TextView?, text: CharSequence?) = setText(textView, text)

    @JvmStatic
    fun setTextValue(textView: TextView?, text: CharSequence?) = setText(textView, text)

    // The colour code when it is given, else the colour resource.
    @JvmStatic
    fun setTextColorOrStyle(textView: TextView?, colorCode: String?, defaultColor: Int) {
        // A null view is ignored.
        textView?.setTextColorFromCode(colorCode, defaultColor)
    }

    @JvmStatic
    fun setTextColor(textView: TextView?, colorCode: String?, defaultColor: Int) = setTextColorOrStyle(textView, colorCode, defaultColor)

    @JvmStatic
    fun setTextColorOrDefault(textView: TextView?, colorCode: String?, defaultColor: Int) = setTextColorOrStyle(textView, colorCode, defaultColor)

    @JvmStatic
    fun applyStyleWithColor(textView: TextView?, colorCode: String?, defaultColor: Int) = setTextColorOrStyle(textView, colorCode, defaultColor)

    @JvmStatic
    fun applyTextColor(textView: TextView?, colorCode: String?, defaultColor: Int) = setTextColorOrStyle(textView, colorCode, defaultColor)

    // Server texts may carry HTML markup.
    @JvmStatic
    fun formatText(owner: Any?, text: String?): Spanned = fromHtml2(text)

    @JvmStatic
    fun toSpannedFromTemplate(data: Any?, format: String?): Spanned = app.pref.toSpannedFromTemplate(data, format)

    @JvmStatic
    fun replaceHtmlPlaceholders(data: Any?, format: String?): String = app.pref.replaceHtmlPlaceholders(data, format)

    // The value that the "#key" placeholder [key] stands for in [dynamicData], or "".
    @JvmStatic
    fun getDynamicValue(dynamicData: Any?, key: String): String {
        // The key itself serves as the template, so "#price" with data whose price is 50 gives
        // "50". Data that is not an object or array, or has no matching key, leaves the key
        // unchanged, and the result is then "".
        val filled = app.pref.replaceNestedPlaceholders(key, Gson().toJsonTree(dynamicData))
        return if (filled == null || filled == key) "" else filled
    }

    @JvmStatic
    fun formatDecimal(data: String?): String? = app.pref.formatDecimal(data)

    /**
     * formatPrice and formatAmount are both formatDecimal under other names.
     */
    @JvmStatic
    fun formatPrice(data: String?): String? = app.pref.formatDecimal(data)

    @JvmStatic
    fun formatAmount(data: String?): String? = app.pref.formatDecimal(data)

    @JvmStatic
    fun applyInfoMessage(infoMessage: String, informativeMessagePos: String, messageBgColor: String, messageTextColor: String,
                         topTextView: TextView, bottomTextView: TextView, context: Context) =
        app.pref.applyInfoMessage(infoMessage, informativeMessagePos, messageBgColor, messageTextColor, topTextView, bottomTextView, context)

    // ---- checks ----

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = app.pref.isNotEmpty(text)

    @JvmStatic
    fun hasValue(text: String?): Boolean = app.pref.isNotEmpty(text)

    @JvmStatic
    fun hasText(text: String?): Boolean = app.pref.isNotEmpty(text)

    /**
     * Blank text such as " " fails here, although isNotEmpty accepts it.
     */
    @JvmStatic
    fun isValidString(text: String?): Boolean = !text.isNullOrBlank()

    /**
     * A code is valid when Color.parseColor accepts it after trimming. Null and empty codes throw
     * inside and give false.
     */
    @JvmStatic
    fun isValidColor(colorCode: String?): Boolean = try {
        Color.parseColor(colorCode?.trim())
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun isPositiveNumber(text: String?): Boolean = app.pref.isPositiveNumber(text)

    @JvmStatic
    fun isNonZeroNumber(text: String?): Boolean = app.pref.isNonZeroNumber(text)

    @JvmStatic
    fun isZeroNumber(text: String?): Boolean = app.pref.isZeroNumber(text)

    @JvmStatic
    fun isZeroValue(text: String?): Boolean = app.pref.isZeroValue(text)

    /**
     * Null, blank and non-positive prices all count as empty.
     */
    @JvmStatic
    fun isEmptyPrice(price: String?): Boolean = app.pref.isZeroValue(price)

    // ---- products ----

    @JvmStatic
    fun selectDefaultSku(plpResp: PLPProductResp?): ProductSKU? = app.pref.selectDefaultSku(plpResp)

    /**
     * All four SKU aliases share selectDefaultSku's side effect of flagging the chosen SKU.
     */
    @JvmStatic
    fun getSelectedSku(plpResp: PLPProductResp?): ProductSKU? = app.pref.selectDefaultSku(plpResp)

    @JvmStatic
    fun toProductSku(plpResp: PLPProductResp?): ProductSKU? = app.pref.selectDefaultSku(plpResp)

    @JvmStatic
    fun toDisplayState(plpResp: PLPProductResp?): ProductSKU? = app.pref.selectDefaultSku(plpResp)

    @JvmStatic
    fun isInStock(sku: ProductSKU?): Boolean = app.pref.isInStock(sku)

    @JvmStatic
    fun isOutOfStock(sku: ProductSKU?): Boolean = app.pref.isOutOfStock(sku)

    // Rails show only the products whose selected SKU is in stock.
    @JvmStatic
    fun isSkuVisible(sku: ProductSKU?): Boolean = app.pref.isInStock(sku)

    @JvmStatic
    fun isDisplayable(sku: ProductSKU?): Boolean = app.pref.isInStock(sku)

    @JvmStatic
    fun filterPromotions(promotionsData: PromotionsTypeObj?): ArrayList<PromotionsObj>? = app.pref.filterPromotions(promotionsData)

    // ---- views ----

    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View?) = showView(view)

    @JvmStatic
    fun hide(view: View?) = hideView(view)

    @JvmStatic
    fun applyCurveShadow(view: View?, widgetData: WidgetContext?, colorCode: String?) = app.pref.applyCurveShadow(view, widgetData, colorCode)

    @JvmStatic
    fun setShadowBackground(view: View?, showTopShadow: Boolean, showBottomShadow: Boolean, curveTopRight: Boolean, curveTopLeft: Boolean,
                            curveBottomRight: Boolean, curveBottomLeft: Boolean, colorCode: String?) =
        app.pref.setShadowBackground(view, showTopShadow, showBottomShadow, curveTopRight, curveTopLeft, curveBottomRight, curveBottomLeft, colorCode)

    @JvmStatic
    fun setBackgroundFromColor(view: View?, colorCode: String?, defaultColor: Int) {
        view?.setBackgroundFromColor(colorCode, defaultColor)
    }

    @JvmStatic
    fun setBackgroundFromColorOrView(view: View?, colorCode: String?, defaultColor: Int) = setBackgroundFromColor(view, colorCode, defaultColor)

    @JvmStatic
    fun setBackgroundColor(view: View?, colorCode: String?, defaultColor: Int) = setBackgroundFromColor(view, colorCode, defaultColor)

    @JvmStatic
    fun applyBackgroundColor(view: View?, colorCode: String?, defaultColor: Int) = setBackgroundFromColor(view, colorCode, defaultColor)

    // Tints the view's own background with the colour code, else with the colour resource.
    @JvmStatic
    fun setBackgroundTint(view: View?, colorCode: String?, defaultColor: Int) {
        view ?: return
        // A null, empty or unparsable code falls back to the resource colour.
        val color = try {
            Color.parseColor(colorCode?.trim())
        } catch (e: Exception) {
            ColorResolver.getColor(view.context, defaultColor)
        }
        // The tint colours the background the view already has; it does not set a new one.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun setBackground(view: View?, drawable: Drawable?) {
        // A null drawable clears the background.
        view?.background = drawable
    }

    @JvmStatic
    fun tintImageView(imageView: ImageView?, colorCode: String?, defaultColor: Int) {
        imageView?.tintImageView(colorCode, defaultColor)
    }

    @JvmStatic
    fun setImageTint(imageView: ImageView?, colorCode: String?, defaultColor: Int) = tintImageView(imageView, colorCode, defaultColor)

    @JvmStatic
    fun setRoundedBackground(view: View?, borderColor: String?, backgroundColor: String?) {
        view?.setRoundedBackground(borderColor, backgroundColor)
    }

    // Rounded by [cornerRadius] pixels, outlined 1 dp in [borderColor] when one is given.
    @JvmStatic
    fun setRoundedBackground(view: View?, borderColor: String?, backgroundColor: String?, cornerRadius: Float?) {
        view ?: return
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // The radius is in pixels, not dp; null gives square corners.
        drawable.cornerRadius = cornerRadius ?: 0f
        if (!backgroundColor.isNullOrEmpty()) {
            // An unparsable fill colour is skipped, leaving the fill unset.
            try { drawable.setColor(Color.parseColor(backgroundColor)) } catch (e: Exception) { }
        }
        if (!borderColor.isNullOrEmpty()) {
            // The 1 dp width is converted through the view's own display metrics.
            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, view.resources.displayMetrics).toInt()
            // An unparsable border colour likewise leaves no stroke.
            try { drawable.setStroke(width, Color.parseColor(borderColor)) } catch (e: Exception) { }
        }
        view.background = drawable
    }

    @JvmStatic
    fun setRoundedBackground(view: View?, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray, borderWidthDp: Float?) =
        setCornerBackground(view, borderColor, backgroundColor, cornerRadii, borderWidthDp)

    @JvmStatic
    fun setCornerBackground(view: View?, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray, borderWidthDp: Float?) {
        view?.setCornerBackground(borderColor, backgroundColor, cornerRadii, borderWidthDp)
    }

    @JvmStatic
    fun setShapeBackground(view: View?, shapeType: Int, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray) {
        view?.setShapeBackground(shapeType, borderColor, backgroundColor, cornerRadii)
    }

    @JvmStatic
    fun setGradientBackground(view: View?, strokeColor: String?, backgroundColor: String?, radius: Float?) {
        view?.setGradientBackground(strokeColor, backgroundColor, radius)
    }

    @JvmStatic
    fun setButtonBackground(view: View?, strokeColor: String?, backgroundColor: String?, radius: Float?) =
        setGradientBackground(view, strokeColor, backgroundColor, radius)

    // The submit button starts disabled, until there is something to submit.
    @JvmStatic
    fun applyButtonStyle(button: TextView?, context: Context) {
        // A null button is ignored.
        button?.disableTextView(context)
    }

    @JvmStatic
    fun createSolidRoundedDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable =
        AppUtils.createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)

    // As createSolidRoundedDrawable, with only the two bottom corners rounded.
    @JvmStatic
    fun createBottomRoundedSolidDrawable(strokeWidthDp: Int, radiusDp: Int, context: Context, bgColor: String?, strokeColor: String?): GradientDrawable {
        // AppUtils builds the drawable, and only its corner radii are replaced afterwards.
        val drawable = AppUtils.createSolidRoundedDrawable(strokeWidthDp, radiusDp, context, bgColor, strokeColor)
        val r = AppUtils.dpToPx(context, radiusDp).toFloat()
        // The pairs are top-left, top-right, bottom-right and bottom-left, so the four leading
        // zeros square the top corners.
        drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        return drawable
    }

    @JvmStatic
    fun applyText(textView: TextView?, text: CharSequence?) = setText(textView, text)

    // The template with the "#key" placeholders filled from [data], as styled text.
    @JvmStatic
    fun formatTemplate(data: Any?, template: String?): Spanned = app.pref.toSpannedFromTemplate(data, template)

    @JvmStatic
    fun isValidAmount(text: String?): Boolean = app.pref.isPositiveNumber(text)

    @JvmStatic
    fun isPositiveAmount(text: String?): Boolean = app.pref.isPositiveNumber(text)

    @JvmStatic
    fun isZeroAmount(text: String?): Boolean = app.pref.isZeroNumber(text)

    // The promotions that apply, or none.
    @JvmStatic
    fun toSafeList(promotionsData: PromotionsTypeObj?): ArrayList<PromotionsObj> = app.pref.filterPromotions(promotionsData) ?: ArrayList()

    @JvmStatic
    fun loadLottie(lottie: LottieAnimationView, url: String?) = app.pref.loadLottieFromUrl(lottie, url)

    @JvmStatic
    fun setBackgroundColorOrDefault(view: View?, colorCode: String?, defaultColor: Int) = setBackgroundFromColor(view, colorCode, defaultColor)

    @JvmStatic
    fun applyTheme(view: View?, widgetData: WidgetContext?, colorCode: String?) = app.pref.applyCurveShadow(view, widgetData, colorCode)

    @JvmStatic
    fun applyShadowAndCurves(view: View?, showTopShadow: Boolean, showBottomShadow: Boolean, curveTopRight: Boolean, curveTopLeft: Boolean,
                             curveBottomRight: Boolean, curveBottomLeft: Boolean, colorCode: String?) =
        setShadowBackground(view, showTopShadow, showBottomShadow, curveTopRight, curveTopLeft, curveBottomRight, curveBottomLeft, colorCode)

    @JvmStatic
    fun applyButtonBackground(view: View?, strokeColor: String?, backgroundColor: String?, radius: Float?) =
        setGradientBackground(view, strokeColor, backgroundColor, radius)

    @JvmStatic
    fun applyStrokeBackground(view: View?, shapeType: Int, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray) =
        setShapeBackground(view, shapeType, borderColor, backgroundColor, cornerRadii)

    // The image at [imageUrl] handed to [onLoaded] as a drawable.
    @JvmStatic
    fun loadImage(view: View, imageUrl: String?, onLoaded: ((Drawable) -> Unit)?) = loadImageIntoView(view, imageUrl, onLoaded)

    @JvmStatic
    fun loadImageFromUrl(context: Context?, imageUrl: String?, imageView: ImageView?, showPlaceholder: Boolean, placeholderResId: Int?,
                         onSuccess: Function0<*>?, onFailure: Function0<*>?) =
        loadImage(context, imageUrl, imageView, showPlaceholder, placeholderResId, onSuccess, onFailure)

    @JvmStatic
    fun applyShapeBackground(view: View?, shapeType: Int, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray) =
        setShapeBackground(view, shapeType, borderColor, backgroundColor, cornerRadii)

    /**
     * Unlike the setCornerBackground overload above, this one takes a shape type and no border
     * width, and it forwards to setShapeBackground.
     */
    @JvmStatic
    fun setCornerBackground(view: View?, shapeType: Int, borderColor: String?, backgroundColor: String?, cornerRadii: FloatArray) =
        setShapeBackground(view, shapeType, borderColor, backgroundColor, cornerRadii)

    // A variant's swatch image, with the placeholder while it loads.
    @JvmStatic
    fun loadVariantImage(context: Context?, imageView: ImageView?, imageUrl: String?) {
        // A null context loads nothing.
        context?.let { app.pref.loadImageWithPlaceholder(it, imageView, imageUrl) }
    }
}

// "true" (in any case) or "false" as a Boolean; a missing value gives [default].
fun String?.orDefault(default: Boolean): Boolean = this?.equals("true", ignoreCase = true) ?: default

// The number the text holds, or [default] when it is missing or not a number.
fun String?.toIntOrDefault(default: Int): Int = this?.trim()?.toIntOrNull() ?: default

// Fades the view in from transparent.
fun View.fadeInView() {
    // Alpha is reset first, so the fade always starts from fully transparent, even when the view
    // was already visible.
    alpha = 0f
    visibility = View.VISIBLE
    // The fade to full opacity lasts 300 ms.
    animate().alpha(1f).setDuration(300L).start()
}

/**
 * Legacy mode separates block-level elements such as paragraphs with blank lines.
 */
fun fromHtml(htmlText: String): Spanned =
    androidx.core.text.HtmlCompat.fromHtml(htmlText, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

package app.delegate

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dispatch2.DispatchRunnable
import app.errors.AppUtils
import app.callback.BooleanCallback
import app.callback.CartHelper
import cartaction.CartActionCallback
import dvc.cart.CartDialogHandler
import cart.callback.CartItemListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.SharedPrefs
import app.handlers.CancelDialogCallback
import app.gesture.MediaGestureListener
import `in`.dmart.activity.HomePagePLPV2
import `in`.dmart.addtocart.model.CartItems
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.dorromex.Selection
import `in`.dmart.dataprovider.model.brametix.BrameTixDB
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import `in`.dmart.brametix.BrameTixActivity
import app.cart.LastOrderFragment
import app.cart.DorroMexFragment
import app.cart.SavedListFragment
import brametix.ui.BrameTixFragment
import app.text.StringUtils
import app.cart5.VariantCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

/**
 * One wrapper serves many callback interfaces. kind picks the behaviour and target holds the
 * wrapped object. Each method casts target to the type it expects, so calling a method meant for
 * another kind throws ClassCastException.
 */
class TaggedWrapper : P.u_2, CancelDialogCallback, DialogListener, VariantCallback,
    CartItemListener, M.b_2, CartActionCallback, P.d_2, BooleanCallback,
    Ra.d_2<Any?> {
    val kind: Int
    var target: Any? = null

    /**
     * flag is ignored and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 26 gets a counter starting at 0, and kind 27 gets an Ra.w_2 seeded with V.b0_2.b. Every
     * other kind gets an empty CopyOnWriteArrayList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> this.target = AtomicInteger(0)
            27 -> this.target = Ra.w_2(V.b0_2.b)
            else -> this.target = CopyOnWriteArrayList<Any>()
        }
    }

    constructor(context: Context, listener: MediaGestureListener) {
        this.kind = 17
        this.target = GestureDetector(context, listener, null)
    }

    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) {
        this.kind = 22
        this.target = if (Build.VERSION.SDK_INT >= 25) {
            R.f_2(uri, description, linkUri)
        } else {
            A1.c_2(uri, description, linkUri, 24)
        }
    }

    constructor(block: suspend Ra.e_2<Any?>.() -> Unit) {
        this.kind = 23
        this.target = block
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 13
        // The client is null when no provider matches the uri; close() and l() both accept that.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(clipData: ClipData?, i: Int) {
        this.kind = 16
        this.target = O1.h.n(clipData, i)
    }

    private fun ignoreSkuSelection(i: Int, sku: ProductSKU) {}
    private fun ignoreSkuUpdate(i: Int, sku: ProductSKU) {}
    private fun ignoreSkuChange(i: Int, sku: ProductSKU) {}

    /**
     * The stream is copied in 1024-byte chunks into the ".temp" name for this key, and that temp
     * File is returned. The input stream is closed even if opening or writing the output fails.
     */
    @Throws(IOException::class)
    fun writeTempFile(str: String?, inputStream: InputStream, binding: Q0.b_2): File {
        val parse = File(networkCacheDir, cacheFileName(str, binding, true))
        try {
            val fileOutputStream = FileOutputStream(parse)
            try {
                val bArr = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(bArr)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(bArr, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return parse
    }

    override fun onOrderUpdated() {
        (target as MyOrderListingV2Activity).refreshSelectedOrder()
    }

    /**
     * Kind 6 refreshes the last-order list and kind 7 the quick-reorder list. Any other kind is
     * treated as SavedListFragment.
     */
    override fun refreshList() {
        when (kind) {
            6 -> {
                (target as LastOrderFragment).adapter?.notifyDataSetChanged()
            }

            7 -> {
                (target as DorroMexFragment).adapter?.notifyDataSetChanged()
            }

            else -> {
                (target as SavedListFragment).adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun build(): P.g_2 {
        return P.g_2(Q0.d_2((target as ContentInfo.Builder).build()))
    }

    override fun c(uri: Uri?) {
        P.c_2.p(target as ContentInfo.Builder, uri)
    }

    public override fun close() {
        val b1: ContentProviderClient? = target as ContentProviderClient?
        b1?.release()
    }

    /**
     * The block runs against a sink bound to the caller's coroutine context. The finally step
     * releases it even when the block throws or is cancelled.
     */
    override suspend fun collect(collector: Ra.e_2<Any?>) {
        val sink = Sa.l_2(collector, coroutineContext)
        try {
            (target as suspend Ra.e_2<Any?>.() -> Unit).invoke(sink)
        } finally {
            sink.releaseIntercepted()
        }
    }

    override fun onSkuSelected(i: Int, sku: ProductSKU) {}

    override fun onCartItemUpdated(cartItemDB: CartItems, i: Int, i2: Int) {
        val b1 = target as HomePagePLPV2
        val activity: Activity? = b1.hostActivity
        (activity as BaseActivity).updateCartCount(i)
        // Precondition: plpResponse must be set, or this throws NullPointerException.
        b1.plpResponse!!
        val list = b1.productList
        CartHelper.syncWithCart(list)
        b1.productList = list
        val b = b1
        // An i2 of -1 redraws the whole list. Any other value updates only row i2, which must be a
        // valid index into productList.
        if (i2 == -1) {
            val pLPProductListAdapterV2 = b.productAdapter
            if (pLPProductListAdapterV2 != null) {
                pLPProductListAdapterV2.notifyDataSetChanged()
            }
        } else {
            val pLPProductListAdapterV22 = b.productAdapter
            if (pLPProductListAdapterV22 != null) {
                pLPProductListAdapterV22.notifyItemChanged(i2, list!![i2] as PLPProductResp)
            }
        }
        if (b.variantHandler != null) {
            b.variantHandler!!.c()
        }
    }

    override fun onConfirm() {
        (target as CartDialogHandler).cart.confirmAction()
    }

    override fun h(i: Int) {
        O1.h.v(target as ContentInfo.Builder, i)
    }

    override fun onCancel() {
        (target as CartDialogHandler).cart.cancelAction()
    }

    public override fun onDialogResult(dialogAction: DialogButton) {
        when (kind) {
            // Kind 5 returns result -1 (RESULT_OK) and finishes, whatever button was pressed.
            5 -> {
                val b1 = target as RemoveItemsV2Activity
                b1.setResult(-1)
                b1.finish()
            }

            else -> {
                if (dialogAction == DialogButton.POSITIVE) {
                    // A failure while dismissing is reported to Crashlytics and does not stop the
                    // deletion that follows.
                    try {
                        if (AppUtils.dialog?.isShowing == true) {
                            AppUtils.dialog?.dismiss()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    val b1 = target as BrameTixFragment
                    com.google.android.play.core.appupdate.b_2.y(
                        b1.context, null, null, "Brametix_delete_all", null, 118
                    )
                    b1.closeView()
                    val dynamicLink: String? = b1.cartData?.dynamicLink
                    val brameTixDB = SharedPrefs.getObject(
                        "sharedcart",
                        "sharedcart",
                        BrameTixDB::class.java
                    ) as BrameTixDB?
                    if (brameTixDB?.brameTixData != null) {
                        // If no stored cart has this dynamic link, null is passed to remove. The
                        // prefs are still saved and the carts reloaded.
                        val brameTixDBData: BrameTixDBData? =
                            brameTixDB.brameTixData?.firstOrNull { sh -> sh.dynamicLink == dynamicLink }
                        brameTixDB.brameTixData?.remove(brameTixDBData)
                        SharedPrefs.putObject(brameTixDB, "sharedcart")
                        (b1.traceTagAppValue as BrameTixActivity).reloadSharedCarts()
                    }
                } else if (dialogAction == DialogButton.NEGATIVE) {
                    try {
                        if (AppUtils.dialog?.isShowing == true) {
                            AppUtils.dialog?.dismiss()
                        }
                    } catch (e2: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e2)
                    }
                }
            }
        }
    }

    override fun k(view: View?, r: P.A0_2): P.A0_2 {
        val b1 = target as CoordinatorLayout
        // Work happens only when the insets change. willNotDraw is set only when there are no
        // insets and no background.
        if (b1.r != r) {
            b1.r = r
            val z = r.d() > 0
            b1.s = z
            b1.setWillNotDraw(!z && b1.background == null)
            val a1 = r.a
            if (!a1.m()) {
                for (i in 0 until b1.childCount) {
                    val childAt = b1.getChildAt(i)
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as A.f_2).a != null && a1.m()) {
                        break
                    }
                }
            }
            b1.requestLayout()
        }
        return r
    }

    /**
     * Returns null when there is no client or the provider call throws RemoteException. The values
     * in p3 are bound to the "query = ?" selection.
     */
    override fun l(
        p1: Uri, p2: Array<String?>, p3: Array<String?>
    ): Cursor? {
        val b1 = target as ContentProviderClient?
        return if (b1 == null) {
            null
        } else try {
            b1.query(
                p1, p2, "query = ?", p3, null, null
            )
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Dismisses only a dialog that is showing. Errors are reported, not thrown.
     */
    fun dismissDialog() {
        try {
            val b1 = (target as androidx.appcompat.app.AlertDialog?)
            if (b1 != null) {
                if (b1.isShowing) {
                    (target as androidx.appcompat.app.AlertDialog?)?.dismiss()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onStateChanged(value: Boolean) {
        (target as BooleanCallback).onStateChanged(value)
    }

    override fun onSelectionReset() {
        (target as MyOrderListingV2Activity).selectedIndex = -1
    }

    /**
     * Lookup order is JSON, then ZIP, then GZIP, and the first existing file wins. Only final
     * names are checked, so ".temp" files from writeTempFile are never returned.
     */
    fun getCachedFile(str: String?): File? {
        val parse = File(networkCacheDir, cacheFileName(str, Q0.b_2.JSON, false))
        if (parse.exists()) {
            return parse
        }
        val parse2 = File(networkCacheDir, cacheFileName(str, Q0.b_2.ZIP, false))
        if (parse2.exists()) {
            return parse2
        }
        val parse3 = File(networkCacheDir, cacheFileName(str, Q0.b_2.GZIP, false))
        return if (parse3.exists()) parse3 else null
    }

    fun currentState(): V.a0_2? {
        val b1 = target as Ra.w_2<*>
        val a1 = Sa.k_2.a
        // The stored sentinel Sa.k_2.a is reported as null.
        val o1 = Ra.w_2.e.get(b1)
        return (if (o1 === a1) null else o1) as V.a0_2?
    }

    override fun setExtras(bundle: Bundle) {
        P.c_2.q(target as ContentInfo.Builder, bundle)
    }

    override fun onComplete() {}

    val networkCacheDir: File
        get() {
            // Any plain file at this path is deleted so the directory can be created. Each access
            // touches the disk.
            val cir = File(
                (target as N1.n_2).b.cacheDir, "lottie_network_cache"
            )
            if (cir.isFile) {
                cir.delete()
            }
            if (!cir.exists()) {
                cir.mkdirs()
            }
            return cir
        }

    // Retries the compare-and-set until the merged state is stored.
    fun updateState(newState: V.a0_2) {
        var b1: Ra.w_2<*>
        var a1: Any
        var o1: Any?
        do {
            b1 = target as Ra.w_2<*>
            a1 = Sa.k_2.a
            o1 = Ra.w_2.e.get(b1)
            if (o1 === a1) {
                o1 = null
            }
            var current = o1 as V.a0_2?
            if (current !is V.S_2 && current != V.b0_2.b) {
                if (current !is V.c_2) {
                    if (current !is V.P_2) {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    if (newState.a > current.a) {
                        current = newState
                    }
                }
            } else {
                current = newState
            }
            // The expected value must be the raw stored object, so a null read is turned back into
            // the sentinel for the compare-and-set.
            if (o1 == null) {
                o1 = a1
            }
            if (current != null) {
                a1 = current
            }
        } while (!b1.c(o1, a1))
    }

    companion object {
        @JvmStatic
        fun cacheFileName(str: String?, binding: Q0.b_2, z: Boolean): String {
            val extension: String =
                if (z) ".temp" + binding.a else binding.a
            val replaceAll = str!!.replace("\\W+".toRegex(), "")
            var substring: String = replaceAll
            // The 13-character prefix plus at most 242 characters keeps names within 255. Longer
            // keys become a 32-character hex MD5 digest. If MD5 is unavailable, the key is
            // truncated instead.
            if (replaceAll.length > 242 - extension.length) {
                val messageDigest: MessageDigest?
                try {
                    messageDigest = MessageDigest.getInstance("MD5")
                } catch (unused: NoSuchAlgorithmException) {
                    substring = substring.substring(0, 242 - extension.length)
                    return StringUtils.concat("lottie_cache_", substring, extension)
                }
                val digest: ByteArray = messageDigest.digest(substring.toByteArray())
                val sb = StringBuilder()
                for (b: Byte in digest) {
                    sb.append(String.format("%02x", b))
                }
                substring = sb.toString()
            }
            return StringUtils.concat("lottie_cache_", substring, extension)
        }

        @JvmStatic
        fun parseColorOrDefault(it: String?): Int {
            return try {
                Color.parseColor(it)
            } catch (e2: Exception) {
                Color.parseColor("#00000000")
            }
        }

        @JvmStatic
        fun readViewTag(view: View?): String {
            // Returns "" when the view or its tag is null, or when toString throws. Otherwise the
            // tag is trimmed.
            return if (view == null || view.tag == null) "" else try {
                view.tag.toString().trim()
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun launchSearch(context: Context?, eventName: String?, enteredString: String) {
            // Any failure while logging the event is swallowed.
            try {
                val bundle = Bundle()
                bundle.putString("searchTerm", enteredString)
                com.google.android.play.core.appupdate.b_2.y(context, null, null, eventName, bundle, 102)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun obtainCollectionItem(
            isSelectable: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int
        ): TaggedWrapper {
            // Heading is always false, and the result is wrapped as kind 19.
            return TaggedWrapper(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex, rowSpan, columnIndex, columnSpan, false, isSelectable
                ), 19
            )
        }

        @JvmStatic
        fun applySelectionStyle(
            layout: LinearLayout, contentView: TextView, textView: View, selection: Selection?
        ) {
            // A null selection does nothing. An invalid color silently skips the remaining steps,
            // so the background may change while the text color does not.
            if (selection != null) {
                try {
                    layout.setBackgroundColor(Color.parseColor(selection.bgColor))
                    contentView.setTextColor(Color.parseColor(selection.textColor))
                    textView.animate().scaleX(0f).setDuration(200L)
                        .withEndAction(DispatchRunnable(0, textView, selection))
                } catch (e: Exception) {
                }
            }
        }
    }
}

/*
 * One class implements several callback interfaces and forwards each call to the object held in
 * target. An int kind chooses the behaviour where one callback serves more than one owner. Each
 * constructor sets kind and target together: some take them as arguments, others build the target
 * as a counter or list, a GestureDetector or a ContentProviderClient. Callbacks cast target to the
 * type they expect, so a wrapper must be built with a matching target before that callback fires,
 * or the cast throws. A companion object holds static helpers for colours, view tags, search
 * logging, accessibility items and selection styling, and member functions forward to some of
 * them.
 */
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

class TaggedWrapper : CancelDialogCallback, DialogListener, VariantCallback,
    CartItemListener, CartActionCallback, BooleanCallback {
    /**
     * Fixed at construction; onCancel and onDialogResult branch on it, and the single-Int
     * constructor uses it to choose the target type.
     */
    val kind: Int
    /**
     * The object that callbacks delegate to. Of the methods that read it, only close, query and
     * dismissDialog accept a null value; the other casts throw on null.
     */
    @JvmField
    var target: Any? = null

    /**
     * flag is never read, and target stays null until it is assigned through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * obtainCollectionItem uses this form with kind 19.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 26 gets a counter starting at 0. Every other kind gets an empty CopyOnWriteArrayList.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> this.target = AtomicInteger(0)
            else -> this.target = CopyOnWriteArrayList<Any>()
        }
    }

    constructor(context: Context, listener: MediaGestureListener) {
        // Kind 17 always holds a GestureDetector built with a null Handler.
        this.kind = 17
        this.target = GestureDetector(context, listener, null)
    }

    constructor(context: Context, uri: Uri) {
        // Kind 13 holds an unstable provider client, which close() releases once queries are done.
        this.kind = 13
        // The client is null when no provider matches the uri; close() and query() both accept that.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    private fun ignoreSkuSelection(i: Int, sku: ProductSKU) {}
    private fun ignoreSkuUpdate(i: Int, sku: ProductSKU) {}
    private fun ignoreSkuChange(i: Int, sku: ProductSKU) {}

    /**
     * Serves MyOrderListingV2Activity as a dialog listener and asks it to refresh the selected
     * order.
     */
    override fun onConfirm() {
        (target as MyOrderListingV2Activity).refreshSelectedOrder()
    }

    override fun onCancel() {
        // Kind 7 belongs to DorroMexFragment. Every other kind is cast to SavedListFragment, so
        // only those two owners may receive this callback.
        when (kind) {
            7 -> {
                (target as DorroMexFragment).adapter?.notifyDataSetChanged()
            }

            else -> {
                (target as SavedListFragment).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Releases the client from the uri constructor, and does nothing when target is null.
     */
    fun close() {
        val b1: ContentProviderClient? = target as ContentProviderClient?
        b1?.release()
    }

    /**
     * Picking a SKU has no effect through this wrapper.
     */
    override fun onSkuPicked(i: Int, sku: ProductSKU) {}

    /**
     * i is the new cart count passed to the host activity, and i2 is the row to redraw, with -1
     * meaning every row.
     */
    override fun onCartItemChanged(cartItemDB: CartItems?, i: Int, i2: Int) {
        val b1 = target as HomePagePLPV2
        // The host activity must be a BaseActivity. A null or different activity makes the cast
        // throw before any list work.
        val activity: Activity? = b1.hostActivity
        (activity as BaseActivity).updateCartCount(i)
        // Fails with NullPointerException when the PLP response has not loaded, before the product
        // list is touched.
        b1.plpResponse!!
        val list = b1.productList
        // The list goes through CartHelper.syncWithCart and is then assigned back to the page.
        CartHelper.syncWithCart(list)
        b1.productList = list
        val b = b1
        // For example, i2 = 4 redraws only row 4, with list[4] as the payload. A null list or an
        // index past its end throws.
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
        // The variant handler, when present, is refreshed after the product rows.
        if (b.variantHandler != null) {
            b.variantHandler!!.refreshAdapter()
        }
    }

    /**
     * Confirm and cancel map to the positive and negative buttons of the cart dialog handler.
     */
    override fun onCartConfirm() {
        (target as CartDialogHandler).onButtonClick(app.pref.DialogAction.BUTTON_POSITIVE)
    }

    override fun onCartCancel() {
        (target as CartDialogHandler).onButtonClick(app.pref.DialogAction.BUTTON_NEGATIVE)
    }

    public override fun onDialogResult(dialogAction: DialogButton) {
        // Only kind 5 reacts, whatever button was pressed: it sets result -1 (RESULT_OK) and
        // finishes RemoveItemsV2Activity. Other kinds ignore the result.
        when (kind) {
            5 -> {
                val b1 = target as RemoveItemsV2Activity
                b1.setResult(-1)
                b1.finish()
            }
        }
    }

    /**
     * p2 is the projection and p3 the arguments for the fixed selection "query = ?". Callers must
     * handle null, which is returned when there is no client or the provider throws
     * RemoteException.
     */
    fun query(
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

    fun dismissDialog() {
        // Only a dialog that is showing is dismissed. Any exception, including a failed cast when
        // target is not an AlertDialog, goes to Crashlytics instead of up the stack.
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

    /**
     * Forwards to a BooleanCallback target, so this wrapper can stand in for another callback.
     */
    override fun onStateChanged(value: Boolean) {
        (target as BooleanCallback).onStateChanged(value)
    }

    /**
     * Setting selectedIndex to -1 clears the order selection when the dialog goes away.
     */
    override fun onDismiss() {
        (target as MyOrderListingV2Activity).selectedIndex = -1
    }

    override fun onCartUpdated() {}

    // The tab helpers DorroMexV3Activity calls inside with(tabStyleHelper).
    @JvmName("readTagOf")
    fun View?.readViewTag() = Companion.readViewTag(this)
    /**
     * Forwards to launchSearch, so any failure while logging is swallowed.
     */
    fun logSearchEvent(context: Context?, eventName: String?, term: String) = launchSearch(context, eventName, term)
    @JvmName("applySelectionStyleTo")
    fun LinearLayout.applySelectionStyle(label: TextView, indicator: View, selection: Selection?) =
        Companion.applySelectionStyle(this, label, indicator, selection)

    companion object {
        @JvmStatic
        fun parseColorOrDefault(it: String?): Int {
            return try {
                Color.parseColor(it)
            } catch (e2: Exception) {
                Color.parseColor("#00000000")
            }
        }

        @JvmStatic
        fun parseColor(it: String?) = parseColorOrDefault(it)

        @JvmStatic
        fun readViewTag(view: View?): String {
            return if (view == null || view.tag == null) "" else try {
                view.tag.toString().trim()
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun launchSearch(context: Context?, eventName: String?, enteredString: String) {
            try {
                val bundle = Bundle()
                bundle.putString("searchTerm", enteredString)
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, eventName, bundle, 102)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun obtainCollectionItem(
            isSelectable: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int
        ): TaggedWrapper {
            // Wraps the accessibility item as kind 19, with the heading argument always false.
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
            // A null selection leaves all three views untouched.
            if (selection != null) {
                // The colours are parsed with no fallback, so one bad colour skips every later
                // step. For example, a bad textColor keeps the new background but skips the
                // animation.
                try {
                    layout.setBackgroundColor(Color.parseColor(selection.bgColor))
                    contentView.setTextColor(Color.parseColor(selection.textColor))
                    // The third view shrinks horizontally to zero over 200 ms. DispatchRunnable
                    // with code 0 then runs with that view and the selection.
                    textView.animate().scaleX(0f).setDuration(200L)
                        .withEndAction(DispatchRunnable(0, textView, selection))
                } catch (e: Exception) {
                }
            }
        }
    }
}

/*
 * Shows the user's stored shared carts as swipeable tabs, drops expired carts, and closes the
 * screen when none remain. onCreate captures the pager and tab views when the layout's stub
 * inflates. onResume rebuilds everything through loadBrameTixTabs each time the screen returns.
 * That method reads the cart list from SharedPrefs, prunes it, saves it back, gives the remaining
 * carts to a ShareCartPagerAdapter and links the tabs to the pager. When the activity is opened
 * with the isFromBrameTixLink extra, it also jumps to the selected cart and may show a
 * store-mismatch alert.
 */
package `in`.dmart.brametix

import app.cart.CartActionListener
import app.text.StringUtils
import app.base.BaseActivity
import address.session.DmUiHelper
import app.errors.AppUtils
import app.pref.SharedPrefs
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.SharedAppState
import com.google.android.material.tabs.TabLayout
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.brametix.BrameTixDB
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import brametix.ui.ShareCartPagerAdapter
import androidx.viewpager.widget.ViewPager as SharePager

class BrameTixActivity : BaseActivity(), CartActionListener {
    var pager: ViewPager? = null
    var tabs: TabLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views stay null until the stub inflates, so every view lookup below goes through a
        // null-safe call.
        viewStub?.setOnInflateListener { _, inflated ->
            pager = inflated.findViewById(R.id.share_cart_pager)
            tabs = inflated.findViewById(R.id.share_cart_tabs)
        }
        // The inflate listener is registered first so that an inflation caused by this call is not
        // missed. Otherwise pager and tabs stay null and the pager setup is skipped.
        setContentView(R.layout.activity_share_cart)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so carts that expire while the screen is in the background
        // are pruned, and an empty list closes the activity.
        loadBrameTixTabs()
    }

    fun loadBrameTixTabs() {

        // check expired tab
        var brameTixData: BrameTixDB? = null
        var carts: List<BrameTixDBData> = emptyList()
        val brameTixDB = SharedPrefs.getObject<BrameTixDB>("sharedcart", "sharedcart", BrameTixDB::class.java)
        val stored = brameTixDB?.brameTixData
        if (brameTixDB != null && stored != null && stored.size > 0) {
            // The code works on a copy, so entries are removed from a private list that then
            // replaces the stored one before it is written back.
            val kept = ArrayList(stored)
            val iterator = kept.iterator()
            while (iterator != null && iterator.hasNext()) {
                val iBrameTixData = iterator.next()
                // A cart is removed when its expireOn, read as epoch milliseconds, is earlier than
                // now. A null expireOn counts as 0 and is always removed. For example, expireOn
                // 1000 against a current time of 5000 is dropped.
                if (iBrameTixData.expireOn.let { it2 -> it2?.toLong() } ?: 0L < System.currentTimeMillis()) {
                    iterator.remove()
                }
            }
            brameTixDB.brameTixData = kept
            SharedPrefs.putObject(brameTixDB, "sharedcart")
            brameTixData = brameTixDB
            carts = kept
        }
        // Also reached when nothing is stored or the stored list is empty, since brameTixData
        // then stays null.
        if (brameTixData == null || carts.isEmpty()) {
            // With nothing left to show, the screen closes instead of displaying an empty pager.
            finish()
        } else {
            val viewPager = pager
            viewPager?.setOffscreenPageLimit(1)
            val adapter = ShareCartPagerAdapter(supportFragmentManager, 1)
            adapter.data = carts
            viewPager?.adapter = adapter
            // setting up tabs according to user selection
            val intent = intent
            if (intent != null) {
                if (intent.getBooleanExtra("isFromBrameTixLink", false)) {
                    var selsectedTabPosition = 0
                    val length = carts.size
                    // All carts are scanned, so when several are flagged the last one wins. With
                    // none flagged, the position stays 0.
                    for (i in 0 until length) {
                        val sharcartTabData = carts[i]
                        if (sharcartTabData.isTabSelected) {
                            selsectedTabPosition = i
                        }
                    }
                    // Position 0 is already the pager's first page, so only later positions need
                    // an explicit move.
                    if (selsectedTabPosition > 0 && selsectedTabPosition < carts.size) {
                        viewPager?.currentItem = selsectedTabPosition
                    }
                    val selectedBrameTixData = carts.getOrNull(selsectedTabPosition)
                    val brameTix = DmUiHelper.getBrameTix()
                    var enableAlert = brameTix?.errorMsgHandling?.enableAlertError
                    if (enableAlert == null || StringUtils.length(enableAlert) == 0) {
                        val context = SharedAppState.application
                        enableAlert = if (context == null) "" else context.getString(R.string.share_cart_noStrId_alert_msg_enable)
                    }
                    val brameTix1 = DmUiHelper.getBrameTix()
                    var alert_StoreChange_ArticleCountChangeMsg = brameTix1?.errorMsgHandling?.alertStoreChangeArticleCountChangeMsg
                    if (alert_StoreChange_ArticleCountChangeMsg == null || StringUtils.length(alert_StoreChange_ArticleCountChangeMsg) == 0) {
                        val context = SharedAppState.application
                        alert_StoreChange_ArticleCountChangeMsg = if (context == null) "" else context.getString(R.string.msg_store_change_article_count_change)
                    }
                    // The alert is shown only when the flag is exactly the string true and the
                    // message text is not empty.
                    if (enableAlert == "true" && alert_StoreChange_ArticleCountChangeMsg.length > 0) {
                        // The value falls back from the saved pincodewebservice entry to the
                        // common message's default store ID, then to the default pincode resource.
                        var storedPincode: String? = if (DmartApplication.instance == null) null else SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                        if (storedPincode == null) { // probably use default store id from common message.
                            val commonMsg = DmUiHelper.getCommonMsg()
                            storedPincode = commonMsg?.defaultStoreID
                            if (storedPincode == null || StringUtils.length(storedPincode) == 0) {
                                val context = SharedAppState.application
                                storedPincode = if (context == null) "" else context.getString(R.string.default_pincode)
                            }
                        }
                        val storedCustPincode = SharedPrefs.getString("pincode", "pincode", null)
                        // On a mismatch with the selected cart's storeId, #pincode is filled with
                        // the customer's saved pincode and #sharedPincode with the cart's pincode.
                        if (storedPincode != selectedBrameTixData?.storeId) {
                            // show alert Box
                            alert_StoreChange_ArticleCountChangeMsg =
                                StringUtils.replacePlaceholder(alert_StoreChange_ArticleCountChangeMsg, "#pincode",
                                        storedCustPincode?:"")
                            val sharedCartPincode = selectedBrameTixData?.pincode ?: ""
                            alert_StoreChange_ArticleCountChangeMsg =
                                StringUtils.replacePlaceholder(alert_StoreChange_ArticleCountChangeMsg, "#sharedPincode",
                                        sharedCartPincode)
                            AppUtils.showDialog(this@BrameTixActivity, alert_StoreChange_ArticleCountChangeMsg, null, null
                            ) {
                            }
                        }
                    }
                }
            }
            val tabLayout = tabs
            // The tabs are linked after the adapter is set, so they take their count and titles
            // from it.
            tabLayout?.setupWithViewPager(viewPager)
        }
    }

    override fun getScreenName(): String = "brameTix"
}

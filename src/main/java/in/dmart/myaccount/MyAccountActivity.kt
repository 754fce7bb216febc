/*
 * Shows the account screen, with seven menu rows above a container that holds MyAccountFragment.
 * onCreate hooks a ViewStubBinder to the stub before setContentView. onBaseLayoutReady reads the
 * lateinit binding, wires the rows and adds the fragment. trackMenuClick logs a tapped option to
 * analytics, and onResume reports the screen each time the activity comes to the front.
 */
package `in`.dmart.myaccount

import android.os.Bundle
import android.view.Menu
import android.view.View
import account.menu.AccountMenuClickListener
import account.menu.MyAccountFragment
import app.base.BaseActivity
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.ProductCardBinding5
import app.inflate.ViewStubBinder
import `in`.dmart.R

class MyAccountActivity : BaseActivity() {
    lateinit var binding: ProductCardBinding5

    override fun getScreenName(): String {
        return "myAccount"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this, 11))
        setContentView(R.layout.activity_myaccount)
    }

    /**
     * The menu rows open their screens through AccountMenuClickListener (0 profile to 6 help) and
     * the account page with its widgets from the server fills the container below them.
     */
    override fun onBaseLayoutReady() {
        val rows = listOf(binding.priceInfo, binding.bgImg2, binding.bgImg3, binding.bgImg4, binding.bgImg5, binding.bgImg6, binding.bgImg7)
        // Each row gets its index in this list, so priceInfo opens option 0 and bgImg7 opens
        // option 6. A row that is not a View throws ClassCastException.
        rows.forEachIndexed { index, row -> (row as View).setOnClickListener(AccountMenuClickListener(this, index)) }
        // After recreation, the restored fragment is kept rather than replaced by a new one.
        if (supportFragmentManager.findFragmentById(R.id.my_account_fragment) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.my_account_fragment, MyAccountFragment()).commit()
        }
    }

    /** A menu row was tapped: the option is tracked. */
    fun onMenuClicked(optionName: String) = trackMenuClick(optionName)

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.searchLayout)
        menu?.removeItem(R.id.cartLayoutCart)
        menu?.removeItem(R.id.deliveryAddressTextView)
        return true
    }
    fun trackMenuClick(optionName:String){
        try {
            val eventProps = Bundle()
            eventProps.putString("optionName",optionName)
            SharedHelpers.logEventWithMask(this, null, null,
                "HeaderMenu_Option_Click",
                eventProps, 102)
        }catch (e:Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "My Account", "MyAccountClass")
    }
    companion object {

        const val DEFAULT_VALUE: Int = 0

        @JvmField
        val initMarker = DEFAULT_VALUE
  }
}

/*
 * Builds the account menu screen and keeps it for reuse. onCreateView inflates the layout only
 * once, checks each required child view, stores them in a CardRowBinding and gives nine controls a
 * MyAccountMenuClickListener, each with its own index. onViewCreated then reads configuration
 * strings through AppUtils.getStringOrDefault and uses them to show or hide four optional panels,
 * and it also fills a list of referral tiles. onResume records the screen with FirebaseAnalytics
 * and runs a MyAccountUpdater. signOut and trackOptionClick log events, and signOut also passes
 * the logout to the host activity.
 */
package app.myaccount

import app.actions.ClickActionListener
import address.BannerBinder
import app.ui.binding.CardRowBinding
import app.ui.binding.HomeScreenBinding
import address.session.DmUiHelper as UiConfigHelper
import app.errors.AppUtils as BindingHelper
import app.pref.ViewHelper
import app.listing2.HomeBaseFragment
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils

import `in`.dmart.R

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MyAccountFragment() : HomeBaseFragment(){
  /**
   * Only onCreateView assigns this field. onViewCreated and the later callbacks read it, so
   * reading it before onCreateView has run throws UninitializedPropertyAccessException.
   */
  lateinit var binding: CardRowBinding

  override fun getPageName(): String {
    return "myAccount"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // This runs on every call, including calls that reuse the existing binding. The safe call does
    // nothing when there is no host activity.
    baseActivity?.hideProgressDialog()
    // Only the first call inflates the layout. Later calls return the same root, so the listeners
    // and tiles attached earlier stay on it.
    if(!::binding.isInitialized) {
      val resourceId = R.layout.my_account_index

      // attachToRoot is false because the fragment framework attaches the returned view to the
      // container itself.
      val rootView = inflater.inflate(resourceId, container, false)

      // viewId is reused for every lookup, so when a lookup fails, the exception message names the
      // resource that was missing.
      var viewId = 2131362018
      // A missing view gives null and reaches the check below. A view that exists but has another
      // class makes the cast throw ClassCastException instead.
      val logoutButton = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(logoutButton == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362050
      val usernameLabel = BindingHelper.findChildViewById(rootView, viewId) as TextView?
      if(usernameLabel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362052
      val logoutAllBtn = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(logoutAllBtn == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362053
      val manageAddressButton = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(manageAddressButton == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362054
      val phoneText = BindingHelper.findChildViewById(rootView, viewId) as TextView?
      if(phoneText == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362055
      val emailText = BindingHelper.findChildViewById(rootView, viewId) as TextView?
      if(emailText == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362067
      val paymentActionButton = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(paymentActionButton == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362079
      val editButton = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(editButton == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362083
      val helpActionButton = BindingHelper.findChildViewById(rootView, viewId) as Button?
      if(helpActionButton == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362684
      val orderButtonIcon = BindingHelper.findChildViewById(rootView, viewId) as ImageView?
      if(orderButtonIcon == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      // Required by the layout but not kept in the binding
      viewId = 2131362685
      if((BindingHelper.findChildViewById(rootView, viewId) as ImageView?) == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362686
      val editButtonIcon = BindingHelper.findChildViewById(rootView, viewId) as ImageView?
      if(editButtonIcon == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362687
      if((BindingHelper.findChildViewById(rootView, viewId) as ImageView?) == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362690
      val manageAddressIcon = BindingHelper.findChildViewById(rootView, viewId) as ImageView?
      if(manageAddressIcon == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131362691
      if((BindingHelper.findChildViewById(rootView, viewId) as ImageView?) == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363116
      val leftPanel = BindingHelper.findChildViewById(rootView, viewId) as RelativeLayout?
      if(leftPanel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363117
      val rightPanel = BindingHelper.findChildViewById(rootView, viewId) as RelativeLayout?
      if(rightPanel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363118
      val topPanel = BindingHelper.findChildViewById(rootView, viewId) as RelativeLayout?
      if(topPanel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363348
      val headPan = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(headPan == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363349
      val contactPanel = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(contactPanel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363351
      val extraMenuPanel = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(extraMenuPanel == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363414
      val centerRow = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(centerRow == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363421
      val bottomRow = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(bottomRow == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      viewId = 2131363677
      val linearLayout = BindingHelper.findChildViewById(rootView, viewId) as LinearLayout?
      if(linearLayout == null){
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
      }

      // Arguments go in by position and must follow the CardRowBinding constructor order. Casting
      // the root to RelativeLayout requires the layout's top element to be a RelativeLayout.
      binding = CardRowBinding(rootView as RelativeLayout,logoutButton, usernameLabel, logoutAllBtn, manageAddressButton,phoneText, emailText, paymentActionButton, editButton,
          helpActionButton,orderButtonIcon, editButtonIcon, manageAddressIcon, leftPanel,rightPanel, topPanel, headPan, contactPanel, extraMenuPanel,
          centerRow, bottomRow,
          linearLayout)

      // Each listener gets a different index: buttonFive gets 0 and the other controls get 1 to 8.
      // The index is the only thing that tells the nine listeners apart.
      manageAddressButton.setOnClickListener(MyAccountMenuClickListener(this,1))
      binding.buttonTwo.setOnClickListener(MyAccountMenuClickListener(this,2))
      binding.buttonThree.setOnClickListener(MyAccountMenuClickListener(this,3))
      binding.buttonOne.setOnClickListener(MyAccountMenuClickListener(this,4))
      binding.buttonFour.setOnClickListener(MyAccountMenuClickListener(this,5))
      binding.optionView.setOnClickListener(MyAccountMenuClickListener(this,6))
      binding.tagHolder.setOnClickListener(MyAccountMenuClickListener(this,7))
      binding.actionRow.setOnClickListener(MyAccountMenuClickListener(this,8))
      binding.buttonFive.setOnClickListener(MyAccountMenuClickListener(this,0))
    }

    // Every call returns the same root object as the first inflation.
    return binding.root
  }

  /**
   * The whole body is skipped while the fragment is not added, but super.onResume still runs.
   */
  override fun onResume() {
    if (this.isAdded) {
      val activityContext = activity
      if (activityContext != null) {
        FirebaseAnalytics.getInstance(activityContext).setCurrentScreen(activityContext,"MyAccountPage", "MyAccountClass")
      }
      // Mode 0 is used here. onViewCreated creates updaters with modes 1 and 2.
      val accountInformationUpdater = MyAccountUpdater(this, 0)
      try {
        // Any Exception from the updater is caught and dropped, so super.onResume is still
        // reached.
        accountInformationUpdater.invoke()
      } catch (e: Exception) {
      }
    }

    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupViews runs before any flag is read, so it works on the host activity whatever the
    // configuration says.
    setupViews()
    // When getManageSavedCards() returns null, the safe call passes null as the second argument.
    binding.buttonFour.text = AppUtils.getStringOrDefault(R.string.menu_title_manage_saved_cards,UiConfigHelper.getManageSavedCards()?.menuTitle)
    // Only the exact string "true" hides the panel. A value such as "True" or "1" takes the else
    // branch and shows it.
    if(AppUtils.getStringOrDefault(R.string.feature_hide_manage_saved_cards,UiConfigHelper.getManageSavedCards()?.hideManageSavedCards) == "true"){
      ViewUtils.hideView(binding.rightPanel)
    }else{
      ViewUtils.showView(binding.rightPanel)
    }

    if(AppUtils.getStringOrDefault(R.string.feature_show_my_list_menu,UiConfigHelper.getMyListMenu()?.showMyListMenu) == "true"){
      // The updater runs before headPan is made visible. An exception from it is dropped, and the
      // panel is shown anyway.
      val myListUpdater = MyAccountUpdater(this,1)
      try {
        myListUpdater.invoke()
      } catch (e: Exception) {
      }
      ViewUtils.showView(binding.headPan)
    }else{
      ViewUtils.hideView(binding.headPan)
    }

    // This flag goes through SharedHelpers.toBooleanOrDefault with false instead of being compared with "true" like its
    // neighbours.
    if(SharedHelpers.toBooleanOrDefault(AppUtils.getStringOrDefault(R.string.feature_show_need_help_menu,UiConfigHelper.getNeedHelpMenu()?.showNeedHelp), false)){
      // Mode 2 is used for the help panel. As above, a failure inside invoke() does not stop the
      // panel from being shown.
      val needHelpUpdater = MyAccountUpdater(this,2)
      try {
        needHelpUpdater.invoke()
      } catch (e: Exception) {
      }
      ViewUtils.showView(binding.contact)
    }else{
      ViewUtils.hideView(binding.contact)
    }

   // The label text is set whether or not the fragment is added. Only the icon load needs isAdded.
   if(AppUtils.getStringOrDefault(R.string.feature_show_nm_menu,UiConfigHelper.getNotifyMeButton()?.enableNotifyMe) == "true"){
     val nmMenuName = AppUtils.getSubscribedListMenuName()
     binding.ctaTView.text = nmMenuName
     if (isAdded) {
       // The URL is the icons path plus the configured icon name with nothing in between. For
       // example, a path "x/" and name "y.png" give "x/y.png".
       val menuiconUrl: String =
         BindingHelper.getIconsImagePath() + AppUtils.getStringOrDefault(R.string.feature_show_nm_menu_icon,UiConfigHelper.getMySubscribedListPage()?.menuIcon)
       ViewHelper.loadImageWithListeners(BannerBinder(9), BannerBinder(9), baseActivity, binding.iconImageView2,
         menuiconUrl)
     }
     ViewUtils.showView(binding.bottomPanel)
   }else {
     ViewUtils.hideView(binding.bottomPanel)
   }

    // The panel is shown only when referral is enabled and the page list has at least one entry.
    // An empty list hides it the same way a disabled flag does.
    if(ViewUtils.isReferralEnabled() && !AppUtils.getReferralMyAccountPages().isEmpty()){
      ViewUtils.showView(binding.extraMenuPanel)
      if(isAdded){
        // The list is fetched again here instead of reusing the earlier call.
        val items = AppUtils.getReferralMyAccountPages()
        val context: Context = binding.root.context
        val extraMenu = binding.extraMenuPanel
        // The binding, and so this container, survives when the view is recreated. Clearing the
        // container first stops tiles from being added twice.
        extraMenu.removeAllViews()
        for(item in items){
          // A null parent means the tile root's layout attributes are not resolved against a
          // parent when it is inflated. The annotation silences the lint warning about this.
          @SuppressLint("InflateParams")
          val buttonRootView = LayoutInflater.from(context).inflate(R.layout.view_service_tile, null, false)

          // Each tile gets its own inflated layout, so these lookups search only inside that tile.
          var tileViewId = R.id.item_label
          val itemLabel = BindingHelper.findChildViewById(buttonRootView, tileViewId) as TextView?
          if(itemLabel == null){
            throw NullPointerException("Missing required view with ID: ".plus(buttonRootView.resources.getResourceName(tileViewId)))
          }

          tileViewId = R.id.item_img
          val itemIcon = BindingHelper.findChildViewById(buttonRootView, tileViewId) as ImageView?
          if(itemIcon == null){
            throw NullPointerException("Missing required view with ID: ".plus(buttonRootView.resources.getResourceName(tileViewId)))
          }

          // Required by the layout but not used here
          tileViewId = 2131362711
          if((BindingHelper.findChildViewById(buttonRootView, tileViewId) as ImageView?) == null){
            throw NullPointerException("Missing required view with ID: ".plus(buttonRootView.resources.getResourceName(tileViewId)))
          }

          tileViewId = R.id.myAccountExtraMenuItem
          // The cast requires a RelativeLayout, but the result is kept as a plain View because
          // only tag and click handling are used below.
          val tileHolder: View? = BindingHelper.findChildViewById(buttonRootView, tileViewId) as RelativeLayout?
          if(tileHolder == null){
            throw NullPointerException("Missing required view with ID: ".plus(buttonRootView.resources.getResourceName(tileViewId)))
          }

          // The tile's top element must be a LinearLayout, otherwise this cast throws.
          val tileLayout = buttonRootView as LinearLayout
          itemLabel.text = item?.menuTitle
          val iconUrl = BindingHelper.getIconsImagePath() + item?.iconPath
          ViewHelper.loadImageWithListeners(BannerBinder(9), BannerBinder(9), baseActivity, itemIcon, iconUrl)

          // The item itself is attached to the clickable holder as its tag, so each tile's view
          // carries its own menu entry.
          tileHolder.tag = item
          tileHolder.setOnClickListener(ClickActionListener(context, 4))

          // The whole tile root is added to the panel, not just the holder that receives clicks.
          extraMenu.addView(tileLayout)
        }
      }
    }
    else{
      ViewUtils.hideView(binding.extraMenuPanel)
    }
  }

  /**
   * This clears the title text, then looks for an ImageView inside the host activity's binding. If
   * the host, its binding, badgeView or titleView is null, shopBtn stays null and nothing is
   * shown. A non-null badgeView that is not a HomeScreenBinding throws ClassCastException.
   */
  override fun setupViews() {
    baseActivity?.setTitleTextSelected("")
    val variableHost = baseActivity
    if (variableHost != null ) {
      val shopBtn = variableHost.binding?.let { binding ->
        val navBar = binding.badgeView as HomeScreenBinding?
        navBar?.titleView as ImageView?
      }
      if(shopBtn !=null){
        ViewUtils.showView(shopBtn)
      }
    }
  }

  /**
   * Does nothing when there is no host activity. The flag selects which event name is logged and
   * is passed unchanged to logoutAndRedirect.
   */
  fun signOut(fromAllDevices:Boolean){
    val variableHost = baseActivity
    if(variableHost != null) {
      // A failure while logging goes to Crashlytics and does not stop the logout steps that
      // follow.
      try{
        if(fromAllDevices) {
          SharedHelpers.logEventWithMask(
            context,
            null,
            null,
            "HeaderMenu_Signout_All_Devices_Click",
            null,
            118
          )

        }else {
          SharedHelpers.logEventWithMask(
            context,
            null,
            null,
            "HeaderMenu_Signout_Click",
            null,
            118
          )

        }
      } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
      }
      // The loading dialog is dismissed before the host activity starts the logout and redirect.
      variableHost.dismissLoadingDialog()
      variableHost.logoutAndRedirect(fromAllDevices)
    }
  }

  /**
   * optionName may be null, and Bundle.putString stores the null value as it is. context is null
   * while the fragment is detached and is passed on as it is. Exceptions are recorded in
   * Crashlytics instead of propagating.
   */
  fun trackOptionClick(optionName: String?){
    try {
      val trackingContext = context
      val bundle = Bundle()
      bundle.putString("optionName",optionName)

      SharedHelpers.logEventWithMask(
        trackingContext,
        null,
        null,
        "HeaderMenu_Option_Click",
        bundle,
        102
      )
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }
}

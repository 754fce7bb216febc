package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

data class DmMessage(
    @field:b_2("plpPage")
    var plpPage: PLPPage? = null,
    @field:b_2("registerPage")
    var registerPage: RegisterPage? = null,
    @field:b_2("contactUsPage")
    var contactUsPage: ContactUsPage? = null,
    @field:b_2("myListPage")
    var myListPage: MyListPage? = null,
    @field:b_2("maintenancePage")
    var maintenancePage: MaintenancePage? = null,
    @field:b_2("orderSummary")
    var orderSummary: OrderSummary? = null,
    @field:b_2("shippingPage")
    var shippingPage: ShippingPage? = null,
    @field:b_2("addressPage")
    var addressPage: AddressPage? = null,
    @field:b_2("selectDeliveryModePage")
    var selectDeliveryModePage: SelectDeliveryModePage? = null,
    @field:b_2("changeNforgotPassword")
    var changeNforgotPassword: ChangeForgotPassword? = null,
    @field:b_2("orderPage")
    var orderPage: OrderPage? = null,
    @field:b_2("orderDetailPage")
    var orderDetailPage: OrderDetailPage? = null,
    @field:b_2("checkoutPickUpPointPage")
    var checkoutPickUpPointPage: CheckoutPickUpPointPage? = null,
    @field:b_2("pupDiscoveryListingPage")
    var pupDiscoveryListingPage: PupDiscoveryListingPage? = null,
    @field:b_2("pupDiscoveryLandingPage")
    var pupDiscoveryLandingPage: PupDiscoveryLandingPage? = null,
    @field:b_2("orderConfirmationPage")
    var orderConfirmationPage: OrderConfirmationPage? = null,
    @field:b_2("addOnCommonMsg")
    var addOnCommonMsg: AddOnCommonMessage? = null,
    @field:b_2("emergencyWidget")
    var emergencyWidget: EmergencyWidget? = null,
    @field:b_2("dvcPage")
    var dvcPage: DVCPage? = null,
    @field:b_2("imagesExtention")
    var imagesExtention: ImageExtension? = null,
    @field:b_2("bulkQuantityPicker")
    var bulkQuantityPicker: BulkQuantityPicker? = null,
    @field:b_2("dhpPage")
    var dhpPage: DHPPage? = null,
    @field:b_2("myProfilePage")
    var myProfilePage: MyProfilePage? = null,
    @field:b_2("commonErrorsValidations")
    var commonErrorsValidations: CommonErrorValidations? = null,
    @field:b_2("otpVerifyPage")
    var otpVerifyPage: OTPVerifyPage? = null,
    @field:b_2("oldPinSelection")
    var oldPinSelection: OldPinSelection? = null,
    @field:b_2("codPage")
    var codPage: CODPage? = null,
    @field:b_2("filterPage")
    var filterPage: FilterPage? = null,
    @field:b_2("commonMsg")
    var commonMsg: CommonMsg? = null,
    @field:b_2("trackOrder")
    var trackOrder: TrackOrder? = null,
    @field:b_2("dynamicPDP")
    var dynamicPDP: DynamicPDP? = null,
    @field:b_2("bulkBottomSheet")
    var bulkBottomSheet: BulkBottomSheet? = null,
    @field:b_2("brameTix")
    var brameTix: BrameTix? = null,
    @field:b_2("plpV2")
    var plpV2: PLPV2Object? = null,
    @field:b_2("cffLanding")
    var cffLanding: CFFLanding? = null,
    @field:b_2("helpDMartReady")
    var helpDMartReady: HelpDMartReady? = null,
    @field:b_2("removeItemsPage")
    var removeItemsPage: RemoveItemsPage? = null,
    @field:b_2("modifyOrderBottomSheet")
    var modifyOrderBottomSheet: ModifyOrderBottomSheet? = null,
    @field:b_2("androidImgPathPrefix")
    var androidImgPathPrefix: AndroidImgPathPrefix? = null,
    @field:b_2("saveForLater")
    var saveForLater: SaveForLater? = null,
    @field:b_2("loginWithOtpPage")
    var loginWithOtpPage: LoginWithOtpPage? = null,
    @field:b_2("registerWithOtpPage")
    var registerWithOtpPage: RegisterWithOtpPage? = null,
    @field:b_2("loginWithOtpVerifyPage")
    var loginWithOtpVerifyPage: LoginWithOtpVerifyPage? = null,
    @field:b_2("checkoutV2")
    var checkoutV2: CheckoutV2? = null,
    @field:b_2("brameTixInfo")
    var brameTixInfo: BrameTixInfo? = null,
    @field:b_2("slotSelectionPage")
    var slotSelectionPage: SlotSelectionPage? = null,
    @field:b_2("codBottomSheet")
    var codBottomSheet: CODBottomSheet? = null,
    @field:b_2("dvcV2Page")
    var dvcV2Page: DVCV2Page? = null,
    @field:b_2("deleteAccount")
    var deleteAccount: DeleteAccountExternalModel? = null,
    @field:b_2("reorderOption")
    val reorderOption: ReorderOption? = null,
    @field:b_2("forwardOrderPage")
    var forwardOrderPage: ForwardOrderPage? = null,
    @field:b_2("maxQtyPopupBottomSheet")
    var maxQtyPopupBottomSheet: MaxQtyPopupBottomSheet? = null,
    @field:b_2("orderCancelReason")
    var orderCancelReason: OrderCancelReason? = null,
    @field:b_2("categoryTreeBrowsing")
    var categoryTreeBrowsing: CategoryTreeBrowsing? = null,
    @field:b_2("slotSelectionPopup")
    var slotSelectionPopup: SlotSelectionPopup? = null,
    @field:b_2("multiBannersWidget")
    var multiBannersWidget: MultiBannersWidgetModel? = null,
    @field:b_2("addressSuggestionV4")
    var addressSuggestionV4: AddressSuggestionV4? = null,
    @field:b_2("addressSuggestionV5")
    var addressSuggestionV5: AddressSuggestionV5? = null,
    @field:b_2("addressMapPage")
    var addressMapPage: AddressMapPage? = null,
    @field:b_2("addressListV5Page")
    var addressListV5Page: AddressListV5Page? = null,
    @field:b_2("dorroMexPage")
    var dorroMexPage: DorroMexPage? = null,
    @field:b_2("dynamicPaymentPage")
    var dynamicPaymentPage: DynamicPaymentPage? = null,
    @field:b_2("manageSavedCards")
    var manageSavedCards: ManageSavedCardsPage? = null,
    @field:b_2("searchLandingPage")
    var searchLandingPage: SearchLandingPage? = null,
    @field:b_2("notificationPanel")
    var notificationPanel: NotificationPanel? = null,
    @field:b_2("notificationPermission")
    var notificationPermission: NotificationPermission? = null,
    @field:b_2("remoteConfigUtil")
    var remoteConfigUtil: RemoteConfigUtil? = null,
    @field:b_2("validateCartBottomSheet")
    var validateCartBottomSheet: ValidateCartBottomSheet? = null,
    @field:b_2("cosmeticBottomSheet")
    var cosmeticBottomSheet: CosmeticBottomSheet? = null,
    @field:b_2("classificationPage")
    var classificationPage: ClassificationPage? = null,
    @field:b_2("dynamicNavItem")
    var dynamicNavItem: DynamicNavItem? = null,
    @field:b_2("myListMenu")
    var myListMenu: MyListMenu? = null,
    @field:b_2("quickViewBottomSheet")
    var quickViewBottomSheet: QuickViewBottomSheetModel? = null,
    @field:b_2("tooltip")
    var tooltip: TooltipModel? = null,
    @field:b_2("savingsNudge")
    var savingsNudge: SavingsNudgeModel? = null,
    @field:b_2("codBottomSheetV2")
    var codBottomSheetV2: CODBottomSheetV2? = null,
    @field:b_2("needHelpMenu")
    var needHelpMenu: NeedHelpMenu? = null,
    @field:b_2("savingsBannerOnMyAccount")
    var savingsBannerOnMyAccount: SavingsBannerOnMyAccount? = null,
    @field:b_2("notifyMeButton")
    var notifyMeButton: NotifyMeButton? = null,
    @field:b_2("productRailsDetails")
    var productRailsDetails: ProductRailsDetails? = null,
    @field:b_2("signOut")
    var signOut: SignOutModel? = null,
    @field:b_2("inAppRating")
    var inAppRating: InAppRatingModel? = null,
    @field:b_2("mySubscribedListPage")
    var mySubscribedListPage: MySubscribedListPage? = null,
    @field:b_2("sortFilter")
    var sortFilter: SortFilterExternalModel? = null,
    @field:b_2("referral")
    var referral: ReferralData? = null,
    @field:b_2("rescheduleAndCancellation")
    var rescheduleAndCancellation: RescheduleAndCancellation? = null,
    @field:b_2("linkMaster")
    var linkMaster: LinkMaster? = null,
    @field:b_2("myAccount")
    var myAccount: MyAccountExternalModel? = null,
    @field:b_2("buryOOS")
    var buryOOS: BuryOOSExternalModel? = null,
    @field:b_2("pinCodeMapPage")
    var pinCodeMapPage: PinCodeMapPage? = null,
    @field:b_2("sponsoredProduct")
    var sponsoredProduct: SponsoredProductModel? = null,
    @field:b_2("clearRecentSearch")
    var clearRecentSearch: ClearRecentSearch? = null,
    @field:b_2("recentlyBought")
    var recentlyBought: RecentlyBought? = null,
    @field:b_2("productRatingsBottomSheet")
    var productRatingsBottomSheet: ProductRatingsBottomSheet? = null,

    @field:b_2("productRatingsAlertDialog")
    var productRatingsAlertDialog: ProductRatingsAlertDialog? = null
)

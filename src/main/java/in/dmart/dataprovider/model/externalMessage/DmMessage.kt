/*
 * Maps one JSON document, made of named sections, onto a single object, with each section parsed
 * by Gson into its own model type. Each constructor property reads the JSON key given in its
 * SerializedName annotation, and that key's nested object becomes the property's value. A key
 * missing from the JSON leaves its property null, so callers must null-check a section before
 * reading from it. All properties except reorderOption are var, so a section can be swapped after
 * parsing. reorderOption is val, so Kotlin code can set it only through the constructor or copy.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class DmMessage(
    @field:SerializedName("plpPage")
    var plpPage: PLPPage? = null,
    @field:SerializedName("registerPage")
    var registerPage: RegisterPage? = null,
    @field:SerializedName("contactUsPage")
    var contactUsPage: ContactUsPage? = null,
    @field:SerializedName("myListPage")
    var myListPage: MyListPage? = null,
    @field:SerializedName("maintenancePage")
    var maintenancePage: MaintenancePage? = null,
    @field:SerializedName("orderSummary")
    var orderSummary: OrderSummary? = null,
    @field:SerializedName("shippingPage")
    var shippingPage: ShippingPage? = null,
    @field:SerializedName("addressPage")
    var addressPage: AddressPage? = null,
    @field:SerializedName("selectDeliveryModePage")
    var selectDeliveryModePage: SelectDeliveryModePage? = null,
    @field:SerializedName("changeNforgotPassword")
    var changeNforgotPassword: ChangeForgotPassword? = null,
    @field:SerializedName("orderPage")
    var orderPage: OrderPage? = null,
    @field:SerializedName("orderDetailPage")
    var orderDetailPage: OrderDetailPage? = null,
    @field:SerializedName("checkoutPickUpPointPage")
    var checkoutPickUpPointPage: CheckoutPickUpPointPage? = null,
    @field:SerializedName("pupDiscoveryListingPage")
    var pupDiscoveryListingPage: PupDiscoveryListingPage? = null,
    @field:SerializedName("pupDiscoveryLandingPage")
    var pupDiscoveryLandingPage: PupDiscoveryLandingPage? = null,
    @field:SerializedName("orderConfirmationPage")
    var orderConfirmationPage: OrderConfirmationPage? = null,
    @field:SerializedName("addOnCommonMsg")
    var addOnCommonMsg: AddOnCommonMessage? = null,
    @field:SerializedName("emergencyWidget")
    var emergencyWidget: EmergencyWidget? = null,
    @field:SerializedName("dvcPage")
    var dvcPage: DVCPage? = null,
    @field:SerializedName("imagesExtention")
    var imagesExtention: ImageExtension? = null,
    @field:SerializedName("bulkQuantityPicker")
    var bulkQuantityPicker: BulkQuantityPicker? = null,
    @field:SerializedName("dhpPage")
    var dhpPage: DHPPage? = null,
    @field:SerializedName("myProfilePage")
    var myProfilePage: MyProfilePage? = null,
    @field:SerializedName("commonErrorsValidations")
    var commonErrorsValidations: CommonErrorValidations? = null,
    @field:SerializedName("otpVerifyPage")
    var otpVerifyPage: OTPVerifyPage? = null,
    @field:SerializedName("oldPinSelection")
    var oldPinSelection: OldPinSelection? = null,
    @field:SerializedName("codPage")
    var codPage: CODPage? = null,
    @field:SerializedName("filterPage")
    var filterPage: FilterPage? = null,
    @field:SerializedName("commonMsg")
    var commonMsg: CommonMsg? = null,
    @field:SerializedName("trackOrder")
    var trackOrder: TrackOrder? = null,
    @field:SerializedName("dynamicPDP")
    var dynamicPDP: DynamicPDP? = null,
    @field:SerializedName("bulkBottomSheet")
    var bulkBottomSheet: BulkBottomSheet? = null,
    @field:SerializedName("brameTix")
    var brameTix: BrameTix? = null,
    @field:SerializedName("plpV2")
    var plpV2: PLPV2Object? = null,
    @field:SerializedName("cffLanding")
    var cffLanding: CFFLanding? = null,
    @field:SerializedName("helpDMartReady")
    var helpDMartReady: HelpDMartReady? = null,
    @field:SerializedName("removeItemsPage")
    var removeItemsPage: RemoveItemsPage? = null,
    @field:SerializedName("modifyOrderBottomSheet")
    var modifyOrderBottomSheet: ModifyOrderBottomSheet? = null,
    @field:SerializedName("androidImgPathPrefix")
    var androidImgPathPrefix: AndroidImgPathPrefix? = null,
    @field:SerializedName("saveForLater")
    var saveForLater: SaveForLater? = null,
    @field:SerializedName("loginWithOtpPage")
    var loginWithOtpPage: LoginWithOtpPage? = null,
    @field:SerializedName("registerWithOtpPage")
    var registerWithOtpPage: RegisterWithOtpPage? = null,
    @field:SerializedName("loginWithOtpVerifyPage")
    var loginWithOtpVerifyPage: LoginWithOtpVerifyPage? = null,
    @field:SerializedName("checkoutV2")
    var checkoutV2: CheckoutV2? = null,
    @field:SerializedName("brameTixInfo")
    var brameTixInfo: BrameTixInfo? = null,
    @field:SerializedName("slotSelectionPage")
    var slotSelectionPage: SlotSelectionPage? = null,
    @field:SerializedName("codBottomSheet")
    var codBottomSheet: CODBottomSheet? = null,
    @field:SerializedName("dvcV2Page")
    var dvcV2Page: DVCV2Page? = null,
    @field:SerializedName("deleteAccount")
    var deleteAccount: DeleteAccountExternalModel? = null,
    @field:SerializedName("reorderOption")
    val reorderOption: ReorderOption? = null,
    @field:SerializedName("forwardOrderPage")
    var forwardOrderPage: ForwardOrderPage? = null,
    @field:SerializedName("maxQtyPopupBottomSheet")
    var maxQtyPopupBottomSheet: MaxQtyPopupBottomSheet? = null,
    @field:SerializedName("orderCancelReason")
    var orderCancelReason: OrderCancelReason? = null,
    @field:SerializedName("categoryTreeBrowsing")
    var categoryTreeBrowsing: CategoryTreeBrowsing? = null,
    @field:SerializedName("slotSelectionPopup")
    var slotSelectionPopup: SlotSelectionPopup? = null,
    @field:SerializedName("multiBannersWidget")
    var multiBannersWidget: MultiBannersWidgetModel? = null,
    @field:SerializedName("addressSuggestionV4")
    var addressSuggestionV4: AddressSuggestionV4? = null,
    @field:SerializedName("addressSuggestionV5")
    var addressSuggestionV5: AddressSuggestionV5? = null,
    @field:SerializedName("addressMapPage")
    var addressMapPage: AddressMapPage? = null,
    @field:SerializedName("addressListV5Page")
    var addressListV5Page: AddressListV5Page? = null,
    @field:SerializedName("dorroMexPage")
    var dorroMexPage: DorroMexPage? = null,
    @field:SerializedName("dynamicPaymentPage")
    var dynamicPaymentPage: DynamicPaymentPage? = null,
    @field:SerializedName("manageSavedCards")
    var manageSavedCards: ManageSavedCardsPage? = null,
    @field:SerializedName("searchLandingPage")
    var searchLandingPage: SearchLandingPage? = null,
    @field:SerializedName("notificationPanel")
    var notificationPanel: NotificationPanel? = null,
    @field:SerializedName("notificationPermission")
    var notificationPermission: NotificationPermission? = null,
    @field:SerializedName("remoteConfigUtil")
    var remoteConfigUtil: RemoteConfigUtil? = null,
    @field:SerializedName("validateCartBottomSheet")
    var validateCartBottomSheet: ValidateCartBottomSheet? = null,
    @field:SerializedName("cosmeticBottomSheet")
    var cosmeticBottomSheet: CosmeticBottomSheet? = null,
    @field:SerializedName("classificationPage")
    var classificationPage: ClassificationPage? = null,
    @field:SerializedName("dynamicNavItem")
    var dynamicNavItem: DynamicNavItem? = null,
    @field:SerializedName("myListMenu")
    var myListMenu: MyListMenu? = null,
    @field:SerializedName("quickViewBottomSheet")
    var quickViewBottomSheet: QuickViewBottomSheetModel? = null,
    @field:SerializedName("tooltip")
    var tooltip: TooltipModel? = null,
    @field:SerializedName("savingsNudge")
    var savingsNudge: SavingsNudgeModel? = null,
    @field:SerializedName("codBottomSheetV2")
    var codBottomSheetV2: CODBottomSheetV2? = null,
    @field:SerializedName("needHelpMenu")
    var needHelpMenu: NeedHelpMenu? = null,
    @field:SerializedName("savingsBannerOnMyAccount")
    var savingsBannerOnMyAccount: SavingsBannerOnMyAccount? = null,
    @field:SerializedName("notifyMeButton")
    var notifyMeButton: NotifyMeButton? = null,
    @field:SerializedName("productRailsDetails")
    var productRailsDetails: ProductRailsDetails? = null,
    @field:SerializedName("signOut")
    var signOut: SignOutModel? = null,
    @field:SerializedName("inAppRating")
    var inAppRating: InAppRatingModel? = null,
    @field:SerializedName("mySubscribedListPage")
    var mySubscribedListPage: MySubscribedListPage? = null,
    @field:SerializedName("sortFilter")
    var sortFilter: SortFilterExternalModel? = null,
    @field:SerializedName("referral")
    var referral: ReferralData? = null,
    @field:SerializedName("rescheduleAndCancellation")
    var rescheduleAndCancellation: RescheduleAndCancellation? = null,
    @field:SerializedName("linkMaster")
    var linkMaster: LinkMaster? = null,
    @field:SerializedName("myAccount")
    var myAccount: MyAccountExternalModel? = null,
    @field:SerializedName("buryOOS")
    var buryOOS: BuryOOSExternalModel? = null,
    @field:SerializedName("pinCodeMapPage")
    var pinCodeMapPage: PinCodeMapPage? = null,
    @field:SerializedName("sponsoredProduct")
    var sponsoredProduct: SponsoredProductModel? = null,
    @field:SerializedName("clearRecentSearch")
    var clearRecentSearch: ClearRecentSearch? = null,
    @field:SerializedName("recentlyBought")
    var recentlyBought: RecentlyBought? = null,
    @field:SerializedName("productRatingsBottomSheet")
    var productRatingsBottomSheet: ProductRatingsBottomSheet? = null,

    @field:SerializedName("productRatingsAlertDialog")
    var productRatingsAlertDialog: ProductRatingsAlertDialog? = null
)

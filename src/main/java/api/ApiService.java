/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method maps to one request: its
 * annotation gives the verb and path, and its arguments fill path segments, query parameters or a
 * serialized body. Retrofit generates the implementation. Calling a method only builds a Call, and
 * nothing is sent until execute or enqueue runs; a Call can do that once, and clone gives a fresh
 * one for a retry. Fixed paths have no leading slash, so they resolve under the base URL's path,
 * while @Url methods take their address from the caller. Several paths appear more than once, with
 * only the parsed response type differing.
 */
package api;

import com.google.gson.JsonElement;

import in.dmart.dataprovider.model.accountDelete.AccDeleteValidateOTPReqBody;
import in.dmart.dataprovider.model.accountDelete.AccDeleteValidateOTPResponse;
import in.dmart.dataprovider.model.accountDelete.AccountDeleteReqBody;
import in.dmart.dataprovider.model.accountDelete.AccountDeleteResponse;
import in.dmart.dataprovider.model.accountDelete.AccountDeleteSendOTPReqBody;
import in.dmart.dataprovider.model.accountDelete.AccountDeleteSendOTPResponse;
import in.dmart.dataprovider.model.actionhub.ActionHubResponse;
import in.dmart.dataprovider.model.activeOrders.ActiveOrderResponse;
import in.dmart.dataprovider.model.addonorder.AddOnOrder;
import in.dmart.dataprovider.model.addonorder.ValidateAddOnBody;
import in.dmart.dataprovider.model.addonorder.ValidateAddOnResponse;
import in.dmart.dataprovider.model.address.DeleteAddressResp;
import in.dmart.dataprovider.model.address.v4.AddressList;
import in.dmart.dataprovider.model.address.v4.request.AddUserAddressRequest;
import in.dmart.dataprovider.model.address.v4.request.AddressAutoSuggestionRequest;
import in.dmart.dataprovider.model.address.v4.request.AddressByPlaceIdRequest;
import in.dmart.dataprovider.model.address.v4.request.UpdateUserAddressRequest;
import in.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse;
import in.dmart.dataprovider.model.address.v4.response.AddressAutoSuggestionResponse;
import in.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse;
import in.dmart.dataprovider.model.address.v5.AddressByLatLngRequest;
import in.dmart.dataprovider.model.address.v5.AddressByLatLngResponse;
import in.dmart.dataprovider.model.addtocart.post.AddtoCart_Post;
import in.dmart.dataprovider.model.applinks.create.DeepLinkRequest;
import in.dmart.dataprovider.model.applinks.create.DeepLinkResponse;
import in.dmart.dataprovider.model.applinks.fetch.DeepLinkData;
import in.dmart.dataprovider.model.applinks.fetch.DeepLinkFetchRequest;
import in.dmart.dataprovider.model.bogo.BoGoResponse;
import in.dmart.dataprovider.model.bottomnav.BottomNavResponse;
import in.dmart.dataprovider.model.bottomsheet.CustomBottomSheetResponse;
import in.dmart.dataprovider.model.cancelitem.CancelItemRequestBody;
import in.dmart.dataprovider.model.cancelitem.CancelItemResponse;
import in.dmart.dataprovider.model.cart.CartResponse;
import in.dmart.dataprovider.model.cart.RemoveAllCartResponse;
import in.dmart.dataprovider.model.cart.RemoveOOSItemBody;
import in.dmart.dataprovider.model.cart.validate.ValidateCartBody;
import in.dmart.dataprovider.model.cart.validate.ValidateCartResponse;
import in.dmart.dataprovider.model.cartdetails.CartDetails;
import in.dmart.dataprovider.model.categories.CategoriesResponse;
import in.dmart.dataprovider.model.cff.CFFModel;
import in.dmart.dataprovider.model.cff.CFFPostResponse;
import in.dmart.dataprovider.model.cff.CFFRequest;
import in.dmart.dataprovider.model.changenumber.SentOTP;
import in.dmart.dataprovider.model.changenumber.SentOtpResponse;
import in.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse;
import in.dmart.dataprovider.model.dap.MyAccountWidgetResponse;
import in.dmart.dataprovider.model.doc.DynamicOrderConfirmationResponse;
import in.dmart.dataprovider.model.dpdp.DynamicPDPResponse;
import in.dmart.dataprovider.model.dpdp.SizeChartResponse;
import in.dmart.dataprovider.model.dppv2.DPPResponseModel;
import in.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderBody;
import in.dmart.dataprovider.model.dppv2.payandplaceorder.PayAndPlaceOrderResponse;
import in.dmart.dataprovider.model.dppv2.punchout.PunchOutRequestV3;
import in.dmart.dataprovider.model.dppv2.punchout.PunchOutResponseV3;
import in.dmart.dataprovider.model.dvc.DVCResponse;
import in.dmart.dataprovider.model.earliestSlotData.EarliestSlotResponse;
import in.dmart.dataprovider.model.externalMessage.ExternalMessages;
import in.dmart.dataprovider.model.favouritepup.FavouritePupRequest;
import in.dmart.dataprovider.model.favouritepup.FavouritePupResponse;
import in.dmart.dataprovider.model.hamburger.HamburgerResponse;
import in.dmart.dataprovider.model.homepage_nordetra.EarliestSlotModel;
import in.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts.EmptyProductsWidgetResponse;
import in.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigModel;
import in.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataModel;
import in.dmart.dataprovider.model.login.receive.LoginData;
import in.dmart.dataprovider.model.login.sent.LoginBody;
import in.dmart.dataprovider.model.contactus.ContactUsQuareTiaData;
import in.dmart.dataprovider.model.managecards.CardDeleteRequest;
import in.dmart.dataprovider.model.managecards.CardsList;
import in.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateResponse;
import in.dmart.dataprovider.model.notifyme.MySubscribedListSummary;
import in.dmart.dataprovider.model.notifyme.NotifyProductRequest;
import in.dmart.dataprovider.model.notifyme.NotifyProductResponse;
import in.dmart.dataprovider.model.offerData.OfferDataResponse;
import in.dmart.dataprovider.model.orderhistory.CancelReorderOrderBody;
import in.dmart.dataprovider.model.orders.CancelShipmentRequest;
import in.dmart.dataprovider.model.orders.CancelShipmentResponse;
import in.dmart.dataprovider.model.orders.OrderItemV3;
import in.dmart.dataprovider.model.orders.OrderV3Response;
import in.dmart.dataprovider.model.orders.PupListDetails;
import in.dmart.dataprovider.model.orders.RescheduleConfirmRequest;
import in.dmart.dataprovider.model.orders.RescheduleConfirmResponse;
import in.dmart.dataprovider.model.orders.ShipmentRescheduleData;
import in.dmart.dataprovider.model.orders.ShipmentsForCancellationData;
import in.dmart.dataprovider.model.otp.OtpValidateResponse;
import in.dmart.dataprovider.model.otp.Otpbody;
import in.dmart.dataprovider.model.pickupstore.PUPInfoPageResponse;
import in.dmart.dataprovider.model.pickupstore.PickUpPointsResponse;
import in.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeRequest;
import in.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsRequest;
import in.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionRequest;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionResponse;
import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;
import in.dmart.dataprovider.model.plp_v2.RecentlyBoughtResponse;
import in.dmart.dataprovider.model.productratings.PostProductRatings;
import in.dmart.dataprovider.model.productratings.PostProductRatingsResponse;
import in.dmart.dataprovider.model.productratings.ProductReviewEligibilityResponse;
import in.dmart.dataprovider.model.promocoupons.ApplyPromoCodeResponse;
import in.dmart.dataprovider.model.promocoupons.PostApplyCallaRiaModel;
import in.dmart.dataprovider.model.promotions.PromotionByIdsResponse;
import in.dmart.dataprovider.model.promotions.PromotionsResponseV2;
import in.dmart.dataprovider.model.dorromex.DorroMexListV2;
import in.dmart.dataprovider.model.dorromex.DorroMexStyling;
import in.dmart.dataprovider.model.razorpay.RazorPayAPIResponse;
import in.dmart.dataprovider.model.mivoFenData.MivoFenDataModel;
import in.dmart.dataprovider.model.refer.apply.ReferralApplyRequest;
import in.dmart.dataprovider.model.refer.apply.ReferralApplyResponse;
import in.dmart.dataprovider.model.refer.eligibility.ReferralEligibilityResponse;
import in.dmart.dataprovider.model.refer.validity.ReferralValidateResponse;
import in.dmart.dataprovider.model.refer.validity.ReferralValidityRequest;
import in.dmart.dataprovider.model.saveforlater.GetSaveForLaterData;
import in.dmart.dataprovider.model.saveforlater.SaveForLaterRequest;
import in.dmart.dataprovider.model.savingmeter.SavingMeterResponse;
import in.dmart.dataprovider.model.savingsWidgetResponse.SavingsWidgetResponse;
import in.dmart.dataprovider.model.searchhint.SearchHintData;
import in.dmart.dataprovider.model.searchsuggestion.SearchSuggestionResponse;
import in.dmart.dataprovider.model.sendverificationlink.SendVerificationLinkRequest;
import in.dmart.dataprovider.model.brametix.BrameTixEligibility;
import in.dmart.dataprovider.model.brametix.UserSharedCart;
import in.dmart.dataprovider.model.shortcutmodel.ShortcutResponse;
import in.dmart.dataprovider.model.slotSelection.SlotSelectionWidgetResponse;
import in.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateBody;
import in.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse;
import in.dmart.dataprovider.model.slotSelection.checkoutReserve.CheckoutReserveResponse;
import in.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutBody;
import in.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutResponse;
import in.dmart.dataprovider.model.slotSelection.fetchSlots.CheckoutSlotsResponse;
import in.dmart.dataprovider.model.slotSelection.fetchSlots.FetchSlotResponse;
import in.dmart.dataprovider.model.slotSelection.sflEmptySlots.SlotSelectionSaveForLaterBody;
import in.dmart.dataprovider.model.slotSelection.sflEmptySlots.SlotSelectionSaveForLaterResponse;
import in.dmart.dataprovider.model.slotSelection.updateslot.UpdateSlotBody;
import in.dmart.dataprovider.model.slotSelection.updateslot.UpdateSlotResponse;
import in.dmart.dataprovider.model.suggestions.SuggestionsResponseModel;
import in.dmart.dataprovider.model.topcat.TopCategory;
import in.dmart.dataprovider.model.userdetail.UserDetail;
import in.dmart.dataprovider.model.userdetail.UserDetailResponse;
import in.dmart.dataprovider.model.userdetail.UserDetailUpdateBody;
import in.dmart.dataprovider.model.userdetail.UserRegisterBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<ActionHubResponse> getActionHubByUrl(@Url String url);

    /**
     * Writes slots with PUT on the same path that getShipmentSlots reads with GET; the read takes
     * the order and shipment ids as query parameters, while this write carries everything in the
     * body.
     */
    @PUT("v3/secure/orders/shipment/slots")
    Call<UpdateSlotResponse> updateSlot(@Body UpdateSlotBody body);

    /**
     * Uses POST with the card in the body, while getSavedCards lists cards with GET on the same
     * path. Because the result is a plain Object, the converter builds a generic structure that
     * callers must inspect themselves rather than a typed model.
     */
    @POST("v4/secure/users/cards")
    Call<Object> deleteCard(@Body CardDeleteRequest body);

    /**
     * Uses the same path as createSharedCart; the GET verb reads whether the cart qualifies, and
     * the POST below creates the shared cart.
     */
    @GET("v1/secure/cart/share")
    Call<BrameTixEligibility> checkCartEligibilityForSharing();

    @POST("v1/secure/cart/share")
    Call<UserSharedCart> createSharedCart();

    @GET("v1/secure/promotions/promocodes")
    Call<PromotionsResponseV2> getPromoCodes();

    @POST("v1/secure/dlinks/create")
    Call<DeepLinkResponse> generateDeepLink(@Body DeepLinkRequest body);

    @POST("v1/secure/login")
    Call<LoginData> login(@Body LoginBody body, @Query("profile") String profile);

    @POST("v3/secure/payment/punchout")
    Call<PunchOutResponseV3> punchOut(@Body PunchOutRequestV3 body);

    @GET("v3/espots/conf/bottomNavData")
    Call<BottomNavResponse> getBottomNavData();

    /**
     * Page and size are Strings here, so a null drops each from the URL. Methods that take page as
     * a primitive int always send it, even when it is 0.
     */
    @GET("v3/secure/orders/list")
    Call<OrderV3Response> getOrders(@Query("page") String page, @Query("size") String size, @Query("channel") String channel);

    /**
     * Takes the same Otpbody as validateOtp and changeUserId and returns the same response type as
     * validateOtp and userRegister; only the path decides which action the server takes.
     */
    @POST("v1/secure/otp")
    Call<OtpValidateResponse> requestOtp(@Body Otpbody body);

    @POST("v1/secure/otp/validate")
    Call<OtpValidateResponse> validateOtp(@Body Otpbody body);

    @GET("v3/espots/conf/offerDataV2")
    Call<OfferDataResponse> getOfferData();

    @GET("v1/secure/referral/eligibility")
    Call<ReferralEligibilityResponse> getReferralCode(@Query("offerCode") String offerCode);

    @GET("v1/secure/orders/addon")
    Call<AddOnOrder> getAddOnOrder();

    /**
     * Sends the same request as deleteCart: a POST to v1/secure/cart with an AddtoCart_Post body
     * and a profile query. Choosing between the two only changes the model the response is parsed
     * into.
     */
    @POST("v1/secure/cart")
    Call<AddtoCart_Post> addToCart(@Body AddtoCart_Post body, @Query("profile") String profile);

    @GET("v1/secure/orders/savings")
    Call<SavingMeterResponse> getSavingDetails();

    @GET("v2/clp/{SEARCH_TERM}")
    Call<BoGoResponse> getBoGoOfferList(@Path("SEARCH_TERM") String searchTerm);

    @GET()
    Call<MivoFenDataModel> getMivoFenData(@Url String url);

    /**
     * With encoded = true, the ids string is inserted verbatim. Commas or other reserved
     * characters reach the server unescaped, and any character that must be escaped has to be
     * escaped by the caller.
     */
    @GET("v3/productslist")
    Call<ProductListV2Resp> getBrowseSkuList(@Query(value = "ids", encoded = true) String ids);

    @POST("v5/secure/cart/removeall")
    Call<RemoveAllCartResponse> removeAllCartItems();

    /**
     * Parses the same POST to v1/secure/cart into CartDetails instead of AddtoCart_Post. Nothing
     * in the request itself marks it as a removal.
     */
    @POST("v1/secure/cart")
    Call<CartDetails> deleteCart(@Body AddtoCart_Post body, @Query("profile") String profile);

    /**
     * Query parameters are appended in parameter order, followed by the map entries. Example: term
     * "rice", brandName null, page 2, size "20", filter {sort=asc} gives
     * v3/search/rice?page=2&size=20&sort=asc. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("v3/search/{SEARCH_TERM}")
    Call<ProductListV2Resp> searchByBrand(@Path("SEARCH_TERM") String searchTerm,
                               @Query("brandname") String brandName,
                               @Query("page") int page,
                               @Query("size") String size, @QueryMap(encoded = true) Map<String, String> filter);

    /**
     * Posts to the cart validate endpoint and returns a ValidateCartResponse; removeCartItem acts
     * on the cart through a separate path.
     */
    @POST("v5/secure/cart/validate")
    Call<ValidateCartResponse> validateOOSItem(@Body ValidateCartBody body);

    /**
     * Posts the same PayAndPlaceOrderBody to the same path as payAndPlaceOrder. The two differ
     * only in the response model, RazorPayAPIResponse here.
     */
    @POST("v3/secure/payment")
    Call<RazorPayAPIResponse> createRazorpayOrder(@Body PayAndPlaceOrderBody body);

    @GET("v3/secure/orders/active")
    Call<ActiveOrderResponse> getActiveOrder(@Query("channel") String channel);

    @POST("v3/secure/orders/shipment/cancel")
    Call<CancelShipmentResponse> cancelShipment(@Body CancelShipmentRequest body);

    @POST("v4/secure/users/inbox")
    Call<NotificationUpdateResponse> updateInboxStatus(@Body NotificationUpdateBody body);

    /**
     * The response is parsed into a generic Object with no model, so a caller mainly learns the
     * outcome from the HTTP status.
     */
    @GET("v1/secure/checkaccess")
    Call<Object> checkAccess();

    @GET("v3/category/subcategory/{categoryId}")
    Call<CategoriesResponse> getCategories(@Path("categoryId") String id);

    /**
     * Builds exactly the same request as getDynamicPDP, with the same path, query names and
     * response type.
     */
    @GET("v2/pdp/{productId}")
    Call<DynamicPDPResponse> getProductDetails(@Path("productId") String productId, @Query("type") String type,
                                   @Query("profile") String profile, @Query("channel") String channel);

    /**
     * Applies a code through the referral apply path, while validateReferralCode checks a code
     * through the validate path; both take their data in the body.
     */
    @POST("v1/secure/referral/apply")
    Call<ReferralApplyResponse> applyRefferalCode(@Body ReferralApplyRequest body);

    @POST("v1/secure/signup")
    Call<OtpValidateResponse> userRegister(@Body UserRegisterBody userRegisterBody);

    @POST("v3/secure/payment")
    Call<PayAndPlaceOrderResponse> payAndPlaceOrder(@Body PayAndPlaceOrderBody body);

    @GET("v1/secure/users")
    Call<UserDetail> getUserDetails();

    /**
     * Unsecured counterpart of getSecureNotificationInbox, which sends the same profile and
     * pincode parameters to the v4/secure/users/inbox path.
     */
    @GET("v4/inbox")
    Call<NotificationPanelResponse> getNotificationInbox(@Query("profile") String profile, @Query("pincode") String pincode);

    @GET()
    Call<CustomBottomSheetResponse> getBottomSheetData(@Url String url);

    @POST("v3/secure/users/account/sendotp")
    Call<AccountDeleteSendOTPResponse> sendOtp(@Body AccountDeleteSendOTPReqBody body);

    @POST("v3/secure/users/account/validateotp")
    Call<AccDeleteValidateOTPResponse> validateOtpAndDeleteAccount(@Body AccDeleteValidateOTPReqBody body);

    /**
     * Fetches a product list from a caller-built URL. Unlike getProductListByUrl, it adds no page,
     * size or filter parameters, so the URL must already hold any it needs.
     */
    @GET()
    Call<ProductListV2Resp> getProducts(@Url String url);

    @POST("v4/secure/users/products/review")
    Call<PostProductRatingsResponse> postProductRating(@Body PostProductRatings body);

    @GET("v3/secure/orders/shipment/cancel/eligibility/{orderId}")
    Call<ShipmentsForCancellationData> getShipmentList(@Path("orderId") String orderId);

    @GET("v1/dslp?profile=details&channel=mobile")
    Call<SearchSuggestionResponse> getSuggestions();

    /**
     * Returns an untyped Object for any URL, leaving callers to interpret the structure
     * themselves; getDynamicResource does the same with a JsonElement.
     */
    @GET
    Call<Object> populateDynamicPage(@Url String url);

    /**
     * The order id is percent-encoded into one path segment, and channel is appended as a query
     * parameter, dropped when null.
     */
    @GET("v4/secure/payment/native/{orderId}")
    Call<DPPResponseModel> getDppDetail(@Path("orderId") String id,
                              @Query("channel") String channel);

    /**
     * Call<Void> discards the response body, so only the status shows success. The flag is a boxed
     * Boolean: null omits it, while true and false are sent as their text.
     */
    @DELETE("v1/secure/logout")
    Call<Void> logout(@Query("clearAllSavedSessions") Boolean clearAllSavedSessions);

    /**
     * Because dlpUrl is not marked encoded, a value containing slashes is sent as one %2F-escaped
     * segment instead of a nested path.
     */
    @GET("v2/landingpage/{dlp_url}")
    Call<HomePage> getLandingPageData(@Path("dlp_url") String dlpUrl, @Query("profile") String profile);

    /**
     * Parses whatever the caller-supplied URL returns as a SavingsWidgetResponse; the fixed-path
     * getSavingDetails returns a different model, SavingMeterResponse.
     */
    @GET()
    Call<SavingsWidgetResponse> getWidgetData(@Url String url);

    @GET()
    Call<CategoriesResponse> getCategoryListByUrl(@Url String url);

    /**
     * The URL may already carry a query string; Retrofit appends the map entries, then page and
     * size, after it. Map values are inserted without further encoding.
     */
    @GET()
    Call<ProductListV2Resp> getContentProductList(@Url String url, @QueryMap(encoded = true) Map<String, String> userQueryMap,
                                       @Query("page") int page, @Query("size") String size);

    @POST("v3/secure/orders/cancelitem")
    Call<CancelItemResponse> cancelItem(@Body CancelItemRequestBody body);

    /**
     * Secured, paged inbox read; the next argument passes through as a query parameter.
     * getNotificationInboxPage sends the same parameters to the unsecured v4/inbox path.
     */
    @GET("v4/secure/users/inbox")
    Call<NotificationPanelResponse> getInboxData(@Query("profile") String profile,
                              @Query("size") String size,
                              @Query("next") String next,
                              @Query("pincode") String pincode,
                              @Query("inboxType") String inboxType);

    @GET("v4/secure/users/address")
    Call<AddressList> getSavedAddress();

    /**
     * The longitude goes out under the query name long, so callers pass lat and lng separately;
     * either one is dropped when null.
     */
    @GET()
    Call<EarliestSlotResponse> getEarliestSlots(@Url String url, @Query("lat") String lat, @Query("long") String lng);

    /**
     * Shares the PUT on v1/secure/users with sendChangeNumberOtp. The two differ in body type,
     * UserDetailUpdateBody here and SentOTP there, and in response model.
     */
    @PUT("v1/secure/users")
    Call<UserDetailResponse> editUserDetails(@Body UserDetailUpdateBody body);

    /**
     * Sends an Otpbody with PUT to the changeUserId path and parses the reply as SentOtpResponse
     * rather than the OtpValidateResponse used by the other Otpbody calls.
     */
    @PUT("v1/secure/users/changeUserId")
    Call<SentOtpResponse> changeUserId(@Body Otpbody body);

    @GET("v3/search/{SEARCH_TERM}")
    Call<ProductListV2Resp> getProductList(@Path("SEARCH_TERM") String searchTerm,
                                @Query("page") int page,
                                @Query("size") String size, @QueryMap(encoded = true) Map<String, String> filter);

    /**
     * isArchivalOrder is a String query parameter, so the caller controls its exact text; null
     * omits it.
     */
    @GET("v3/secure/orders/details/{orderId}")
    Call<OrderItemV3> getOrderDetails(@Path("orderId") String orderId, @Query("isArchivalOrder") String isArchivalOrder,
                                      @Query("channel") String channel);

    /**
     * urlPath is not marked encoded, so a value such as "a/b" becomes v3/a%2Fb.
     * getProductListByProductId keeps slashes instead.
     */
    @GET("v3/{urlPath}")
    Call<ProductListV2Resp> getProductListByUrlPath(@Path("urlPath") String urlPath,@QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Same URL shape as searchByBrand, with categoryid in place of brandname before page and size;
     * map entries follow them.
     */
    @GET("v3/search/{SEARCH_TERM}")
    Call<ProductListV2Resp> searchByCategory(@Path("SEARCH_TERM") String searchTerm,
                               @Query("categoryid") String category,
                               @Query("page") int page,
                               @Query("size") String size, @QueryMap(encoded = true) Map<String, String> filter);

    /**
     * With encoded = true, the path value goes in verbatim, so "a/b" yields v3/a/b with two
     * segments. The caller must escape any character that needs it.
     */
    @GET("v3/{productId}")
    Call<ProductListV2Resp> getProductListByProductId(@Path(value = "productId", encoded = true) String productId, @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Despite the near-identical name, this is a GET on v3/secure/shipmodes with six query
     * parameters. getCheckoutSlots is a POST with a body to v3/secure/slots.
     */
    @GET("v3/secure/shipmodes/{orderId}")
    Call<SlotSelectionWidgetResponse> getCheckOutSlots(@Path("orderId") String orderId,
                                  @Query("channel") String channel,
                                  @Query("parentorderid") String parentOrderId,
                                  @Query("pincode") String pincode,
                                  @Query("lat") String lat,
                                  @Query("long") String lng);

    @POST("v3/secure/slots/validate")
    Call<SlotSelectionSaveForLaterResponse> validateSlot(@Body SlotSelectionSaveForLaterBody body);

    /**
     * Updates with PUT on the same path where addAddress posts new addresses and getSavedAddress
     * lists them; deleteAddress targets a single address by its id in the path.
     */
    @PUT("v4/secure/users/address")
    Call<AddUserAddressResponse> updateAddress(@Body UpdateUserAddressRequest body);

    /**
     * Apply and remove send the same PostApplyCallaRiaModel body type and parse the same
     * ApplyPromoCodeResponse; only the trailing path segment differs.
     */
    @POST("v1/secure/promotions/promocode/apply")
    Call<ApplyPromoCodeResponse> applyPromoCode(@Body PostApplyCallaRiaModel body);

    /**
     * Creates with POST on v1/secure/orders, while updateCancelReorderData uses PUT on the same
     * path with the same body. Both discard the response body.
     */
    @POST("v1/secure/orders")
    Call<Void> postCancelReorderData(@Body CancelReorderOrderBody body);

    /**
     * The store promotions URL comes from the caller; channel and storeId are appended after any
     * query it already contains.
     */
    @GET
    Call<PromotionsResponseV2> getPickUpStorePromotions(@Url String url, @Query("channel") String channel, @Query("storeId") String storeId);

    @POST("v5/secure/cart/removeoositem")
    Call<Object> removeCartItem(@Body RemoveOOSItemBody body);

    /**
     * The profile value is fixed in the path string, so it cannot be varied per call.
     */
    @GET("v4/secure/users/products/bought?profile=summary")
    Call<RecentlyBoughtResponse> getRecentlyBoughtItem();

    /**
     * Takes the URL from the caller, unlike submitCustomerFeedback, which posts the same
     * CFFRequest body to the fixed v2/secure/customerfeedback/ path.
     */
    @POST
    Call<CFFPostResponse> postCustomerFeedback(@Url String url, @Body CFFRequest body);

    @POST("v1/secure/promotions/promocode/remove")
    Call<ApplyPromoCodeResponse> removePromoCode(@Body PostApplyCallaRiaModel body);

    /**
     * The response is left as an untyped Object, so callers read the version data from the generic
     * structure.
     */
    @GET("v4/homepage/version")
    Call<Object> checkHomepageVersion(@Query("channel") String channel,@Query("fileName") String fileName);

    @POST("v2/pincodes/details")
    Call<PinCodeDetailsResponse> getPinCodeDetails(@Body PinCodeDetailsRequest body);

    /**
     * Same GET as getCartLite; choosing this method parses the cart into CartResponse instead of
     * DVCResponse.
     */
    @GET("v5/secure/cart")
    Call<CartResponse> getCartDetailsV5(@Query("profile") String profile, @Query("channel") String channel);

    /**
     * Only the status code is meaningful, since Void discards any body.
     */
    @GET("v1/healthchk")
    Call<Void> pingServer();

    @GET("v5/secure/cart")
    Call<DVCResponse> getCartLite(@Query("profile") String profile, @Query("channel") String channel);

    /**
     * All three values are single query parameters; several promo ids must be joined into one
     * string by the caller.
     */
    @GET("v1/promotions/byIds")
    Call<PromotionByIdsResponse> getPromotionsByIds(@Query("promoIds") String promoIds,@Query("productId") String productId, @Query("channel") String channel);

    /**
     * Posts the CheckoutMigrateBody also used by migrateCheckout and reserveCheckout; each of the
     * three sends that body type to a different checkout path.
     */
    @POST("v3/secure/slots")
    Call<CheckoutSlotsResponse> getCheckoutSlots(@Body CheckoutMigrateBody body);

    @POST("v3/secure/checkout/migrate")
    Call<CheckoutMigrateResponse> migrateCheckout(@Body CheckoutMigrateBody payload);

    /**
     * confirmAddonCheckout posts the same body type to v3/secure/checkout/addon and parses the
     * same response type.
     */
    @POST("v3/secure/checkout/confirm")
    Call<ConfirmCheckoutResponse> confirmCheckout(@Body ConfirmCheckoutBody payload);

    /**
     * Same path as getNotifyMeProductList, which adds paging and filter parameters and parses a
     * ProductListV2Resp instead.
     */
    @GET("v4/secure/users/notifyme/products")
    Call<MySubscribedListSummary> getNotifyMeProducts(@Query("profile") String profile);

    /**
     * This query map is not marked encoded, so Retrofit percent-encodes its keys and values.
     * getPlpProducts uses the same path with an encoded map, so its values pass through as is.
     */
    @GET("v3/plp/{productId}")
    Call<ProductListV2Resp> fetchProductDetails(@Path("productId") String productId, @QueryMap Map<String, String> queryParams);

    /**
     * The two search terms are appended after the fixed channel and profile already written in the
     * path.
     */
    @GET("v1/dslp/empty?channel=mobile&profile=details")
    Call<EmptyProductsWidgetResponse> getEmptyDSLP(@Query("suggestedTerm") String suggestionTerm, @Query("searchTerm") String searchTerm);

    @POST("v3/secure/mylists/saved")
    Call<Object> saveForLaterItems(@Body SaveForLaterRequest payload);

    @GET("v3/secure/mylists/saved")
    Call<GetSaveForLaterData> getSaveForLaterItems(@Query("profile") String profile);

    /**
     * The trailing slash is part of the path and is kept when resolved against the base URL.
     */
    @POST("v1/dlinks/")
    Call<DeepLinkData> fetchAppDeepLink(@Body DeepLinkFetchRequest body);

    @GET("v4/secure/users/products/review/eligibility/{productId}")
    Call<ProductReviewEligibilityResponse> getProductReviewEligibility(@Path("productId") String productId);

    /**
     * The search term is percent-encoded into a single segment, so slashes or spaces in it do not
     * split the path.
     */
    @GET("v3/suggestions/{searchTerm}")
    Call<SuggestionsResponseModel> getdynamicDSLPSuggestions(@Path("searchTerm") String searchTerm, @Query("channel") String channel);

    @POST("v4/secure/users/address/suggestions")
    Call<AddressAutoSuggestionResponse> getAddressSuggestions(@Body AddressAutoSuggestionRequest body);

    @GET("v2/pdp/{productId}")
    Call<DynamicPDPResponse> getDynamicPDP(@Path("productId") String productId, @Query("type") String type,
                               @Query("profile") String profile, @Query("channel") String channel);

    @GET("v4/secure/users/myaccount")
    Call<MyAccountWidgetResponse> getMyAccountDetails(@Query("channel") String channel);

    /**
     * count is a String, so a null drops the parameter and no number is sent.
     */
    @GET("v2/secure/orders/past")
    Call<DorroMexListV2> getDorroMexDetails(@Query("count") String count);

    @GET("v1/categories/top")
    Call<TopCategory> getTopCategories();

    @POST("v3/secure/checkout/addon/validate")
    Call<ValidateAddOnResponse> addOnCheckoutValidate(@Body ValidateAddOnBody responseModel);

    @POST("v4/secure/users/pincode")
    Call<ConfirmPinCodeResponse> pincodeVerify(@Body ConfirmPinCodeRequest responseModel);

    @GET("v4/secure/users/address/list/recent")
    Call<AddressList> getRecentAddresses(@Query("size") String size);

    /**
     * getHamburgerMenu sends the identical GET to v1/secure/configs; the two differ only in the
     * model the reply is parsed into.
     */
    @GET("v1/secure/configs")
    Call<ConfigFeaturesResponse> getConfigFeatures(@Query("profile") String profile);

    /**
     * Appends page, then size, then the unencoded map entries after the caller's URL. A null map,
     * key or value throws when the request is built.
     */
    @GET()
    Call<ProductListV2Resp> getProductListByUrl(@Url String url, @Query("page") int page, @Query("size") String size,
                                     @QueryMap(encoded = true) Map<String, String> userQueryMap);

    /**
     * The response is parsed straight into a JsonElement.
     */
    @GET()
    Call<JsonElement> getDynamicResource(@Url String url);

    @GET("v3/espots/conf/quickReorderData")
    Call<DorroMexStyling> getDorroMexData();

    /** The contact details ContactUsActivity shows. */
    @GET("v3/espots/conf/contactUsData")
    Call<ContactUsQuareTiaData> getContactUsData();

    /**
     * Overloads the three-argument getHomepage on the same path, and the compiler picks the
     * overload by argument count. This one always sends page, because it is an int.
     */
    @GET("v4/homepage")
    Call<HomePage> getHomepage(@Query("profile") String profile, @Query("channel") String channel,
                             @Query("fileName") String fileName, @Query("page") int page, @Query("size") String size);

    @GET("v3/espots/conf/inAppNudgeConfig")
    Call<InAppNudgeConfigModel> getInAppNudgeConfig();

    @GET("v3/espots/conf/earliestSlotData")
    Call<EarliestSlotWidgetData> getEarliestSlotWidgetData();

    /**
     * Same request shape and response type as getActionHubByUrl; the caller's URL decides what is
     * fetched.
     */
    @GET()
    Call<ActionHubResponse> getActionHubCount(@Url String url);

    @POST("v3/secure/checkout/addon")
    Call<ConfirmCheckoutResponse> confirmAddonCheckout(@Body ConfirmCheckoutBody body);

    /**
     * Reads reschedule slots with GET using the order id in the path; confirmReschedule posts to
     * the same base path without the id and carries its data in the body.
     */
    @GET("v3/secure/orders/shipment/reschedule/slots/{orderId}")
    Call<ShipmentRescheduleData> getShipmentRescheduleSlots(@Path("orderId") String orderId);

    @GET("v4/secure/users/inbox")
    Call<NotificationPanelResponse> getSecureNotificationInbox(@Query("profile") String profile, @Query("pincode") String pincode);

    @GET("v4/inbox")
    Call<NotificationPanelResponse> getNotificationInboxPage(@Query("profile") String profile,
                              @Query("size") String size,
                              @Query("next") String next,
                              @Query("pincode") String pincode,
                              @Query("inboxType") String inboxType);

    @POST("v1/secure/referral/validate")
    Call<ReferralValidateResponse> validateReferralCode(@Body ReferralValidityRequest body);

    /**
     * getAddressByPlaceId resolves an address from a place id on a sibling path, and
     * getAddressSuggestions posts to the suggestions path; all three carry their input in a POST
     * body.
     */
    @POST("v4/secure/users/address/bylatlong")
    Call<AddressByLatLngResponse> getAddressByLatLng(@Body AddressByLatLngRequest body);

    @GET
    Call<CFFModel> getCustomerFeedbackByUrl(@Url String url);

    @GET("v3/espots/conf/searchHintData")
    Call<SearchHintData> getSearchHintData();

    /**
     * The channel value is fixed in the path, so this method takes no arguments.
     */
    @GET("v1/bundle?channel=mobile")
    Call<ExternalMessages> getExternalMessages();

    @POST("v1/secure/users/sendverification")
    Call<Object> sendVerificationLink(@Body SendVerificationLinkRequest body);

    @POST("v4/secure/users/notifyme/products")
    Call<NotifyProductResponse> notifyProduct(@Body NotifyProductRequest body);

    @GET("v3/secure/orders/confirm/{orderId}")
    Call<DynamicOrderConfirmationResponse> getOrderConfirmation(@Path("orderId") String orderId, @Query("channel") String channel);

    @GET("v4/secure/users/cards")
    Call<CardsList> getSavedCards();

    /**
     * Fetches one feedback file by name. getCustomerFeedbackList calls the same base path with a
     * trailing slash and no name, and parses the reply into the same CFFModel.
     */
    @GET("v2/secure/customerfeedback/{cff_filename}")
    Call<CFFModel> getCustomerFeedback(@Path("cff_filename") String fileName);

    @POST("v3/secure/checkout/reserve")
    Call<CheckoutReserveResponse> reserveCheckout(@Body CheckoutMigrateBody payload);

    /**
     * Adds shipmode and pupid to the caller's URL, dropping either one when null.
     */
    @GET
    Call<EarliestSlotModel> getEarliestSlot(@Url String url, @Query("shipmode") String shipMode, @Query("pupid") String pupId);

    @GET
    Call<SizeChartResponse> getSizeChart(@Url String url);

    /**
     * Reads slots with GET, passing the order and shipment ids as query parameters; updateSlot
     * writes with PUT on the same path.
     */
    @GET("v3/secure/orders/shipment/slots")
    Call<FetchSlotResponse> getShipmentSlots(@Query("orderId") String orderId, @Query("shipmentId") String shipmentId);

    @POST("v3/secure/users/account/delete")
    Call<AccountDeleteResponse> deleteAccount(@Body AccountDeleteReqBody body);

    @PUT("v1/secure/orders")
    Call<Void> updateCancelReorderData(@Body CancelReorderOrderBody body);

    @POST("v2/pincodes/suggestions")
    Call<PinCodeSearchSuggestionResponse> getPinCodeSuggestions(@Body PinCodeSearchSuggestionRequest body);

    @POST("v4/secure/users/address/bypid")
    Call<AddressByPlaceIdResponse> getAddressByPlaceId(@Body AddressByPlaceIdRequest body);

    /**
     * The id fills a single percent-encoded segment, so an id containing a slash cannot reach a
     * deeper path.
     */
    @DELETE("v4/secure/users/address/{addressUniqueId}")
    Call<DeleteAddressResp> deleteAddress(@Path("addressUniqueId") String addressUniqueId);

    /**
     * Shares the v2/pups/{} template with searchPickUpPoints and getPickUpPoints; the three differ
     * in response type and query parameters.
     */
    @GET("v2/pups/{pup_identifier}")
    Call<PupListDetails> getPupDetails(@Path("pup_identifier") String pupIdentifier);

    @POST("v4/secure/users/address")
    Call<AddUserAddressResponse> addAddress(@Body AddUserAddressRequest body);

    @GET
    Call<TopCategory> getTopCategoriesByUrl(@Url String url);

    /**
     * page is an int and is always sent. Size, lon and lat are Strings, and each is dropped when
     * null.
     */
    @GET("v2/pups/{pupSearchTerm}")
    Call<PickUpPointsResponse> searchPickUpPoints(@Path("pupSearchTerm") String pupSearchTerm, @Query("page") int page,
                                                  @Query("size") String size, @Query("lon") String lon, @Query("lat") String lat);

    @GET("v1/secure/configs")
    Call<HamburgerResponse> getHamburgerMenu(@Query("profile") String profile);

    /**
     * Sends a SentOTP body with PUT to the same path editUserDetails uses, so the body content is
     * all that separates the two actions.
     */
    @PUT("v1/secure/users")
    Call<SentOtpResponse> sendChangeNumberOtp(@Body SentOTP body);

    @GET
    Call<InAppNudgeWidgetDataModel> getInAppNudgeWidgetData(@Url String url);

    /**
     * Same URL shape as getProductList, with type placed after size and before the map entries.
     */
    @GET("v3/search/{SEARCH_TERM}")
    Call<ProductListV2Resp> searchByType(@Path("SEARCH_TERM") String searchTerm,
                                @Query("page") int page,
                                @Query("size") String size,
                                @Query("type") String type, @QueryMap(encoded = true) Map<String, String> filter);

    @GET("v3/plp/{productId}")
    Call<ProductListV2Resp> getPlpProducts(@Path("productId") String productId, @Query("page") int page,
                                           @Query("size") String size, @QueryMap(encoded = true) Map<String, String> queryParams);

    @GET("v2/secure/customerfeedback/")
    Call<CFFModel> getCustomerFeedbackList();

    /**
     * Three-argument overload with no paging; no page or size parameter appears in the URL.
     */
    @GET("v4/homepage")
    Call<HomePage> getHomepage(@Query("profile") String profile, @Query("channel") String channel,
                             @Query("fileName") String fileName);

    @POST("v3/secure/orders/shipment/reschedule/slots")
    Call<RescheduleConfirmResponse> confirmReschedule(@Body RescheduleConfirmRequest body);

    @POST("v1/secure/users/favouritepup")
    Call<FavouritePupResponse> setFavouritePup(@Body FavouritePupRequest body);

    @GET("v2/pups/{pupIdentifier}")
    Call<PickUpPointsResponse> getPickUpPoints(@Path("pupIdentifier") String pupIdentifier, @Query("includenearby") String includeNearby);

    /**
     * Same path as getNotifyMeProducts, with paging and optional filters. articleName and
     * notificationRequestId are each dropped when null.
     */
    @GET("v4/secure/users/notifyme/products")
    Call<ProductListV2Resp> getNotifyMeProductList(@Query("profile") String profile, @Query("page") int page,
                                                   @Query("size") String size, @Query("articleName") String articleName,
                                                   @Query("notificationRequestId") String notificationRequestId);

    /**
     * Takes lon and lat like searchPickUpPoints, but from the secured user path with no search
     * term or paging.
     */
    @GET("v1/secure/users/pups")
    Call<PickUpPointsResponse> getUserPickUpPoints(@Query("lon") String lon, @Query("lat") String lat);

    @GET("v3/nordetra/DynamicPUPInfo_V2")
    Call<PUPInfoPageResponse> getPupInfoPage();

    /**
     * Fixed-path counterpart of postCustomerFeedback, returning the same CFFPostResponse.
     */
    @POST("v2/secure/customerfeedback/")
    Call<CFFPostResponse> submitCustomerFeedback(@Body CFFRequest body);

    @GET("v3/nordetra/conf/shortcuts")
    Call<ShortcutResponse> getShortcuts();
}

/*
 * Bundles many zero-argument callbacks into one class. Each instance holds a receiver and a kind
 * number, and invoke() casts the receiver to the type that kind expects, then runs one refresh or
 * submit step on it. Most kinds redraw a product list, often after passing it through
 * CartHelper.markCartItemsInList. Kind 8 reads the address form of AddAddressV5Activity, logs
 * analytics events and sends either an update request or an add request through ApiManager. A
 * receiver whose type does not match its kind fails the cast with ClassCastException, and invoke()
 * returns Unit whenever it completes.
 */
package app.home.widgets

import app.ui.binding.*
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import api.ApiManager
import app.banner2.ChipsProductListHolder
import app.callback.CartHelper
import app.cart.DorroMexFragment
import app.cart.SavedListFragment
import app.cart4.ProductListPresenter
import app.dispatch.DynamicWidgetHolder
import app.home.HomePageFragment
import app.listing2.ProductListingFragment
import app.listing2.productsRecycler
import app.media.MediaHelper
import app.taltavia.ProductListWidget as ProductListController
import app.ui.util.AppUiUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.activity.HomePagePLPV2
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.dataprovider.model.address.v4.request.AddUserAddressRequest
import `in`.dmart.dataprovider.model.address.v4.request.UpdateUserAddressRequest
import `in`.dmart.home.HomeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Every constructor argument except kind goes unchanged to FunctionReferenceImpl. The receiver
 * given there is the object each branch of invoke() casts, and kind alone picks the branch.
 */
class DelegatingAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    sig: String?,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), Function0<Any?> {
    /**
     * Kinds without a branch of their own, such as 2, negatives and anything above 28, fall to
     * else, so those receivers must be HomePageFragment instances.
     */
    public override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val w = receiver as ProductListWidget
                // The current list size is passed as the position. For example, a list of 5 items
                // gives refreshItemAt(5), one past the last index, and a null list gives 0.
                w.refreshItemAt(w.productList?.size ?: 0)
            }
            // Runs exactly the same steps as kind 0.
            1 -> {
                val w = receiver as ProductListWidget
                w.refreshItemAt(w.productList?.size ?: 0)
            }
            3 -> (receiver as DorroMexFragment).refreshLists()
            4 -> (receiver as SavedListFragment).reloadSavedItems()
            5 -> {
                val c = receiver as HomePagePLPV2
                // A null products list throws NullPointerException here, before anything is
                // changed. An empty list skips the whole refresh.
                val size = c.products?.size!!
                if (size > 0) {
                    // When cartHelper is null, products is set to null. Otherwise the same list
                    // object is kept after it is passed to markCartItemsInList.
                    val newList =
                        if (c.cartHelper != null) {
                            c.products?.also { CartHelper.markCartItemsInList(it) }
                        } else null
                    c.products = newList
                    // The whole adapter is notified, not a range of items.
                    c.recyclerAdapter?.notifyDataSetChanged()
                }
            }
            6 -> (receiver as ChipsProductListHolder).refreshItemAt(-1)
            7 -> (receiver as AddAddressV5Activity).openAddressTypeSheet2()
            8 -> {
                val addressActivity = receiver as AddAddressV5Activity
                val selectedTag = addressActivity.selectedTagType
                // Only the exact string "true" in inputRequired counts. A null tag type or any
                // other value skips the Address_Type_Other event.
                val isOther = selectedTag?.inputRequired == "true"
                // A null binding throws UninitializedPropertyAccessException before any event is
                // logged or any request is built.
                val binding = addressActivity.binding ?: throw UninitializedPropertyAccessException(
                    "binding",
                )
                val otherText =
                    AppUiUtils.getTrimmedText(
                        binding.otherTagInput as AppCompatEditText,
                    )
                if (isOther) {
                    // The trimmed Other text is sent under searchTerm, or an empty string when
                    // getTrimmedText returns null.
                    val bundle = Bundle().apply { putString("searchTerm", otherText ?: "") }
                    SharedHelpers.logEventWithMask(
                        addressActivity,
                        null,
                        null,
                        "Address_Type_Other",
                        bundle,
                        102,
                    )
                }
                val sourceFlag = addressActivity.googleAreaFlag
                val locationText =
                    AppUiUtils.getTrimmedText(
                        binding.areaInput as AppCompatEditText,
                    )
                // The area event is logged only when googleAreaFlag is non-null and non-blank. The
                // exact value "true" picks Area_From_Google, and any other non-blank value, such
                // as "false", picks Area_From_Local.
                if (sourceFlag != null && !sourceFlag.isBlank()) {
                    val key =
                        if (sourceFlag == "true") {
                            "Area_From_Google"
                        } else {
                            "Area_From_Local"
                        }
                    val bundle = Bundle().apply { putString("searchTerm", locationText ?: "") }
                    SharedHelpers.logEventWithMask(addressActivity, null, null, key, bundle, 102)
                }
                // Validity is read before clearFieldErrors and hideKeyboard2 run. Its result later
                // chooses between the update request (true) and the add request (false).
                val validForm = addressActivity.isFormValid()
                val onMutationError = addressActivity.mutationErrorHandler
                val onServerError = addressActivity.serverErrorHandler
                addressActivity.clearFieldErrors()
                addressActivity.hideKeyboard2()
                // Every field is read once here, so both request branches send identical values
                // apart from the two id fields.
                val nameValue =
                    AppUiUtils.getTrimmedText(
                        binding.nameInput as AppCompatEditText,
                    )
                val cityValue = addressActivity.city
                val areaValue =
                    AppUiUtils.getTrimmedText(
                        binding.areaInput as AppCompatEditText,
                    )
                val stateValue = addressActivity.state
                val phoneValue =
                    AppUiUtils.getTrimmedText(
                        binding.phoneInput as AppCompatEditText,
                    )
                val pincodeValue = addressActivity.pincode
                val primaryValue = addressActivity.primary
                val placeIdValue = addressActivity.placeId
                val landmarkValue =
                    AppUiUtils.getTrimmedText(
                        binding.landmarkInput as AppCompatEditText,
                    )
                val latValue = addressActivity.latitude
                val lngValue = addressActivity.longitude
                val addressDetailsValue =
                    AppUiUtils.getTrimmedText(
                        binding.addressDetailsInput as AppCompatEditText,
                    )
                val apartmentValue =
                    AppUiUtils.getTrimmedText(
                        binding.apartmentInput as AppCompatEditText,
                    )
                // The tag id and tag title are both derived from the selected tag type together
                // with the Other text box.
                val tagId =
                    MediaHelper.getValidatedId(
                        (
                            addressActivity.selectedTagType
                        ),
                        binding.otherTagInput as AppCompatEditText,
                    )
                val tagTitle =
                    MediaHelper.getValidatedTitle(
                        (
                            addressActivity.selectedTagType
                        ),
                        binding.otherTagInput as AppCompatEditText,
                    )
                val mapDetailsValue = addressActivity.mapDetails
                // A true result from isFormValid sends UpdateUserAddressRequest with the stored
                // addressId and addressUniqueId. A false result sends AddUserAddressRequest, which
                // carries neither id.
                if (validForm) {
                    val addressIdValue = addressActivity.addressId
                    val uniqueIdValue = addressActivity.addressUniqueId
                    val successHandler = addressActivity.updateSuccessHandler
                    val payload = UpdateUserAddressRequest()
                    payload.name = nameValue
                    payload.city = cityValue
                    payload.area = areaValue
                    payload.state = stateValue
                    payload.phone = phoneValue
                    payload.pincode = pincodeValue
                    // Non-string values such as primary, latitude and longitude are sent as their
                    // toString() text.
                    payload.primary = primaryValue.toString()
                    payload.placeId = placeIdValue
                    // Country, resolvingStatus and addressVersion are fixed literals and are
                    // identical in both branches.
                    payload.country = "India"
                    payload.landmark = landmarkValue
                    payload.addressLat = latValue.toString()
                    payload.addressLng = lngValue.toString()
                    payload.addressDetails = addressDetailsValue
                    payload.resolvingStatus = "UD"
                    payload.apartmentDetails = apartmentValue
                    payload.addressVersion = "5.0.0"
                    payload.addressTag = tagId
                    payload.addressTagDetails = tagTitle
                    payload.mapAddressDetails = mapDetailsValue
                    payload.addressId = addressIdValue
                    payload.addressUniqueId = uniqueIdValue
                    // The call is queued with a DynamicWidgetHolder that wraps the two error
                    // handlers and the update success handler, plus the literal 16. The add branch
                    // passes addSuccessHandler and 15 instead.
                    val call =
                        ApiManager
                            .getApi(true)
                            .updateAddress(payload)
                    ApiManager.enqueueCall(
                        call,
                        DynamicWidgetHolder(
                            onMutationError,
                            successHandler,
                            onServerError,
                            16,
                        ),
                        0,
                    )
                } else {
                    // The success handler is taken from addSuccessHandler, so the add path reports
                    // success separately from the update path.
                    val addSuccessHandler = addressActivity.addSuccessHandler
                    val payload = AddUserAddressRequest()
                    payload.name = nameValue
                    payload.city = cityValue
                    payload.area = areaValue
                    payload.state = stateValue
                    payload.phone = phoneValue
                    payload.pincode = pincodeValue
                    payload.primary = primaryValue.toString()
                    payload.placeId = placeIdValue
                    payload.country = "India"
                    payload.landmark = landmarkValue
                    payload.addressLat = latValue.toString()
                    payload.addressLng = lngValue.toString()
                    payload.addressDetails = addressDetailsValue
                    payload.resolvingStatus = "UD"
                    payload.apartmentDetails = apartmentValue
                    payload.addressVersion = "5.0.0"
                    payload.addressTag = tagId
                    payload.addressTagDetails = tagTitle
                    payload.mapAddressDetails = mapDetailsValue
                    // The call uses the same getApi(true) client as the update path, with
                    // addAddress in place of updateAddress.
                    val call =
                        ApiManager
                            .getApi(true)
                            .addAddress(payload)
                    ApiManager.enqueueCall(
                        call,
                        DynamicWidgetHolder(
                            onMutationError,
                            addSuccessHandler,
                            onServerError,
                            15,
                        ),
                        0,
                    )
                }
            }
            // Kinds 9, 11, 13, 15, 17 and 19 call refreshProducts. Kinds 10, 12, 14, 16, 18, 20,
            // 21 and 22 call onSelfChange(-1), all on the same controller type.
            9 -> (receiver as ProductListController).refreshProducts()
            10 -> (receiver as ProductListController).onSelfChange(-1)
            11 -> (receiver as ProductListController).refreshProducts()
            12 -> (receiver as ProductListController).onSelfChange(-1)
            13 -> (receiver as ProductListController).refreshProducts()
            14 -> (receiver as ProductListController).onSelfChange(-1)
            15 -> (receiver as ProductListController).refreshProducts()
            16 -> (receiver as ProductListController).onSelfChange(-1)
            17 -> (receiver as ProductListController).refreshProducts()
            18 -> (receiver as ProductListController).onSelfChange(-1)
            19 -> (receiver as ProductListController).refreshProducts()
            20 -> (receiver as ProductListController).onSelfChange(-1)
            21 -> (receiver as ProductListController).onSelfChange(-1)
            22 -> (receiver as ProductListController).onSelfChange(-1)
            // Kinds 23 to 25 run identical steps. productList is passed to markCartItemsInList,
            // assigned back to the same property, and then the banners are refreshed.
            23 -> {
                val c = receiver as ProductListPresenter
                val list = c.productList
                CartHelper.markCartItemsInList(list)
                c.productList = list
                c.refreshBanners()
            }
            24 -> {
                val c = receiver as ProductListPresenter
                val list = c.productList
                CartHelper.markCartItemsInList(list)
                c.productList = list
                c.refreshBanners()
            }
            25 -> {
                val c = receiver as ProductListPresenter
                val list = c.productList
                CartHelper.markCartItemsInList(list)
                c.productList = list
                c.refreshBanners()
            }
            26 -> {
                val c = receiver as ProductListingFragment
                // Works like kind 5: a null list throws and an empty list skips. The difference is
                // that it then asks listAdapter to track impressions on the products recycler
                // rather than notifying a data change.
                val size = c.products?.size!!
                if (size > 0) {
                    val newList =
                        if (c.cartManager != null) {
                            c.products?.also { CartHelper.markCartItemsInList(it) }
                        } else {
                            null
                        }
                    c.products = newList
                    // If listAdapter is null, the impression step is skipped, but products has
                    // already been replaced.
                    c.listAdapter?.trackVisibleImpressions(
                        c.binding?.productsRecycler,
                    )
                }
            }
            // Only resets the toolbar logo, with no list work.
            27 -> {
                (receiver as HomeActivity).setToolbarLogo()
            }
            // Kind 28 and the else branch both call fetchDetails statically, with the cast
            // fragment as its argument.
            28 -> HomePageFragment.fetchDetails(receiver as HomePageFragment)
            else -> HomePageFragment.fetchDetails(receiver as HomePageFragment)
        }
        return Unit
    }
}

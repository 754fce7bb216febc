package address;

import androidx.lifecycle.E_2;

import app.banner4.PromoNudgeManager;
import app.cart.ApiErrorCodes;
import app.home.adapter.ProductImageViewHolder;
import app.dorromex.adapter.CategoryViewHolder;
import app.segment.SpacingViewHolder;

import common.LazyValue;
import common.VoidResult;

import functions.Func0;

import in.dmart.dataprovider.model.offerData.OffersItem;
import in.dmart.doc.DynamicOrderConfirmationActivityKT;
import in.dmart.dpp.v2.DynamicPaymentPageActivity;
import in.dmart.orders.v2.activity.MyOrderListingV2Activity;
import in.dmart.pincode.v2.PinCodeV2Activity;

/**
 * One Func0 type serves many lazy defaults, chosen by the int given to the constructor. The result
 * type depends on that int: a new E_2, VoidResult.INSTANCE or a boxed Integer. The caller's cast
 * must match the index it passed.
 */
public final class DefaultValueProvider implements Func0 {
    public final int _formattingDescription;

    public DefaultValueProvider(int i) {
        this._formattingDescription = i;
    }

    // The static field reads below only make sure the owning class is loaded.
    @Override
    public final Object invoke() {
        // Cases 0 to 3 build a new E_2 on each call. HomeViewModel uses them for themingData,
        // widgetsData, errorData and widgetsErrorData.
        switch (_formattingDescription) {
            case 0:
                return new E_2();
            case 1:
                return new E_2();
            case 2:
                return new E_2();
            case 3:
                return new E_2();
            case 4: {
                int marker = SpacingViewHolder.initMarker;
                return VoidResult.INSTANCE;
            }
            case 5: {
                int marker = DynamicOrderConfirmationActivityKT.initMarker;
                return VoidResult.INSTANCE;
            }
            case 6: {
                int marker = MyOrderListingV2Activity.initMarker;
                return VoidResult.INSTANCE;
            }
            case 7: {
                int marker = ProductImageViewHolder.initMarker;
                return VoidResult.INSTANCE;
            }
            case 8: {
                int marker = CategoryViewHolder.initMarker;
                return VoidResult.INSTANCE;
            }
            // Case 9 returns VoidResult without reading any field.
            case 9:
                return VoidResult.INSTANCE;
            // Cases 10 to 26 return an Integer that is not the case index. For example, 10 gives
            // 0, 25 gives 1, 26 gives 2 and 17 gives 9, then 18 jumps to 11, so 10 is never
            // returned.
            case 10: {
                LazyValue lazyThreadSafetyMode = ApiErrorCodes.callbackWrapper;
                return 0;
            }
            case 11: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 3;
            }
            case 12: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 4;
            }
            case 13: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 5;
            }
            case 14: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 6;
            }
            case 15: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 7;
            }
            case 16: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 8;
            }
            case 17: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 9;
            }
            case 18: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 11;
            }
            case 19: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 12;
            }
            case 20: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 13;
            }
            case 21: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 14;
            }
            case 22: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 15;
            }
            case 23: {
                LazyValue __extractLocale = ApiErrorCodes.callbackWrapper;
                return 16;
            }
            case 24: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 17;
            }
            case 25: {
                LazyValue wrapper = ApiErrorCodes.callbackWrapper;
                return 1;
            }
            case 26: {
                LazyValue value = ApiErrorCodes.callbackWrapper;
                return 2;
            }
            case 27: {
                int marker = PinCodeV2Activity.initMarker;
                return VoidResult.INSTANCE;
            }
            // Unlike the other cases, this one reads an offer field. The value is discarded.
            case 28: {
                OffersItem offersItem = PromoNudgeManager.offer;
                return VoidResult.INSTANCE;
            }
            // Any index outside 0 to 28, including negatives, ends up here.
            default: {
                int marker = DynamicPaymentPageActivity.initMarker;
                return VoidResult.INSTANCE;
            }
        }
    }
}

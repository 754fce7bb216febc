/*
 * Maps a small integer, fixed at construction, to a default value for a Lazy initializer.
 * HomeViewModel passes new instances to kotlin.LazyKt.lazy, so the first getValue on each Lazy
 * runs invoke once and keeps its result. Every branch after case 3 returns a constant, either
 * Unit.INSTANCE or an int literal. Before returning, it does at most one static read or call, and
 * drops the value that read or call gives.
 */
package address;

import androidx.lifecycle.MutableLiveData;

import app.banner4.PromoNudgeManager;
import network.ApiErrorCodes;
import app.home.adapter.ProductImageViewHolder;
import app.dorromex.adapter.CategoryViewHolder;
import app.segment.SpacingViewHolder;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import in.dmart.dataprovider.model.offerData.OffersItem;
import in.dmart.doc.DynamicOrderConfirmationActivityKT;
import in.dmart.dpp.v2.DynamicPaymentPageActivity;
import in.dmart.orders.v2.activity.MyOrderListingV2Activity;
import in.dmart.pincode.v2.PinCodeV2Activity;

/**
 * One Function0 type serves many lazy defaults, chosen by the int given to the constructor. The result
 * type depends on that int: a new MutableLiveData, Unit.INSTANCE or a boxed Integer. The caller's cast
 * must match the index it passed.
 */
public final class DefaultValueProvider implements Function0 {
    /**
     * Never changes after construction and is the only input to invoke; any value outside 0 to 28,
     * negatives included, takes the default branch.
     */
    public final int _formattingDescription;

    /**
     * Accepts any int without checking it; an index the switch does not list yields Unit.INSTANCE
     * from the default branch.
     */
    public DefaultValueProvider(int i) {
        this._formattingDescription = i;
    }

    // The static field reads below only make sure the owning class is loaded.
    @Override
    public final Object invoke() {
        // Cases 0 to 3 build a new MutableLiveData on each call. HomeViewModel uses them for themingData,
        // widgetsData, errorData and widgetsErrorData.
        switch (_formattingDescription) {
            case 0:
                // Each call builds a separate object, so HomeViewModel's themingDataLazy and
                // progressData, both built with index 0, hold two distinct MutableLiveData
                // instances.
                return new MutableLiveData();
            case 1:
                return new MutableLiveData();
            case 2:
                return new MutableLiveData();
            case 3:
                return new MutableLiveData();
            case 4: {
                int marker = SpacingViewHolder.initMarker;
                return Unit.INSTANCE;
            }
            case 5: {
                int marker = DynamicOrderConfirmationActivityKT.initMarker;
                return Unit.INSTANCE;
            }
            case 6: {
                int marker = MyOrderListingV2Activity.initMarker;
                return Unit.INSTANCE;
            }
            case 7: {
                int marker = ProductImageViewHolder.initMarker;
                return Unit.INSTANCE;
            }
            case 8: {
                int marker = CategoryViewHolder.initMarker;
                return Unit.INSTANCE;
            }
            // Case 9 returns Unit without reading any field.
            case 9:
                return Unit.INSTANCE;
            case 10: {
                // Only the Lazy reference is read; getValue is not called, so this branch does not
                // run the Lazy's own initializer.
                Lazy lazyThreadSafetyMode = ApiErrorCodes.callbackWrapper;
                // The int autoboxes to an Integer. The mapping is not in index order: 10 gives 0,
                // 25 gives 1 and 26 gives 2, while 11 to 17 give 3 to 9 and 18 to 24 give 11 to
                // 17, so no index gives 10.
                return 0;
            }
            case 11: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 3;
            }
            case 12: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 4;
            }
            case 13: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 5;
            }
            case 14: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 6;
            }
            case 15: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 7;
            }
            case 16: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 8;
            }
            case 17: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 9;
            }
            case 18: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 11;
            }
            case 19: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 12;
            }
            case 20: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 13;
            }
            case 21: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 14;
            }
            case 22: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 15;
            }
            case 23: {
                Lazy __extractLocale = ApiErrorCodes.callbackWrapper;
                return 16;
            }
            case 24: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 17;
            }
            case 25: {
                Lazy wrapper = ApiErrorCodes.callbackWrapper;
                return 1;
            }
            case 26: {
                Lazy value = ApiErrorCodes.callbackWrapper;
                return 2;
            }
            case 27: {
                int marker = PinCodeV2Activity.initMarker;
                return Unit.INSTANCE;
            }
            case 28: {
                // Unlike the other branches, this calls a method each time invoke runs; the
                // returned OffersItem is discarded, and any exception from the call leaves invoke.
                OffersItem offersItem = PromoNudgeManager.INSTANCE.getCurrentOffer();
                return Unit.INSTANCE;
            }
            default: {
                int marker = DynamicPaymentPageActivity.initMarker;
                return Unit.INSTANCE;
            }
        }
    }
}

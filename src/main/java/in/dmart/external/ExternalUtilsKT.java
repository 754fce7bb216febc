/*
 * Static accessors that turn remote config sections into ready-to-use values. The sections come
 * from the cached message or from DmUiHelper. A missing section or field falls through to a
 * bundled string resource via resolveString, and lists go through resolveListOrResource. Numeric
 * getters parse that text and substitute a hard-coded default when parsing fails or, for most of
 * them, when the result is not positive. Everything depends on DmartApplication.appContext: while
 * it is null, strings resolve to "" and lists to empty.
 */
package in.dmart.external;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import address.session.DmUiHelper;

import kotlin.collections.EmptyList;

import in.dmart.R;
import in.dmart.dataprovider.model.externalMessage.AddressSuggestionV4;
import in.dmart.dataprovider.model.externalMessage.AndroidImgPathPrefix;
import in.dmart.dataprovider.model.externalMessage.CommonMsg;
import in.dmart.dataprovider.model.externalMessage.DmMessage;
import in.dmart.dataprovider.model.externalMessage.OrderSummary;
import in.dmart.dataprovider.model.externalMessage.PLPV2InvType;
import in.dmart.dataprovider.model.externalMessage.PLPV2Object;
import in.dmart.dataprovider.model.externalMessage.ProductTagsArrayV2Item;
import in.dmart.dataprovider.model.externalMessage.QuickViewBottomSheetModel;
import in.dmart.dataprovider.model.externalMessage.RemoteConfigUtil;
import in.dmart.dataprovider.model.externalMessage.SearchLandingPage;
import in.dmart.dataprovider.model.externalMessage.ShipmentMessage;
import in.dmart.dataprovider.model.externalMessage.SlotSelectionPage;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

import app.externalmessage.ExternalMessageCache;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalUtilsKT {
    // Returns the given list, or parses the bundled JSON string resource when the list is missing.
    public static List resolveListOrResource(List list, Type type, int resId) {
        // The same shared empty list is returned when there is no context and when parsing throws,
        // so this path never hands back null.
        EmptyList emptyList = EmptyList.INSTANCE;
        // Only a null list triggers the resource fallback. An empty list from config is returned
        // as is, unlike resolveString, which also treats "" as missing.
        if (list == null) {
            try {
                Context context = in.dmart.DmartApplication.appContext;
                if (context == null) {
                    return emptyList;
                }
                String string = context.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");
                // TypeToken.get(type) lets Gson rebuild the caller's generic list type, such as
                // List<ShipmentMessage>. Malformed JSON throws here and is caught below.
                Object parsed = new Gson().fromJson(string, TypeToken.get(type));
                // A resource that parses to null makes this check throw, and the catch then
                // returns the empty list.
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(str, type)");
                return (List) parsed;
            } catch (Exception unused) {
                return emptyList;
            }
        }
        return list;
    }

    public static String getOrderSummaryCartUpdateDesc() {
        OrderSummary orderSummary;
        DmMessage message = ExternalMessageCache.getCachedMessage();
        // A null link anywhere in the message-to-orderSummary chain passes null, which makes
        // resolveString use the bundled text.
        return resolveString(R.string.orderSummaryCartUpdateDesc, (message == null || (orderSummary = message.getOrderSummary()) == null) ? null : orderSummary.getCartUpdateDesc());
    }

    public static String getOrderSummaryCartUpdateTitle() {
        OrderSummary orderSummary;
        DmMessage message = ExternalMessageCache.getCachedMessage();
        return resolveString(R.string.orderSummaryCartUpdateTitle, (message == null || (orderSummary = message.getOrderSummary()) == null) ? null : orderSummary.getCartUpdateTitle());
    }

    public static PLPV2InvType getPlpV2InvType() {
        PLPV2Object plpV2Object = DmUiHelper.getPlpV2Object();
        // The resolved text is itself JSON parsed into PLPV2InvType. There is no try block here,
        // so malformed JSON propagates to the caller instead of falling back.
        return (PLPV2InvType) new Gson().fromJson(resolveString(R.string.plpV2InvTypeArray, plpV2Object != null ? plpV2Object.getInvTypeArray() : null), PLPV2InvType.class);
    }

    public static long getMinFetchIntervalSeconds() {
        RemoteConfigUtil remoteConfigUtil;
        try {
            DmMessage message = ExternalMessageCache.getCachedMessage();
            String minFetchIntervalInSeconds = (message == null || (remoteConfigUtil = message.getRemoteConfigUtil()) == null) ? null : remoteConfigUtil.getMinFetchIntervalInSeconds();
            // Missing, non-numeric, zero or negative values all end at 900. For example, config
            // "0" parses to 0 and falls through to 900, while "3600" returns 3600. With no
            // context, "" makes parseLong throw, which is caught.
            long parseLong = Long.parseLong(resolveString(R.string.minFetchIntervalInSeconds, minFetchIntervalInSeconds));
            if (parseLong > 0) {
                return parseLong;
            }
            return 900L;
        } catch (Exception unused) {
            return 900L;
        }
    }

    // Returns the given value, or the bundled string resource when the value is missing or empty.
    public static String resolveString(int resId, String str) {
        // Both null and "" count as missing. Whitespace-only text counts as present and is
        // returned unchanged.
        if (str != null) {
            if (str.length() != 0) {
                return str;
            }
        }
        Context context = in.dmart.DmartApplication.appContext;
        // Returning "" instead of throwing makes the numeric callers fail to parse and use their
        // own defaults.
        if (context == null) {
            return "";
        }
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");
        return string;
    }

    public static String nullToEmpty(String str) {
        // Only null maps to "". Any non-empty text, including whitespace, is returned unchanged.
        return (str == null || str.length() <= 0) ? "" : str;
    }

    public static int getAddressDetailsMaxCharLimit() {
        AddressSuggestionV4 addressSuggestion;
        try {
            addressSuggestion = DmUiHelper.getAddressSuggestionV4();
            // There is no positive-value check here, so "0" or "-5" is returned as is. Only a
            // parse failure yields 250.
            return Integer.parseInt(resolveString(R.string.addressSuggestionV4AddressDetailsMaxCharLimit, addressSuggestion != null ? addressSuggestion.getAddressDetailsMaxCharLimit() : null));
        } catch (Exception unused) {
            return 250;
        }
    }

    public static String getProductImgPathPrefix() {
        AndroidImgPathPrefix imgPathPrefix = DmUiHelper.getAndroidImgPathPrefix();
        return resolveString(R.string.androidImgPathPrefixExtensionForProduct, imgPathPrefix != null ? imgPathPrefix.getExtensionForProduct() : null);
    }

    public static String getCffEmptyErrorText() {
        CommonMsg commonMsg = DmUiHelper.getCommonMsg();
        return resolveString(R.string.commonMsgCFFEmptyErrorText, commonMsg != null ? commonMsg.getCffEmptyErrorText() : null);
    }

    public static String getDefaultPincode() {
        CommonMsg commonMsg = DmUiHelper.getCommonMsg();
        // The pincode is returned as text with no format validation.
        return resolveString(R.string.commonMsgDefaultPincode, commonMsg != null ? commonMsg.getDefaultPincode() : null);
    }

    public static String getDefaultPincodeArea() {
        CommonMsg commonMsg = DmUiHelper.getCommonMsg();
        return resolveString(R.string.commonMsgDefaultPincodeArea, commonMsg != null ? commonMsg.getDefaultPincodeArea() : null);
    }

    public static String getPlpAddToCartBtnText() {
        PLPV2Object plpV2Object = DmUiHelper.getPlpV2Object();
        return resolveString(R.string.plpV2AddToCartBtnTxt, plpV2Object != null ? plpV2Object.getPlpAddToCartBtnTxt() : null);
    }

    public static List getPlpV2ProductTagsArray() {
        PLPV2Object plpV2Object = DmUiHelper.getPlpV2Object();
        // The anonymous TypeToken captures List<ProductTagsArrayV2Item> for the resource parse.
        // The config list is returned unconverted when non-null.
        return resolveListOrResource(plpV2Object != null ? plpV2Object.getProductTagsArrayV2() : null, new TypeToken<List<? extends ProductTagsArrayV2Item>>() {
        }.getType(), R.string.plpV2ProductTagsV2Array);
    }

    public static String getPlpUnavailableBtnText() {
        PLPV2Object plpV2Object = DmUiHelper.getPlpV2Object();
        return resolveString(R.string.plpV2UnavailableBtnTxt, plpV2Object != null ? plpV2Object.getPlpUnavailableBtnText() : null);
    }

    public static String getEnableQuickViewInOtherPlacesFlag() {
        QuickViewBottomSheetModel quickViewModel = DmUiHelper.getQuickViewBottomSheet();
        // The flag is returned as raw text, so callers must interpret it themselves, unlike
        // shouldShowFrequencyCount.
        return resolveString(R.string.quickViewBottomSheetInOtherPlacesFeatureControlFlag, quickViewModel != null ? quickViewModel.getEnableQuickViewInOtherPlacesV2() : null);
    }

    public static String getQuickViewIconUrl() {
        QuickViewBottomSheetModel quickViewModel = DmUiHelper.getQuickViewBottomSheet();
        return resolveString(R.string.quickViewBottomSheetQuickViewIconUrl, quickViewModel != null ? quickViewModel.getQuickViewIconUrl() : null);
    }

    public static List getQuickViewSkipGroceryTypes() {
        QuickViewBottomSheetModel quickViewModel = DmUiHelper.getQuickViewBottomSheet();
        // A null list from config uses the resource. An empty configured list means no types are
        // skipped.
        return resolveListOrResource(quickViewModel != null ? quickViewModel.getSkipGroceryTypes() : null, new TypeToken<List<? extends String>>() {
        }.getType(), R.string.quickViewBottomSheetQuickViewSkipGroceryTypes);
    }

    public static int getHistorySize() {
        try {
            SearchLandingPage searchLandingPage = DmUiHelper.getSearchLandingPage();
            // Non-positive or unparsable values fall back to 10. For example, "0" gives 10 and
            // "15" gives 15.
            int parseInt = Integer.parseInt(resolveString(R.string.historySize, searchLandingPage != null ? searchLandingPage.getHistorySize() : null));
            if (parseInt > 0) {
                return parseInt;
            }
            return 10;
        } catch (Exception unused) {
            return 10;
        }
    }

    public static int getHistoryThreshold() {
        try {
            SearchLandingPage searchLandingPage = DmUiHelper.getSearchLandingPage();
            // Same pattern with a default of 3. For example, "-1" gives 3.
            int parseInt = Integer.parseInt(resolveString(R.string.historyThreshold, searchLandingPage != null ? searchLandingPage.getHistoryThreshold() : null));
            if (parseInt > 0) {
                return parseInt;
            }
            return 3;
        } catch (Exception unused) {
            return 3;
        }
    }

    public static int getShoppingListSize() {
        try {
            SearchLandingPage searchLandingPage = DmUiHelper.getSearchLandingPage();
            // Same pattern with a default of 30.
            int parseInt = Integer.parseInt(resolveString(R.string.shoppingListSize, searchLandingPage != null ? searchLandingPage.getShoppingListSize() : null));
            if (parseInt > 0) {
                return parseInt;
            }
            return 30;
        } catch (Exception unused) {
            return 30;
        }
    }

    public static boolean shouldShowFrequencyCount() {
        SearchLandingPage searchLandingPage = DmUiHelper.getSearchLandingPage();
        // This is an exact, case-sensitive match on "true", so "True", "1" or "" (no context) all
        // give false.
        return Intrinsics.areEqual(resolveString(R.string.shouldShowFrequencyCount, searchLandingPage != null ? searchLandingPage.getShouldShowFrequencyCount() : null), "true");
    }

    public static int getShowMoreChipLimit() {
        try {
            SearchLandingPage searchLandingPage = DmUiHelper.getSearchLandingPage();
            // Same pattern with a default of 6. For example, "abc" throws and is caught, giving 6.
            int parseInt = Integer.parseInt(resolveString(R.string.showMoreChipLimitAndroid, searchLandingPage != null ? searchLandingPage.getShowMoreChipLimitAndroid() : null));
            if (parseInt > 0) {
                return parseInt;
            }
            return 6;
        } catch (Exception unused) {
            return 6;
        }
    }

    public static List getShipmentMessages() {
        SlotSelectionPage slotSelectionPage = DmUiHelper.getSlotSelectionPage();
        // The resource is parsed as List<ShipmentMessage> only when the page section or its
        // message list is null.
        return resolveListOrResource(slotSelectionPage != null ? slotSelectionPage.getShipmentMessage() : null, new TypeToken<List<? extends ShipmentMessage>>() {
        }.getType(), R.string.slotSelectionPageShippingMessage);
    }
}

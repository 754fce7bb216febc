/*
 * Drives a shipment's slot change for one order through three stages, each routed back through
 * OrderActionHandler. handleResponse receives the fetched slots, calls onError on the view, and
 * opens the slot picker with a new callback whose extra holds the response's resource pool key.
 * onSlotSelected builds an UpdateSlotBody from the picked slot and queues the update call.
 * onDialogResult, on a positive answer, passes the order, shipment, extra and callback to
 * trackShipment.
 */
package app.handlers;

import android.content.Context;

import in.dmart.dataprovider.model.orders.ShipmentsItem;
import in.dmart.dataprovider.model.slotSelection.fetchSlots.AvailableSlot;
import in.dmart.dataprovider.model.slotSelection.fetchSlots.FetchSlotResponse;
import in.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot;
import in.dmart.dataprovider.model.slotSelection.updateslot.UpdateSlotBody;

import java.util.List;

import api.ApiManager;
import network.ApiErrorCodes;
import app.cartevents.CartEventListener;

import app.core2.DispatchHolder;
import app.dynamicui.holder.DynamicHolder;
import app.pref.DialogButton;
import app.pref.DialogListener;

import slot.SlotClickListener;

import network.ApiResponse;

import slotdialog.SlotDialogHelper;

public final class SlotSelectionCallback implements CartEventListener, DialogListener, SlotClickListener {
    public final ActionCallback callback;
    public final String childOrderId;
    /**
     * For the instance created in handleResponse, this is the resource pool key. onSlotSelected
     * sends it as the last UpdateSlotBody argument.
     */
    public final String extra;
    public final OrderActionHandler presenter;
    public final String orderId;
    public final ShipmentsItem shipment;

    public SlotSelectionCallback(OrderActionHandler orderActionHandler, String str, String str2, ShipmentsItem shipmentsItem, String str3, ActionCallback actionCallback) {
        this.presenter = orderActionHandler;
        this.orderId = str;
        this.childOrderId = str2;
        this.shipment = shipmentsItem;
        this.extra = str3;
        this.callback = actionCallback;
    }

    @Override
    public void handleResponse(ApiResponse apiResponse, int i) {
        OrderActionHandler orderActionHandler = this.presenter;
        // The presenter's view is cast without a check and may be null. onError runs on every
        // response before the body is looked at, empty ones included.
        OrderActionView orderActionView = (OrderActionView) orderActionHandler.view;
        if (orderActionView != null) {
            orderActionView.onError();
        }
        FetchSlotResponse fetchSlotResponse = apiResponse != null ? (FetchSlotResponse) apiResponse.body : null;
        // A null response or body and a null or empty slot list all end in the same no-slots
        // message.
        if (fetchSlotResponse == null) {
            OrderActionHandler.showNoSlotsMessage(orderActionHandler);
            return;
        }
        String resourcePoolkey = fetchSlotResponse.getResourcePoolkey();
        List<AvailableSlot> slotList = fetchSlotResponse.getSlotList();
        // For example, a list of 3 slots gives size 3 and opens the picker, while a null list
        // counts as 0.
        int size = slotList != null ? slotList.size() : 0;
        if (size <= 0) {
            OrderActionHandler.showNoSlotsMessage(orderActionHandler);
            return;
        }
        // Any exception while opening the picker, such as a null shipment when its type is read,
        // is caught, and no message follows.
        try {
            String currentOrderId = this.orderId;
            String str = this.childOrderId;
            ShipmentsItem shipmentsItem = this.shipment;
            String slotExtra = this.extra;
            ActionCallback listener = this.callback;
            // The picked slot comes back to a new callback that carries the response's resource pool key
            SlotDialogHelper.showSlotSelection((Context) orderActionHandler.context, false, slotList, slotExtra, shipmentsItem.getShipmentType(), new SlotSelectionCallback(orderActionHandler, currentOrderId, str, shipmentsItem, resourcePoolkey, listener));
        } catch (Exception unused) {
        }
    }

    @Override
    public void onDialogResult(DialogButton dialogButton) {
        // Only POSITIVE goes on to trackShipment; any other button ends the flow here.
        if (dialogButton == DialogButton.POSITIVE) {
            ShipmentsItem shipmentsItem = this.shipment;
            String str = this.extra;
            ActionCallback orderActionCallback = this.callback;
            OrderActionHandler orderActionHandler = this.presenter;
            orderActionHandler.trackShipment(this.orderId, this.childOrderId, shipmentsItem, str, orderActionCallback);
        }
    }

    @Override
    public void onSlotFailure(int i) {
        // A slot failure only calls onError on the view, if there is one; no message is shown from
        // here.
        OrderActionView orderActionView = (OrderActionView) this.presenter.view;
        if (orderActionView != null) {
            orderActionView.onError();
        }
    }

    @Override
    public void onSlotSelected(TimeSlot timeSlot) {
        // shipment is read without a null check, unlike the time-slot fields below.
        String shipmentId = this.shipment.getShipmentId();
        OrderActionHandler orderActionHandler = this.presenter;
        // A null timeSlot still sends the update, with null end time, start time and date.
        UpdateSlotBody updateSlotBody = new UpdateSlotBody(timeSlot != null ? timeSlot.getEndTime() : null, this.orderId, shipmentId, timeSlot != null ? timeSlot.getStartTime() : null, timeSlot != null ? timeSlot.getStdDate() : null, this.extra);
        OrderActionView orderActionView = (OrderActionView) orderActionHandler.view;
        if (orderActionView != null) {
            orderActionView.onLoadingStarted();
        }
        // The response handler is cast to DispatchHolder and given the context before the call is
        // queued, so it already has it when the reply arrives.
        DispatchHolder dispatchHolder = (DispatchHolder) orderActionHandler.responseHandler;
        dispatchHolder.data = (Context) orderActionHandler.context;
        // The reply goes to a TaggedHandler with tag 20 that wraps a DynamicHolder built from the
        // presenter, both ids, the callback and the value 1. The request code comes from
        // ApiErrorCodes.updateSlotRequestCode.
        ApiManager.enqueueCall(ApiManager.getApi(true).updateSlot(updateSlotBody), new TaggedHandler(20, new DynamicHolder(orderActionHandler, this.childOrderId, this.orderId, this.callback, 1), dispatchHolder), ((Number) ApiErrorCodes.updateSlotRequestCode.getValue()).intValue());
    }
}

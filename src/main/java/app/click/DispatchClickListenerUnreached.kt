// Branches of DispatchClickListener.onClick (app/click/DispatchClickListener.kt) that nothing in the app creates (no
// app.click.DispatchClickListener of these tags): 1 (cancel-order reasons: app.orders.cancel.CancelOrderDialogs is
// missing), 4 (app.checkout.slots.DialogController is missing), 6 (the last-order page: app.cart.LastOrderFragment
// is missing), 7 and 8 (app.offers.NotifyMeHandler is missing) and 14 (app.widgets.TagsWidget is missing). They
// stay here as they stood there, out of the build (build-excludes.txt).

            1 -> {
                val bundle = Bundle()
                // The reason is read from CancelOrderDialogs.selectedReason at tap time, so it is
                // whatever was picked before this tap. With no reason picked, optionName is logged
                // as null.
                val reason = CancelOrderDialogs.selectedReason
                bundle.putString("optionName", reason?.displayText)
                // target carries the alert and value the context. The alert's actionURL is both
                // the logged uniqueId and the link resolved below.
                val dynamicAlert = target as DynamicAlert?
                bundle.putString("uniqueId", dynamicAlert?.actionURL)
                val context = value as Context?
                SharedHelpers.logEventWithMask(context, null, null, "Cancel_Order_Dynamic_Pos_Click", bundle, 102)
                val deepLink = DeepLinkRouter.resolveDeepLink(context, dynamicAlert?.actionURL, dynamicAlert?.title)
                // Only a resolved deep link starts an activity and closes the cancel-order dialog.
                // Otherwise the event is logged and the dialog stays open.
                if (deepLink != null) {
                    context?.startActivity(deepLink)
                    val cancelOrderDialog = CancelOrderDialogs.dialog
                    cancelOrderDialog?.dismiss()
                }

            }

            4 -> {
                // The controller's dialog, if any, is dismissed before the activity in value is
                // finished. A value that is not a BaseActivity throws.
                val dialog = (target as DialogController).dialog
                dialog?.dismiss()
                (value as BaseActivity).finish()
            }

            6 -> {
                val context = value as Context?
                SharedHelpers.logEventWithMask(context, null, null, "Add_Items_To_Cart_Click", null, 118)
                // The wrapper holds the dialog once it is created, and is handed to all three
                // button listeners so they can reach that same dialog.
                val wrapper = TaggedWrapper(3, false)
                val lastOrderFragment = target as LastOrderFragment
                val styling = lastOrderFragment.styling
                // This ActionRunner, built from the context and the last-order fragment, goes only
                // to the confirm button's listener.
                val sheet = ActionRunner(3, context, lastOrderFragment)
                // A null context builds nothing and throws nothing.
                if (context != null) {
                    val dialog = wrapper.value as AlertDialog?
                    if ((dialog == null || !dialog.isShowing) &&
                        (context !is Activity || !context.isFinishing)
                    ) {
                        val builder = AlertDialog.Builder(context, 2132017458)
                        val root: View = LayoutInflater.from(context).inflate(2131558492, null, false)
                        // missingId always names the next view to be looked up. Each view found
                        // moves it on, so if the chain breaks, the exception at the end reports
                        // the first required view that was not in the layout.
                        var missingId = 2131362873
                        val ivClose = ViewHelpers.findChildViewById<ImageView>(root, 2131362873)
                        if (ivClose != null) {
                            missingId = 2131363327
                            if (ViewHelpers.findChildViewById<LinearLayout>(root, 2131363327) != null) {
                                missingId = 2131363328
                                if (ViewHelpers.findChildViewById<LinearLayout>(root, 2131363328) != null) {
                                    // The root itself is cast to RelativeLayout. A root of another
                                    // type fails here with ClassCastException, not with the
                                    // missing-view exception.
                                    val rlParent = root as RelativeLayout
                                    val tvTitle = ViewHelpers.findChildViewById<TextView>(root, 2131364816)
                                    if (tvTitle != null) {
                                        val tvHeader = ViewHelpers.findChildViewById<TextView>(root, 2131364818)
                                        if (tvHeader != null) {
                                            val btnDismiss = ViewHelpers.findChildViewById<TextView>(root, 2131364853)
                                            if (btnDismiss != null) {
                                                val btnConfirm =
                                                    ViewHelpers.findChildViewById<TextView>(root, 2131364931)
                                                if (btnConfirm != null) {
                                                    builder.setView(rlParent)
                                                    val createdDialog = builder.create()
                                                    // The dialog is stored in the wrapper before any
                                                    // text or colour is set, and the show check below
                                                    // reads it back from there.
                                                    wrapper.value = createdDialog
                                                    // Not cancelable, so a back press or an outside tap
                                                    // does not close it. The close icon and the two
                                                    // buttons carry their own listeners below.
                                                    createdDialog.setCancelable(false)

                                                    // with items already in the cart a different dialog text is used
                                                    val cart = CartHelper.loadCart()
                                                    // A null cart or 0 items picks addItemsDialog. One
                                                    // or more items picks
                                                    // addItemsWithExistingCartDialog. Either may be null
                                                    // when styling or lastOrder is missing, which leaves
                                                    // every text below null.
                                                    val addItemCartDialog: AddItemCartDialog? =
                                                        if ((cart?.cartItemsCount ?: 0) > 0) {
                                                            styling?.lastOrder?.addItemsWithExistingCartDialog
                                                        } else {
                                                            styling?.lastOrder?.addItemsDialog
                                                        }
                                                    // One radius, null when the context has no
                                                    // resources, is shared by both buttons' gradient
                                                    // backgrounds.
                                                    val borderRadius: Float? =
                                                        context.resources?.getDimension(2131165886)
                                                    val addItemsHeaderText = addItemCartDialog?.addItemsHeaderText
                                                    // Example: a header "Replace #itemCount items?" with
                                                    // 3 items in the reloaded cart becomes "Replace 3
                                                    // items?". #OrderItemCount becomes the fixed "20"
                                                    // here and "8" in the title below.
                                                    val header: String? = if (addItemsHeaderText != null) {
                                                        val currentCart = CartHelper.loadCart()
                                                        addItemsHeaderText
                                                            .replace(
                                                                "#itemCount",
                                                                (currentCart?.cartItemsCount ?: 0).toString()
                                                            )
                                                            .replace("#OrderItemCount", "20")
                                                    } else {
                                                        null
                                                    }
                                                    AppUiUtils.setTextOrHide(tvHeader, header)
                                                    AppUiUtils.setTextColorOrStyle(
                                                        tvHeader,
                                                        addItemCartDialog?.headerTextColor,
                                                        2131100633
                                                    )

                                                    val addItemsTitleText = addItemCartDialog?.addItemsTitleText
                                                    // The title takes the same #itemCount count from a
                                                    // freshly loaded cart, with 0 for a null cart.
                                                    val title: String? = if (addItemsTitleText != null) {
                                                        val currentCart = CartHelper.loadCart()
                                                        addItemsTitleText
                                                            .replace(
                                                                "#itemCount",
                                                                (currentCart?.cartItemsCount ?: 0).toString()
                                                            )
                                                            .replace("#OrderItemCount", "8")
                                                    } else {
                                                        null
                                                    }
                                                    AppUiUtils.setTextOrHide(tvTitle, title)
                                                    AppUiUtils.setTextColorOrStyle(
                                                        tvTitle,
                                                        addItemCartDialog?.titleTextColor,
                                                        2131100633
                                                    )
                                                    // The confirm button takes its text, text colour and
                                                    // stroke/background colours from the pos fields, and
                                                    // the dismiss button below takes them from the
                                                    // matching neg fields.
                                                    AppUiUtils.setTextOrHide(
                                                        btnConfirm,
                                                        addItemCartDialog?.posBtnText
                                                    )
                                                    AppUiUtils.setTextColorOrStyle(
                                                        btnConfirm, addItemCartDialog?.posBtnTextColor,
                                                        2131100633
                                                    )
                                                    AppUiUtils.setGradientBackground(
                                                        btnConfirm,
                                                        addItemCartDialog?.posBtnStrokeColor,
                                                        addItemCartDialog?.posBtnBgColor,
                                                        borderRadius
                                                    )
                                                    AppUiUtils.setTextOrHide(
                                                        btnDismiss,
                                                        addItemCartDialog?.negBtnText
                                                    )
                                                    AppUiUtils.setTextColorOrStyle(
                                                        btnDismiss, addItemCartDialog?.negBtnTextColor,
                                                        2131100633
                                                    )
                                                    AppUiUtils.setGradientBackground(
                                                        btnDismiss,
                                                        addItemCartDialog?.negBtnStrokeColor,
                                                        addItemCartDialog?.negBtnBgColor,
                                                        borderRadius
                                                    )

                                                    // The dialog is read back from the wrapper and shown
                                                    // only if it is not already showing. The event is
                                                    // logged just before show, so it counts actual
                                                    // displays.
                                                    val shownDialog = wrapper.value as AlertDialog?
                                                    if (shownDialog != null && !shownDialog.isShowing) {
                                                        SharedHelpers.logEventWithMask(context, null, null, "Add_Items_Dialog_Shown", null, 118)
                                                        (wrapper.value as AlertDialog?)?.show()
                                                    }

                                                    // Confirm gets the ActionRunner built above. Dismiss
                                                    // and the close icon share AddItemsClickListener,
                                                    // told apart by 0 and 1, and all three get the same
                                                    // wrapper.
                                                    btnConfirm.setOnClickListener(ClickHandler(context, wrapper, sheet, 1))
                                                    btnDismiss.setOnClickListener(AddItemsClickListener(context, wrapper, 0))
                                                    ivClose.setOnClickListener(AddItemsClickListener(context, wrapper, 1))
                                                    // Returning here skips the exception, which is
                                                    // reached only when a required view was not found.
                                                    return
                                                }
                                                missingId = 2131364931
                                            } else {
                                                missingId = 2131364853
                                            }
                                        } else {
                                            missingId = 2131364818
                                        }
                                    } else {
                                        missingId = 2131364816
                                    }
                                }
                            }
                        }
                        // getResourceName turns the failing id into its resource name for the
                        // message.
                        throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(missingId)
                        )
                    }
                }
            }

            7 -> run {
                // Tags 7 and 8 take the same path: the handler in target gets the tapped view's
                // context and the SKU held in value.
                val context = view.context
                (target as NotifyMeHandler).onNotifyMeClick(context, value as ProductSKU)
            }

            8 -> run {
                val context = view.context
                (target as NotifyMeHandler).onNotifyMeClick(context, value as ProductSKU)
            }

            14 -> {
                // The tag popup: the tap is logged, then a bottom sheet shows the tag's header,
                // image, title and description.
                val widget = target as TagsWidget

                // A widget with no handler returns before anything is logged.
                val wrapper = widget.handler ?: return
                val bundle = Bundle()
                val tagsItem = value as TagsItem?
                bundle.putString("title", tagsItem?.tagTitleText)

                // wrapper.state must hold the TagsWidgetHolder. The event's context comes from
                // wrapper.payload, not from the tapped view.
                val holderTag = wrapper.state as TagsWidgetHolder
                val widgetData = holderTag.widgetData
                bundle.putString("productName", widgetData?.productName)
                SharedHelpers.logEventWithMask(wrapper.payload as Context?, null, null, "Tags_Widget_Click", bundle, 102)
                // After the event is logged, a missing binding, container or context returns
                // quietly, so the event can be logged with no popup shown.
                val tagsWidgetBinding = holderTag.binding ?: return
                val container = tagsWidgetBinding.tagsContainer as LinearLayout? ?: return
                val context = container.context ?: return
                val layout: View = LayoutInflater.from(context)
                    .inflate(2131559084, null, false)
                // i follows the same pattern as missingId in tag 6: it holds the id of the view
                // about to be looked up, so the exception names the first one absent.
                var i = 2131362884
                val ivClose = ViewHelpers.findChildViewById<ImageView>(layout, 2131362884)
                if (ivClose != null) {
                    i = 2131363065
                    val ivImage = ViewHelpers.findChildViewById<ImageView>(layout, 2131363065)
                    if (ivImage != null) {
                        i = 2131363485
                        val llHeader = ViewHelpers.findChildViewById<LinearLayout>(layout, 2131363485)
                        if (llHeader != null) {
                            i = 2131365086
                            val tvDescText = ViewHelpers.findChildViewById<TextView>(layout, 2131365086)
                            if (tvDescText != null) {
                                i = 2131365088
                                val tvHeaderText =
                                    ViewHelpers.findChildViewById<TextView>(layout, 2131365088)
                                if (tvHeaderText != null) {
                                    // The layout's root must itself be a RelativeLayout, or the
                                    // cast throws before the sheet is built.
                                    val rlLayoutTagPopupParent = layout as RelativeLayout
                                    val bottomSheetDialog =
                                        BottomSheetDialog(context, 2132017169)
                                    bottomSheetDialog.setContentView(rlLayoutTagPopupParent)
                                    val res = rlLayoutTagPopupParent.context.resources
                                    val radius = res.getDimension(2131165863)
                                    // The eight-value array gives the radius to its first four
                                    // entries and 0 to the last four, so only the corners those
                                    // first entries stand for are rounded. The stroke argument is
                                    // null and the last argument is 0.
                                    AppUiUtils.setCornerBackground(
                                        llHeader,
                                        null,
                                        tagsItem?.headerBgColor,
                                        floatArrayOf(
                                            radius,
                                            radius,
                                            radius,
                                            radius,
                                            0f,
                                            0f,
                                            0f,
                                            0f
                                        ),
                                        0f
                                    )
                                    // Image choice: the tag's own imgUrl, else the widget's
                                    // defaultImg, each prefixed with the image base URL. With
                                    // neither set, an icon is chosen from the tag's tagType.
                                    if (AppUiUtils.isNotEmpty(tagsItem?.imgUrl)) {
                                        val imgUrl = tagsItem?.imgUrl
                                        AppUiUtils.loadImage(
                                            null, null,
                                            ivImage, ViewHelpers.getImageBaseUrl() + imgUrl
                                        )
                                    } else if (AppUiUtils.isNotEmpty(holderTag.widgetData?.defaultImg)) {
                                        val defaultImg = holderTag.widgetData?.defaultImg
                                        AppUiUtils.loadImage(
                                            null, null, ivImage,
                                            ViewHelpers.getImageBaseUrl() + defaultImg
                                        )
                                    } else {
                                        AppUtils2.setTagIcon(ivImage, tagsItem?.tagType)
                                    }
                                    // Title and description text and colours come straight from
                                    // the tapped tag item, with null fields passed through as they
                                    // are.
                                    AppUiUtils.setTextOrHide(tvHeaderText, tagsItem?.tagTitleText)
                                    AppUiUtils.setTextColorOrStyle(
                                        tvHeaderText, tagsItem?.tagTextColor,
                                        2131100633
                                    )
                                    AppUiUtils.setTextOrHide(
                                        tvDescText,
                                        tagsItem?.tagDetailsText
                                    )
                                    AppUiUtils.setTextColorOrStyle(
                                        tvDescText, tagsItem?.tagDescTextColor,
                                        2131100633
                                    )
                                    // The close icon gets a SlotClickDispatcher of kind 2, holding
                                    // this sheet, the tag and the holder.
                                    ivClose.setOnClickListener(
                                        SlotClickDispatcher(
                                            context,
                                            bottomSheetDialog,
                                            tagsItem,
                                            holderTag,
                                            2
                                        )
                                    )
                                    val listener = BottomSheetOpenListener(
                                        context, tagsItem, holderTag
                                    )
                                    // The show listener is set before show(), so it is in place
                                    // for this display.
                                    bottomSheetDialog.setOnShowListener(listener)
                                    bottomSheetDialog.show()
                                    // Returning here skips the exception, which is reached only
                                    // when a required view was not found.
                                    return
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(i))
            }

import app.cart.LastOrderFragment

import app.checkout.slots.DialogController

import app.offers.NotifyMeHandler

import app.orders.cancel.CancelOrderDialogs

import app.widgets.TagsWidget

// Parts of ClickListener (app/clicks/ClickListener.kt) that nothing in the app creates: the PlpProductViewHolder
// constructor (kind 5; widget.product.PlpProductViewHolder is missing) and kinds 3 (app.dynamiclist.DynamicListWidget
// is missing), 4 (app.home.adapter.MultiViewAdapter is missing), 5 and 7 (BaseActivity has no pendingProductSku,
// pendingReadyForRefresh or permissionLauncher). They stay here as they stood there, out of the build
// (build-excludes.txt).

import app.dynamiclist.DynamicListWidget

import app.home.adapter.MultiViewAdapter

import widget.product.PlpProductViewHolder

    // Shortcut for kind 5 (PlpProductViewHolder); the int argument is ignored.
    constructor(holder: PlpProductViewHolder?, dummy: Int, payload: ProductSKU?) :
        this(5, holder, payload)


            // ── 3: DynamicListWidget cell click ──────────────────────────────────
            // target=DynamicListWidget, payload=DynamicListCells
            3 -> {
                (target as DynamicListWidget?)?.bindCells(payload as DynamicListCells)
            }

            // ── 4: MultiViewAdapter TortaLio banner click ───────────────────
            // target=MultiViewAdapter, payload=Banners
            4 -> {
                val adapter = target as MultiViewAdapter
                val banner = payload as Banners
                ((adapter.options as LambdaHandler).invoke(banner))
            }

            // ── 5: PlpProductViewHolder NotifyMeClick ────────────────────────────
            // target=PlpProductViewHolder, payload=ProductSKU
            5 -> {
                // This uses the clicked view's context, not one held by the view holder.
                val ctx = view.context
                (target as PlpProductViewHolder).onNotifyMeClick(ctx, payload as ProductSKU)
            }


            // ── 7: Notification permission dialog Allow click ────────────────────
            // target=dialog, payload=DynamicHolder
            7 -> {
                (target as AlertDialog).dismiss()
                val dynamicHolder = payload as DynamicHolder
                // The holder's host must be a BaseActivity. If its activity is null, pageTitle is
                // stored as null.
                val baseActivity = dynamicHolder.host as BaseActivity
                val activity = baseActivity.activity
                val bundle = Bundle().apply {
                    putString("pageTitle", activity?.javaClass?.simpleName)
                    putString("comingFrom", "Custom_Dialog_Allow_Click")
                }
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Notification_Permission_Allow", bundle, 102)
                // The SKU and pending action are stored on the activity before the permission
                // request is made. Either may be null.
                baseActivity.pendingProductSku = dynamicHolder.state as ProductSKU?
                baseActivity.pendingReadyForRefresh = dynamicHolder.payload as PendingAction?
                NotificationPermissionHelper.permissionRequested = false
                NotificationPermissionHelper.requestNotificationPermission(baseActivity, baseActivity.permissionLauncher, true)
            }


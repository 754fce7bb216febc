// The branch of ImageLoadRunnable.run (app/splash/ImageLoadRunnable.java) that nothing in the app creates
// (the app builds it with the mode-0 constructor only, in SplashImageCache; EarliestSlotAdapter binds the
// active order after its own animation, and app.activeorders.binding.ActiveOrderItemBinder is missing).
// It stays here as it stood there, out of the build (build-excludes.txt).
package app.splash;

import app.activeorders.binding.ActiveOrderItemBinder;

            default:
                LayoutBinding binding = (LayoutBinding) this.primary;
                // The root is shown first, then slides to translationY 0 and fades in over 800 ms.
                // Binding the order item waits until that animation ends.
                AppUtils.showView((ConstraintLayout) binding.rootLayout);
                ViewPropertyAnimator animator = ((ConstraintLayout) binding.rootLayout).animate().translationY(0.0f).alpha(1.0f).setDuration(800L);
                ActiveOrderStatusLookup activeOrderLookupResponse = (ActiveOrderStatusLookup) this.context;
                ActiveOrderViewHolder viewHolder = (ActiveOrderViewHolder) this.fallbackKey;
                DividerWidgetBinder listener = (DividerWidgetBinder) this.secondary;
                ActiveOrderListItem activeOrdersResponseItem = (ActiveOrderListItem) this.tertiary;
                ActiveOrderShipmentsItem shipmentsItem = (ActiveOrderShipmentsItem) this.extra;
                animator.withEndAction(new ActiveOrderItemBinder(listener, activeOrdersResponseItem, activeOrderLookupResponse, shipmentsItem, viewHolder));
                return;

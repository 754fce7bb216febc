// Branches of ActionRunnable.run (app/segment/ActionRunnable.kt) that nothing in the app creates: kinds 5
// (product page banner tracking: DynamicProductDetailActivity has no scroller, bannerViews or trackedViews),
// 9 (NavigationController is missing), 10 (CategoryFragmentHost has no refreshTabs) and 11 (Presenter and
// EventStore are missing). They stay here as they stood there, out of the build (build-excludes.txt).
package app.segment

import presentation.Presenter
import app.view.navigation.NavigationController
import events.EventStore
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.view.navigation.CategoryFragmentHost
import app.dispatch.CallbackDispatcher

            5 -> {
                val activity = target as DynamicProductDetailActivity

                // The banner update runs only with a prefetch helper. The two calls after it
                // always run.
                if (activity.prefetchHelper != null) {
                    HeaderBannerViews.updateVisibleBanners(
                        activity.binding.scroller,
                        activity.bannerViews
                    )

                }
                android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(
                    activity.binding.scroller,
                    activity.videoWidgets
                )
                com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(
                    activity.binding.scroller,
                    activity.trackedViews
                )
            }

            9 -> {
                val widget = target as NavigationController
                widget.setActive(false)
            }

            10 -> {
                val host = target as CategoryFragmentHost
                host.refreshTabs()
            }

            11 -> {
                val presenter = target as Presenter
                // Each run registers a new dispatcher, so running this twice registers two.
                val cartCallBack = CallbackDispatcher(
                    presenter,
                    8
                )

                (presenter.eventStore as EventStore).register(cartCallBack)
            }


/*
 * Handles drags for one side of a DrawerLayout. It answers the drag helper's questions about which
 * drawer may be captured, how far it may move and where it settles, and it reacts to state
 * changes. Edge touches either capture the unlocked drawer on that edge or post a peek runnable,
 * and capturing closes the opposite drawer. When the helper goes idle with a drawer at offset 0 or
 * 1, the drawer's open flag flips and each listener gets the new position. On close, the home
 * screen may open a pending category page; on open, it may log the menu opening and request the
 * hamburger menu.
 */
package drawer

import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.drawerlayout.widget.DrawerLayout
import api.ApiManager
import app.base.DrawerStateListener
import app.category2.CategoryBrowsingFragment
import app.home.banner.TooltipCallbacks
import app.net.PeekRunnable
import drawer.c_2
import drawer.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.l_2
import `in`.dmart.home.HomeActivity
import kotlin.math.max
import kotlin.math.min

/**
 * Drag callback for the drawer on the [edgeGravity] side of [drawerLayout]. When the drawer
 * settles fully closed or fully open it also updates the drawer toggle and the hosting screen.
 */
class DrawerDragCallback(val drawerLayout: DrawerLayout, val edgeGravity: Int) : l_2() {
    /**
     * Made once and reused, so repeated edge touches post the same Runnable object.
     */
    val peekRunnable: PeekRunnable = PeekRunnable(this, 15)

    /**
     * V, Y and a0 read it, so it must be assigned before the first drag event reaches them, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var dragHelper: U.d_2

    // Horizontal drag range: the full width for drawer views, 0 otherwise.
    override fun L(child: View): Int {
        // A child that is not a drawer gets a range of 0, so it cannot move horizontally.
        return if (DrawerLayout.isDrawerView(child)) child.width else 0
    }

    // Edge drag started: capture the drawer on that edge if it is unlocked (lock mode 0).
    override fun V(edgeFlags: Int, pointerId: Int) {
        // Only the lowest bit of edgeFlags is tested: when it is set the left drawer is chosen,
        // and any other value, 0 included, picks the right drawer.
        val toCapture = if ((edgeFlags and 1) == 1) {
            drawerLayout.findDrawerWithGravity(Gravity.LEFT)
        } else {
            drawerLayout.findDrawerWithGravity(Gravity.RIGHT)
        }

        // A missing drawer, or one whose lock mode is not 0, is not captured, and the edge drag
        // does nothing.
        if (toCapture != null && drawerLayout.getDrawerLockMode(toCapture) == 0) {
            dragHelper.b(toCapture, pointerId)
        }

    }

    // Edge touched: schedule the drawer peek.
    override fun W() {
        // The peek runnable runs 160 ms later on the drawer layout's message queue.
        drawerLayout.postDelayed(peekRunnable, 160L)
    }

    // A drawer was captured for dragging.
    override fun X(capturedChild: View, activePointerId: Int) {
        // Make sure we're no longer going to peek any drawer
        (capturedChild.layoutParams as d_2).c = false

        // The opposite side comes from this callback's edge, not from the captured child; e.g. a
        // callback for RIGHT closes the LEFT drawer, and any edge other than LEFT counts as right.
        val oppositeGravity = if (edgeGravity == Gravity.LEFT) Gravity.RIGHT else Gravity.LEFT
        val childToClose = drawerLayout.findDrawerWithGravity(oppositeGravity)
        if (childToClose != null) {
            drawerLayout.closeDrawer(childToClose)
        }
    }

    // Drag state changed: report a drawer that settled closed or open and track the overall state.
    override fun Y(state: Int) {
        // the view currently being dragged, if any
        val activeDrag = dragHelper.t

        val leftState = drawerLayout.k.a
        val rightState = drawerLayout.l.a

        // 1 = dragging, 2 = settling, 0 = idle
        val newState = when {
            // Dragging on either side outranks settling, which outranks idle; e.g. left 2 and
            // right 1 give 1.
            leftState == 1 || rightState == 1 -> 1
            leftState == 2 || rightState == 2 -> 2
            else -> 0
        }

        // Open and close are reported only once the helper reports idle (0) while it still has a
        // captured view; in-between offsets do nothing here.
        if (activeDrag != null && state == 0) {
            // share of the drawer that is on screen
            val dragOffset = (activeDrag.layoutParams as d_2).b

            // Compared exactly, so only a drawer that ended fully off screen (0) or fully on
            // screen (1) is reported.
            if (dragOffset == 0f) {
                val layoutParams = activeDrag.layoutParams as d_2
                // bit 1 of the open state marks an opened drawer
                if ((layoutParams.d and 1) == 1) {
                    // The flag is cleared before notifying, so a later idle event at offset 0 does
                    // not repeat the listener calls or the fragment switch.
                    layoutParams.d = 0
                    val callbacks = drawerLayout.x

                    if (callbacks != null) {
                        // Listeners are visited from the last index to the first.
                        for (i in callbacks.size - 1 downTo 0) {
                            // Each entry is cast twice; any entry that is not a
                            // DrawerStateListener throws ClassCastException.
                            val listener = (callbacks[i] as c_2) as DrawerStateListener
                            listener.setPosition(0f)
                            if (listener.drawerIndicatorEnabled) {
                                listener.delegate.x(listener.closedDescription)
                            }
                            val activity = listener.activity

                            if (activity is HomeActivity) {
                                if (activity.categoryPending) {
                                    // Cleared before the fragment is built, so one pending request
                                    // opens the category page only once.
                                    activity.categoryPending = false

                                    activity.updateBottomMenuSelection(
                                        activity.bottomMenuItem2,
                                        activity.binding?.firstLabel?.dynamicMenuOneUrl,
                                        activity.binding?.firstLabel?.dynamicMenuTwoUrl
                                    )

                                    val categoryFragment = CategoryBrowsingFragment()
                                    activity.categoryFragment = categoryFragment
                                    // The pending arguments are attached only when non-null and
                                    // are cleared after showFragment, so the next pending request
                                    // starts empty.
                                    activity.categoryArgs = activity.pendingCategoryArgs
                                    activity.categoryArgs?.let { categoryFragment.arguments = it }
                                    activity.showFragment(activity.categoryFragment, "TAG_CATEGORY_FRAGMENT")

                                    activity.pendingCategoryArgs = null
                                }
                            }
                        }
                    }

                    // Both layout calls run after every listener has been notified, with false
                    // here and true in the open branch.
                    drawerLayout.w(activeDrag, false)
                    drawerLayout.v(activeDrag)
                    // Send accessibility event when the drawer is closed.
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.rootView?.sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                        )
                    }
                }
            }
            else if (dragOffset == 1f) {
                val layoutParams = activeDrag.layoutParams as d_2
                // Mirrors the close branch: it acts only while the lowest bit is clear, then sets
                // the flag to 1, so reaching 1 again while open is ignored.
                if ((layoutParams.d and 1) == 0) {
                    layoutParams.d = 1
                    val callbacks = drawerLayout.x
                    if (callbacks != null) {
                        for (i in callbacks.size - 1 downTo 0) {
                            val listener = (callbacks[i] as c_2) as DrawerStateListener
                            listener.setPosition(1f)
                            if (listener.drawerIndicatorEnabled) {
                                listener.delegate.x(listener.openedDescription)
                            }
                            val activity = listener.activity

                            // Unlike the close branch, activity is not type-checked here; the
                            // event log and menu request happen only when a home fragment is
                            // present.
                            if (activity.homeFragment != null) {
                                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                    activity,
                                    null,
                                    null,
                                    "Hamburger_Click",
                                    null,
                                    118
                                )

                                // When activity.activity is null, only the screen-name report is
                                // skipped and the menu request still goes out.
                                val mContext = activity.activity
                                if (mContext != null) {
                                    val mFireStoreInstace = FirebaseAnalytics.getInstance(mContext)
                                    mFireStoreInstace.setCurrentScreen(
                                        mContext,
                                        "Hamburger",
                                        "DynamicHamburgerMenuClass"
                                    )
                                }
                                val homeFragment = activity.homeFragment
                                if (homeFragment != null) {
                                    // The menu response goes to TooltipCallbacks bound to the home
                                    // fragment; the call itself is handed to
                                    // ApiManager.enqueueCall.
                                    val callback = TooltipCallbacks(homeFragment, 1)
                                    val call =
                                        ApiManager.getApi(true).getHamburgerMenu("menu")
                                    ApiManager.enqueueCall(call, callback, 0)
                                }
                            }
                        }
                    }
                    drawerLayout.w(activeDrag, true)
                    drawerLayout.v(activeDrag)
                    if (drawerLayout.hasWindowFocus()) {
                        drawerLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                    }
                }
            }
        }

        // The combined state is written to the layout only when it differs, so repeated reports of
        // the same state change nothing.
        if (newState != drawerLayout.o) {
            drawerLayout.o = newState
            val listeners = drawerLayout.x

            if (listeners != null) {
                for (i in listeners.size - 1 downTo 0) {
                    listeners[i] as c_2
                }
            }
        }
    }

    // The dragged drawer moved: update its on-screen offset and visibility.
    override fun Z(changedView: View, left: Int, top: Int) {
        val childWidth = changedView.width

        // Left drawer: left runs from -width to 0, so width 300 and left -150 give (300 - 150) /
        // 300 = 0.5. Right drawer: layout 1080, width 300 and left 930 give (1080 - 930) / 300 =
        // 0.5.
        val offset = (if (drawerLayout.checkDrawerViewAbsoluteGravity(changedView, Gravity.LEFT)) {
            (childWidth + left).toFloat()
        } else {
            (drawerLayout.width - left).toFloat()
        }) / childWidth
        drawerLayout.setDrawerViewOffset(changedView, offset)
        // A fully hidden drawer becomes INVISIBLE, not GONE, so it keeps its place in layout.
        changedView.visibility = if (offset == 0f) View.INVISIBLE else View.VISIBLE
        // Redraws the layout after the offset and visibility change.
        drawerLayout.invalidate()
    }

    // The drawer was released: settle it fully open or fully closed.
    override fun a0(releasedChild: View, xvel: Float, yvel: Float) {
        var offset: Float
        val childWidth = releasedChild.width

        offset = (releasedChild.layoutParams as d_2).b

        val left = if (drawerLayout.checkDrawerViewAbsoluteGravity(
                releasedChild,
                Gravity.LEFT
            )
        ) {
            // A rightward fling opens the left drawer (left 0). With no horizontal velocity it
            // opens only if more than half shows; e.g. offset 0.6 gives 0, while exactly 0.5 or a
            // leftward fling closes it to -width.
            if (xvel > 0 || xvel == 0f && offset > .5f) 0 else -childWidth
        } else {
            val width = drawerLayout.width
            // Mirror for the right drawer: a leftward fling, or no velocity with more than half
            // showing, opens it at width - childWidth; otherwise it settles at width, fully off
            // screen.
            if (xvel < 0 || xvel == 0f && offset > .5f) width - childWidth else width
        }

        // Settles the drawer at the chosen left while keeping its current top.
        dragHelper.q(left, releasedChild.top)
        drawerLayout.invalidate()
    }

    // Keeps the horizontal position within the drawer's travel range.
    override fun g(child: View, left: Int): Int {
        return if (drawerLayout.checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
            // Clamps to [-width, 0]; e.g. width 300 turns left 50 into 0 and left -400 into -300.
            max(-child.width, min(left, 0))
        } else {
            val width = drawerLayout.width
            // Clamps to [layoutWidth - width, layoutWidth]; e.g. layout 1080 and width 300 turn
            // left 700 into 780.
            max(width - child.width, min(left, width))
        }
    }

    // Drawers do not move vertically.
    override fun h(child: View, top: Int): Int {
        // Returning the current top keeps the drawer from moving vertically.
        return child.top
    }

    // Only an unlocked drawer on this callback's edge may be captured.
    override fun s0(child: View, pointerId: Int): Boolean {
       // The edge is tested against the child's absolute gravity and must equal edgeGravity; a
       // drawer on the other side is refused even if it is unlocked.
       return DrawerLayout.isDrawerView(child) && drawerLayout.checkDrawerViewAbsoluteGravity(
            child,
            edgeGravity
        ) && drawerLayout.getDrawerLockMode(child) == 0
    }
}

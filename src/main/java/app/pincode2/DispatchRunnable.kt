package app.pincode2

/**
 * Deferred work posted by its creators; [kind] names which:
 * 10: the installed-apps check of DynamicWidgetActivity's remote config (apps, context, callback);
 * 14/15/16/17: 700 ms after the second tab of a tab row is bound (holder, context, binding), with
 *   the holder's tooltip fields still unset;
 * 18: the selected chip tab after HomeTabsAdapter.enabled (binding, tab, holder);
 * 27: after a BoGo card is bound (selected SKU, holder, product).
 * What each did is not known (their helpers, such as the tooltip class, are missing), so running
 * one does nothing.
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
    }
}

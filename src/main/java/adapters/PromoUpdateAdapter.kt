package adapters

/**
 * The one-argument form of a promo sheet's update callback (kind 22, DmUiHelper.showPromoBottomSheet):
 * whatever the sheet hands on, [action] runs.
 */
class PromoUpdateAdapter(
    private val action: () -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        action()
    }
}

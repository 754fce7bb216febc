package promotions


class PromotionClickAction(
    private val adapter: PromotionsAdapter,
    private val position: Int,
) : Function1<Int, Unit> {
    // Refreshes the row at [position]; the passed value is not used.
    override fun invoke(groupPosition: Int) {
        // This uses the position captured at bind time and does not look it up again.
        val item = adapter.listOfPromos[position]
        adapter.notifyItemChanged(position, item)
    }
}

package app.chips

/**
 * End action of a tab that stops being selected: its selected background (kind 0: the colour
 * view, kind 1: the image) slides [offset] px the other way from where the newly selected tab's
 * background comes in, then hides.
 */
class SlideAction(val binding: TabItemBinding, val offset: Int, val kind: Int) : Runnable {
    override fun run() {
        val view = if (kind == 1) binding.selectedBgImage else binding.selectedBg
        view.animate()
            .translationX(-offset.toFloat())
            .setDuration(250L)
            .withEndAction(ChipSelectionRunnable(binding, if (kind == 1) 3 else 2))
    }
}

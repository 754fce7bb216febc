package listeners

/** A screen whose lists hand item taps back to it (BoGoActivity). */
interface OnItemClickListener

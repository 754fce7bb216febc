package app.ui.binding

import android.view.View

/** A page's loading indicator (the offer classification screen's loader). */
class LoaderBinding(@JvmField val progressView: View)

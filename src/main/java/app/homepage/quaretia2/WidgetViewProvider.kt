package app.homepage.quaretia2

import android.view.View

/** A widget as WidgetClickListener mode 2 reads it: the view to add once it is ready. */
typealias WidgetViewProvider = QuaretiaWidget

fun QuaretiaWidget.getWidgetView(): View? = view

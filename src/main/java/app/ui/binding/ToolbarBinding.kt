package app.ui.binding

import androidx.appcompat.widget.Toolbar

/** A screen's toolbar (the reel landing screen hides the base layout's one). */
class ToolbarBinding(@JvmField val toolbar: Toolbar)

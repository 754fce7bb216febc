package screen

import app.homepage.quaretia2.QuaretiaDataListener

/** A screen built from widgets, which hears of the data a widget's tap hands on. */
interface ScreenCallback : QuaretiaDataListener

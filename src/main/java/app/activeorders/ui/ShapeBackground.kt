package app.activeorders.ui

import android.view.View
import app.pref.setShapeBackground as setShapeBackgroundRadii

/** The earliest-slot page dots: a shape background with its eight corner radii given one by one. */
fun View.setShapeBackground(shapeType: Int, borderColor: String?, backgroundColor: String?, vararg radii: Float) =
    setShapeBackgroundRadii(shapeType, borderColor, backgroundColor, radii)

package com.google.android.gms.measurement.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Small helpers: inflating a row layout, interpolating a value and joining text. */
object SmallHelpers {

    /** Inflates [layout] with the inflater of [parent]'s context, under [root]. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

    /** (end - start) * fraction + base: with [start] as base, the value [fraction] of the way to [end]. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base

    /** [prefix] followed by [value] ("null" when it is null). */
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** The text of [builder] with [text] and [last] appended. */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, text: String?, last: Char): String = builder.append(text).append(last).toString()
}

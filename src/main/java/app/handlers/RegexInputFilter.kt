/*
 * Restricts text typed or pasted into an Android field to a regular expression. When the inserted
 * source fully matches, it is kept as it is; otherwise it is replaced by the pieces of it that
 * match. The pattern string is compiled again on every call to filter. The mode passed at
 * construction only picks a branch of the when, and every branch, the else included, runs the same
 * steps. Because filter never returns null, the framework always takes the returned value in place
 * of source.
 */
package app.handlers

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * pattern is held as a raw string and mode as a plain Int, and neither is checked here; a mode
 * outside 0 to 5 reaches the else branch, which behaves like the others.
 */
class RegexInputFilter(
    private val pattern: String,
    private val mode: Int
) : InputFilter {

    // Input that doesn't fully match the pattern is replaced by its matches, each followed by a space.
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The branches for 3, 4, 5, 0, 1, 2 and else are copies of one another, so the result
        // depends only on pattern and source, and a change meant for every mode has to be repeated
        // in all seven.
        return when (mode) {

            3 -> {
                // An empty source, which the framework passes when characters are only being
                // removed, skips matching and is returned as it is, so the removal goes through.
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    // matches() needs the whole of source to fit, and source as a whole is tested
                    // rather than only its start to end range: with pattern [0-9]+, an insertion
                    // of 123 passes and is returned with any spans it carries.
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            // find() walks left to right over non-overlapping matches: with
                            // pattern [0-9]+ and a paste of 12a34, it yields 12 and then 34, so
                            // the field receives 12 34 with a trailing space.
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            // If matching throws, the insertion is dropped entirely by returning
                            // an empty string.
                            pinLabel = ""
                        }
                        // With no match at all, for example ab against [0-9]+, this stays empty
                        // and nothing is inserted.
                        pinLabel
                    }
                } else {
                    source
                }
            }
            // Mode 4 repeats mode 3 step for step.
            4 -> {
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }
            // Mode 5 works the same way; a paste of 7 against [0-9]+ matches fully and is kept.
            5 -> {
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }

            // Mode 0: an insertion of a1 against [0-9]+ becomes 1 followed by a space.
            0 -> {
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }

            // Mode 1 gives the same results as mode 0.
            1 -> {
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }

            // Mode 2 likewise keeps a full match and rebuilds anything else from its matches.
            2 -> {
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }

            else -> {
                // Any other mode value lands here and is filtered the same way, so an unknown mode
                // does not lift the restriction.
                if (source != "") {
                    val filter1Matcher = Pattern.compile(pattern)
                    if (filter1Matcher.matcher(source.toString()).matches()) {
                        source
                    } else {
                        var pinLabel: String
                        try {
                            val filter2Matcher = Pattern.compile(pattern)
                            val filter2 = filter2Matcher.matcher(source.toString())
                            pinLabel = ""
                            while (filter2.find()) {
                                pinLabel += filter2.group() + " "
                            }
                        } catch (_: Exception) {
                            pinLabel = ""
                        }
                        pinLabel
                    }
                } else {
                    source
                }
            }
        }
    }
}

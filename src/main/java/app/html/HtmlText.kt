package app.html

/** Appends [text] and [endTag] to [builder], which already holds the opening part, and returns it all. */
fun wrapInTags(text: String?, endTag: String, builder: StringBuilder): String =
    builder.append(text).append(endTag).toString()

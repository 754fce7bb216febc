package app.widgets

import androidx.recyclerview.widget.RecyclerView
import app.handlers.TaggedHandler
import app.ui.binding.LinearItemBinding

/**
 * One tag of the product page's tags widget (TagsAdapter): icon and title on the tag's gradient.
 * [handler] is the widget's tag callback (context as payload, TagsWidgetHolder as state).
 */
class TagsWidget(val binding: LinearItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var handler: TaggedHandler? = null
}

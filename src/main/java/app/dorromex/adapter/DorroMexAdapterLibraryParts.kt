// Library code (the media player's track-selection chip list: HeaderItemData is the player's track
// information, PlpEventsProvider the player with its track-selection parameters) that the build
// merged into DorroMexAdapter (app/dorromex/adapter/DorroMexAdapter.kt) as its chip mode, which no
// project file creates; it stays here as it stood there, out of the build (build-excludes.txt).
package app.dorromex.adapter

import app.view.navigation.HeaderItemData
import app.dialogs.PlpEventsProvider

            else -> {
                val mHolder = holder as ChipViewHolder
                bindItemAt(mHolder, position)
            }

    /**
     * In chip mode position 0 is the header, bound by the subclass. Later positions map to the
     * chip list held in context.
     */
    open fun bindItemAt(mHolder: ChipViewHolder, position: Int) {
        val mHostFrag = ((listData as CategoryFragmentHost))
        // Without a layoutSource nothing is bound, not even the header. The recycled holder keeps
        // whatever it showed before.
        val mListener = mHostFrag.layoutSource ?: return
        if (position == 0) {
            bindHeader(mHolder)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val mData = (context as MutableList<HeaderItemData?>?)!!.get(position - 1)
        val mSectionId = mData!!.section.key
        // A chip counts as selected only when its section has an entry in selections and the
        // section's own selected flag at this index is true. Either condition alone is not enough.
        val mIsSelected =
            (mListener as PlpEventsProvider).selectionParams.selections[mSectionId] != null &&
                mData.section.selected[mData.index]
        mHolder.title.text = mData.title
        mHolder.indicator.visibility = if (mIsSelected) View.VISIBLE else View.INVISIBLE
        // 4 is the action code passed to the dispatcher for chip clicks.
        mHolder.itemView.setOnClickListener(ClickDispatcher(this, mListener, mSectionId, mData, 4))
    }


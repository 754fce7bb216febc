// Decompiled library internals (CoordinatorLayout/RecyclerView child ordering by elevation, index, pinned order, value and rank comparators) that were merged into app.dynamicui.holder.SortComparator as modes nothing in the app uses. They are kept here, out of the build (build-excludes.txt), as they came.
import app.homepage.divider.RankedItem
import app.model.ValueHolder
import app.ui.pager.IndexedItem
import app.ui.pager.OrderedLayoutParams
import app.ui.view.ViewElevationUtils

      0 -> {
        // Views with the higher elevation come first
        val v1 = c1 as View
        val v2 = c2 as View
        val viewTags: WeakHashMap<*, *> = KeyDispatchHelper.viewTags
        val e1 = ViewElevationUtils.getElevation(v1)
        val e2 = ViewElevationUtils.getElevation(v2)
        // Float elevations are compared directly, so equal elevations give 0.
        if (e1 > e2) -1 else if (e1 < e2) 1 else 0
      }
      1 -> (c1 as IndexedItem).index - (c2 as IndexedItem).index
      2 -> {
        // Unpinned views come before pinned ones, then by order
        val cv1 = c1 as View
        val cv2 = c2 as View
        val cmp1 = cv1.getLayoutParams() as OrderedLayoutParams
        val cmp2 = cv2.getLayoutParams() as OrderedLayoutParams
        if (cmp1.pinned != cmp2.pinned) {
          if (cmp1.pinned) 1 else -1
        } else {
          cmp1.order - cmp2.order
        }
      }

      10 -> AppUtils2.compareNullable((c1 as ValueHolder).value, (c2 as ValueHolder).value)
      else -> (c1 as RankedItem).rank - (c2 as RankedItem).rank

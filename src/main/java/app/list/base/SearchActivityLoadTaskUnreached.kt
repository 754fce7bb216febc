// The branch of SearchActivityLoadTask (app/list/base/SearchActivityLoadTask.kt) that nothing in the app
// creates (the app builds it with kinds 0 and 2 only): 1, the image pager of the add-to-cart sheet
// (ui.reel.ReelPagerAdapter is missing and the sheet's binding has no pager). It stays here as it
// stood there, out of the build (build-excludes.txt).
package app.list.base

import addtocart.AddToCartSheet
import app.pdp.TabPageChangeListener
import ui.reel.ReelPagerAdapter

        1 -> {
            val sheet = target as AddToCartSheet
            val binding = sheet.binding
            val adapter = ReelPagerAdapter(sheet.items, flag, sheet)
            binding.sizeOptionThree.setAdapter(adapter)
            val itemCount = sheet.items?.size ?: 1
            // Keeps as many pages offscreen as there are items, or 1 when items is null.
            binding.sizeOptionThree.setOffscreenPageLimit(itemCount)
            binding.sizeOptionThree.b(TabPageChangeListener(adapter, sheet, binding, 1))
            val count = sheet.items?.size ?: 0
            if (count > 0 && adapter.getCount() > 1) {
                // Start near the middle of the looping pager, aligned to the first real page
                val initialIndex = (adapter.getCount() - 2) / 2 - ((adapter.getCount() - 2) / 2) % adapter.getRealCount() + 1
                binding.sizeOptionThree.setCurrentItem(initialIndex)
            }
            Unit
        }

/*
 * Accepts six arguments and ignores them: both the type 0 branch and the else branch are empty, so
 * every call just returns Unit.
 */
package app.widget.segment

import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.Banners

class SegmentNoOpAction(val type: Int) : Function6<Int, List<Banners?>?, String?, String?, String?, Boolean, Unit> {
    override fun invoke(
        p1: Int,
        p2: List<Banners?>?,
        p3: String?,
        p4: String?,
        p5: String?,
        p6: Boolean
    ) {
        when (type) {
            0 -> { /* noop */
            }

            else -> {

            }
        }
    }
}

/*
 * Prunes and shortens the activity's classification data in place when invoked. Second-level items
 * without a usable action URL are dropped first. Then first-level items with neither remaining
 * children nor a URL of their own are dropped. Finally titles and offer messages are cut to the
 * configured lengths.
 */
package app.bogo

import `in`.dmart.bogo.BoGoActivity

class ClassificationFilter(
    private val activity: BoGoActivity,
    private val offerMaxLength: Int,
    private val titleMaxLength: Int,
    private val l2TitleMaxLength: Int,
    private val useL2TitleLength: Boolean
) : () -> Unit {
    override fun invoke() {
        // Resolves the lazily created view model before the items are formatted.
        activity.viewModelLazy.value as ProductListRepository
        // Throws if the activity holds no response yet.
        val response = activity.boGoResponse!!
        response.classificationData?.classificationItems?.forEach { l1 ->
            l1?.classificationL2Items = l1?.classificationL2Items?.filter {
                val url = it?.actionURL
                url != null && !url.isBlank()
            }?.let { ArrayList(it) }
        }
        // Runs after the child pruning, so a parent whose children all lacked URLs and which has
        // no URL itself is removed.
        response.classificationData?.classificationItems =
            response.classificationData?.classificationItems?.filter {
            val url = it?.actionURL
            (it?.classificationL2Items.isNullOrEmpty().not() || !(url == null || url.isBlank()))
        }?.let { ArrayList(it) }
        response.classificationData?.classificationItems?.forEach {
            // For example, with useL2TitleLength true and l2TitleMaxLength 12, parent titles are
            // also cut to 12 characters.
            val maxLength = if (useL2TitleLength) l2TitleMaxLength else titleMaxLength
            it?.apply {
                titleText = ProductListRepository.truncateText(maxLength, titleText)
            }
            it?.apply {
                offerMsg = ProductListRepository.truncateText(offerMaxLength, offerMsg)
            }
            it?.classificationL2Items?.forEach { l2 ->
                l2?.titleText = ProductListRepository.truncateText(l2TitleMaxLength, l2?.titleText)
            }
        }
    }
}

/*
 * Works out a list of video positions and hands it back through two Ref holders, since invoke
 * returns nothing. A non-empty videoPositionsStr wins over everything else. Without it, the
 * DynamicPDP value from DmUiHelper is used, then a string resource, then an empty list. The chosen
 * text is split on commas and written to positionsRef as strings and to positionIdsRef as
 * integers. Both type branches run the same steps.
 */
package addtocart

import android.content.Context
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.externalMessage.DynamicPDP
import kotlin.jvm.internal.Ref
import app.text.StringUtils
import address.session.DmUiHelper

/**
 * Callers read positionsRef.element and positionIdsRef.element after invoke; before that, the refs
 * hold whatever the caller put there.
 */
class VideoPositionsTask(
    val positionsRef: Ref.ObjectRef<in List<String>?>,
    val videoPositionsStr: String?,
    val positionIdsRef: Ref.ObjectRef<List<Int>?>,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val dynamicPDP: DynamicPDP? = DmUiHelper.getDynamicPDP()
                var videoPositions: String? = dynamicPDP?.videoPositions
                if (videoPositions == null || StringUtils.length(videoPositions) == 0) {
                    // Fall back to the default positions string resource
                    val context: Context? = SharedAppState.application
                    // With no application context, the fallback is empty text, which gives an
                    // empty list below.
                    videoPositions = if (context == null) "" else context.getString(2131952180)
                }
                // Positions passed in take precedence over the configured ones
                val positions: List<String>? =
                    if (videoPositionsStr != null && videoPositionsStr.length > 0) {
                        // For example, a videoPositionsStr of "2,5" gives ["2","5"] and ids [2,5],
                        // whatever the configured value is.
                        videoPositionsStr.split(",")
                    } else if (videoPositions.length > 0) {
                        videoPositions.split(",")
                    } else {
                        ArrayList()
                    }
                positionsRef.element = positions
                // toInt throws NumberFormatException for any entry that is not a plain integer,
                // including one with a space such as "2, 5". In that case positionsRef is already
                // set, but positionIdsRef keeps its old value.
                positionIdsRef.element = positions?.map { it.toInt() }
            }
            else -> {
                // This branch repeats the type 0 steps exactly.
                val dynamicPDP: DynamicPDP? = DmUiHelper.getDynamicPDP()
                var videoPositions: String? = dynamicPDP?.videoPositions
                if (videoPositions == null || StringUtils.length(videoPositions) == 0) {
                    // Fall back to the default positions string resource
                    val context: Context? = SharedAppState.application
                    videoPositions = if (context == null) "" else context.getString(2131952180)
                }
                // Positions passed in take precedence over the configured ones
                val positions: List<String>? =
                    if (videoPositionsStr != null && videoPositionsStr.length > 0) {
                        videoPositionsStr.split(",")
                    } else if (videoPositions.length > 0) {
                        videoPositions.split(",")
                    } else {
                        ArrayList()
                    }
                positionsRef.element = positions
                positionIdsRef.element = positions?.map { it.toInt() }
            }
        }
    }
}

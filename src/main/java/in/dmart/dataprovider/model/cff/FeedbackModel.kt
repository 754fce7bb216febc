/*
 * Pairs a form's context with its data under Gson keys, and @Parcelize generates the Parcelable
 * code from these two properties.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as FieldName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackModel(
    @FieldName("context")
    var context: CFFContext? = null,

    @FieldName("data")
    var data: CFFData? = null
) : Parcelable

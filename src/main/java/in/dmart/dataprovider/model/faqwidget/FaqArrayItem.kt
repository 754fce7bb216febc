/*
 * One question-answer pair read by Gson, plus an isExpanded flag defaulting to false.
 */
package `in`.dmart.dataprovider.model.faqwidget

import com.google.gson.annotations.SerializedName

data class FaqArrayItem(
    @SerializedName("question") var question: String = "",
    @SerializedName("answer") var answer: String = "",
    var isExpanded : Boolean = false
)

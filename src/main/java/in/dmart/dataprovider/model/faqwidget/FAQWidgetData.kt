/*
 * Gson model for the FAQ widget's JSON: untyped theming and header, hex colour strings for
 * question and answer text, and the list of entries.
 */
package `in`.dmart.dataprovider.model.faqwidget

import com.google.gson.annotations.SerializedName

data class FAQWidgetData(
    @SerializedName("widgetTheming") var widgetTheming: Any? = null,
    @SerializedName("header") var header: Any? = null,
    @SerializedName("questionColor") var questionColor: String = "#373737",
    @SerializedName("answerColor") var answerColor: String = "#5f5f5f",
    @SerializedName("faqArray") var faqArray : List<FaqArrayItem> = listOf()
)

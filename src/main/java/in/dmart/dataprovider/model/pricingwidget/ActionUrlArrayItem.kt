/*
 * Holds one banner action entry as nullable string properties, compared and copied by value.
 */
package `in`.dmart.dataprovider.model.pricingwidget

/**
 * All properties default to null except priceSuffixText, which defaults to an empty string.
 */
data class ActionUrlArrayItem(
	val textSize : String? = null,
	val templateType : String? = null,
	val productId : String? = null,
	val productImg : String? = null,
	val strikedOutTextColor : String? = null,
	val priceSuffixText : String? = "",
	val strikedOutTextStyle : String? = null,
	val actionURL : String? = null,
	val show : String? = null,
	val secondLine : String? = null,
	val textStyle : String? = null,
	val title : String? = null,
	val align : String? = null,
	val textColor : String? = null
)

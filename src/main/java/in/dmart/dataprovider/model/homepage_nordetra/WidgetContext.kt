/*
 * Models one homepage widget's layout, theming and display settings as read from JSON through
 * Gson, with each field bound to the key in its SerializedName annotation. Most values stay as
 * nullable strings, even numbers, colours and yes/no flags, so callers parse them at use. Three
 * derived members turn raw values into typed results: isBorder for the border flag,
 * delayTimeInDouble for delay, and the threshold getter for a blank threshold. The var fields can
 * be changed after parsing, while the val fields keep what was parsed or passed in.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so a widget can be built with named arguments for
 * just the fields it needs. The threshold property is declared in the body rather than the
 * constructor, so the data class equals, hashCode, toString, copy and componentN functions leave
 * it out.
 */
data class WidgetContext (
     @SerializedName("widgetTheming"                )  val widgetTheming              :  Any?=null,
     @SerializedName("header"                       )  val header                     :  Any?=null,
     @SerializedName("uiData"                       )  val uiData                     :  Any?=null,
     @SerializedName("type"                         )  val dynamicWidgetType          :  String?=null,
     @SerializedName("version"                      )  var version                    :  String?=null,
     @SerializedName("hasNoMargin"                  )  val hasNoMargin                :  Boolean=false,
     @SerializedName("topCurve"                     )  var topCurve                   :  String?=null,
     @SerializedName("fontColor"                    )  val fontColor                  :  String?=null,
     @SerializedName("bottomCurve"                  )  var bottomCurve                :  String?=null,
     @SerializedName("topShadow"                    )  var topShadow                  :  String?=null,
     @SerializedName("dividerMargin"                )  val dividerMargin              :  String?=null,
     @SerializedName("bottomShadow"                 )  var bottomShadow               :  String?=null,
     @SerializedName("template"                     )  var template                   :  String?=null,
     @SerializedName("topMargin"                    )  var topMargin                  :  String?=null,
     @SerializedName("bottomMargin"                 )  var bottomMargin               :  String?=null,
     @SerializedName("topMarginV2"                  )  var topMarginV2                :  String?=null,
     @SerializedName("bottomMarginV2"               )  var bottomMarginV2             :  String?=null,
     @SerializedName("height"                       )  var height                     :  String?=null,
     @SerializedName("border"                       )  var border                     :  String?=null,
     @SerializedName("borderColor"                  )  var borderColor                :  String?=null,
     @SerializedName("headerText"                   )  var headerText                 :  String?=null,
     @SerializedName("displayType"                  )  val curatedDisplayType         :  String?=null,
     @SerializedName("headerTextColor"              )  val headerTextColor            :  String?=null,
     @SerializedName("headerIcon"                   )  var headerIcon                 :  String?=null,
     @SerializedName("footerText"                   )  var footerText                 :  String?=null,
     @SerializedName("url"                          )  var url                        :  String?=null,
     @SerializedName("transitionWaitTime"           )  val transitionWaitTime         :  String?=null,
     @SerializedName("bgColor"                      )  val bgColor                    :  String?=null,
     @SerializedName("transitionSpeedTime"          )  val transitionSpeedTime        :  String?=null,
     @SerializedName("interceptResumeTime"          )  val interceptResumeTime        :  String?=null,
     @SerializedName("dividerColor"                 )  val dividerColor               :  String?=null,
     @SerializedName("hyperlinkColor"               )  val hyperlinkColor             :  String?=null,
     @SerializedName("readFromInternal"             )  val isReadFromInternal         :  Boolean=false,
     @SerializedName("widgetType"                   )  val widgetType                 :  String?=null,
     @SerializedName("setTheme"                     )  val setTheme                   :  String?=null,
     @SerializedName("delayTime"                    )  val delayTime                  :  String?=null,
     @SerializedName("widgetDataType"               )  val widgetDataType             :  String?=null,
     @SerializedName("imgHeight"                    )  val imgHeight                  :  String?=null,
     @SerializedName("sizeChartText"                )  val sizeChartText              :  String?=null,
     @SerializedName("stickyPosition"               )  var stickyPosition             :  String?=null,
     @SerializedName("showWidget"                   )  var showWidget                 :  String?=null,
     @SerializedName("size"                         )  val size                       :  String?=null,
     @SerializedName("widgetEligibility"            )  val widgetEligibility          :  String?=null,
     @SerializedName("widgetEligibilityPosition"    )  var widgetEligibilityPosition  :  String?=null,
     @SerializedName("variant"                      )  var variant                    :  String?=null,
     @SerializedName("hideFirstItem"                )  val hideFirstItem              :  String?=null,
     @SerializedName("numberOfRows"                 )  var numberOfRows               :  String?=null,
     @SerializedName("showPageIndicator"            )  val showPageIndicator          :  String?=null,
     @SerializedName("channelType"                  )  var channelType                :  String?=null,
     @SerializedName("androidVersion"               )  var androidVersion             :  String?=null,
     @SerializedName("sideMargin"                   )  val sideMargin                 :  String?=null,
     @SerializedName("profile"                      )  var profile                    :  String?=null,
     @SerializedName("profileType"                  )  var profileType                :  String?=null,
     @SerializedName("savingsType"                  )  var savingsType                :  String?=null,
     @SerializedName("showTooltip"                  )  var showTooltip                :  String?=null,
     @SerializedName("cardType"                     )  var cardType                   :  String?=null,
     @SerializedName("cardTypeColor"                )  var cardTypeColor              :  String?=null,
     @SerializedName("userType"                     )  var userType                   :  String?=null

) {
     // A missing or blank threshold reads as "0"
     @SerializedName("threshold"  ) var thresold : String? = null
          get() = if (field.isNullOrBlank()) "0" else field

     // Java callers see this getter as getIsBorder instead of the default isBorder name. The
     // result is true only when border is exactly "Y": the nullable equals returns false for null,
     // and the match is case-sensitive, so "y" or "Yes" gives false.
     @get:JvmName("getIsBorder")
     val isBorder: Boolean
          get() = border.equals("Y")

     // This function shares its name with the hasNoMargin property, and on the JVM the property
     // getter is getHasNoMargin, so the two signatures do not clash. It returns the same stored
     // flag, which is false unless it was set to true.
     fun hasNoMargin(): Boolean = hasNoMargin

     // Turns the delayTime string into a number and never throws. For example, " 1.5 " gives 1.5,
     // while null, "" or "abc" give 0.0.
     val delayTimeInDouble: Double
          get() {
               try {
                    if (delayTime.isNullOrBlank())
                         return 0.0

                    return delayTime!!.trim().toDouble()
               } catch (ignored: Exception) {
               }

               // This line is reached only when parsing threw, so any value that cannot be read as
               // a number comes out the same as a missing one.
               return 0.0
          }
}

/*
 * Describes one homepage tab: Gson fills its label, icon, themes and animation URL, while the
 * trailing flags track selection and slide animation state, reached from Java through shorter
 * accessor names.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The "default" key arrives as a string, not a boolean; the unannotated flags below default to
 * false, null or zero.
 */
data class Tab(
    @JsonField("default")
    var isDefault: String? = null,
    @JsonField("displayText")
    var displayText: String? = null,
    @JsonField("fileName")
    var fileName: String? = null,
    @JsonField("iconPath")
    var iconPath: String? = null,
    @JsonField("iconAlignment")
    var iconAlignment: String? = null,
    @JsonField("selected")
    var selectedTheme: SelectionData? = null,
    @JsonField("unselected")
    var unselectedTheme: SelectionData? = null,

    @JsonField("homePageHeaderTheme")
    var homePageHeaderTheme: HomePageHeaderTheme? = null,
    @JsonField("lottieJsonUrl")
    var lottieJsonUrl: String? = null,


    var isSelected: Boolean = false,
    var isExitAnim: Boolean = false,
    var canAnimate: Boolean = false,
    var isLeftDirectionSlide : Boolean? = null,
    var type : Int = 0
) {
    /** The animation flags under the names the tab click listener (ItemClickListener kind 19) sets them by. */
    var exitAnim: Boolean
        /**
         * There is no backing field: reads and writes go to isExitAnim, and JvmName gives Java
         * callers exitAnim() instead of getExitAnim().
         */
        @JvmName("exitAnim") get() = isExitAnim
        @JvmName("exitAnim") set(value) { isExitAnim = value }

    var leftDirectionSlide: Boolean?
        @JvmName("leftDirectionSlide") get() = isLeftDirectionSlide
        @JvmName("leftDirectionSlide") set(value) { isLeftDirectionSlide = value }
}

/*
 * Builds the row view for one form question from a CFFQuestions record, and later reads the user's
 * answer back into that record. The constructor picks a layout by viewType and option type and
 * checks that the required child views exist. It then writes a numbered title, with a colored
 * asterisk for mandatory questions, and creates the answer widgets: a text field, a rating bar,
 * radio buttons, label chips or check boxes. The RowViews built over the root view holds those
 * widgets, and collectAnswer, the background methods and applyInputRestrictions all read them
 * through it.
 */
package form.question

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.callback2.CallbackHolder
import androidx.core.content.ContextCompat as ColorResolver
import app.handlers.RegexInputFilter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.RowViews
import app.font.FontLoader
import `in`.dmart.R
import `in`.dmart.dataprovider.model.cff.CFFQuestions
import java.util.ArrayList
import kotlin.math.roundToInt
import app.errors.AppUtils

class QuestionHolder(val context: Context, val questions: CFFQuestions, position: Int, val viewType: Int) {

    /**
     * Row views wrapped around rootView; every later method reaches its widgets through this
     * object, casting each member to the widget type it expects.
     */
    val holder: RowViews
    /**
     * Starts as the constructor argument and is overwritten in init with the one-based number
     * shown in the title.
     */
    var position: Int? = position
    /**
     * Root of the inflated layout; the casts below require each layout's root to be a
     * LinearLayout, otherwise construction fails with a ClassCastException.
     */
    val rootView: LinearLayout
    init {
        // viewType 1 builds a free-text question, any other value a rating or choice question
        if (viewType == 1) {
            // Inflated with no parent, so rootView is not attached to any container by this class.
            val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_full_question, null, false);
            // a missing required child view fails the same way as a view binding does
            val missingId = when {
                ViewBindings.findChildViewById<EditText>(inflatedView, R.id.etAnswer) == null -> R.id.etAnswer
                ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.llQuestion) == null -> R.id.llQuestion
                else -> null
            }
            if (missingId != null) {
                // Only the first missing view in the order checked is reported; for example,
                // etAnswer is named even when llQuestion is also absent.
                throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
            }
            rootView = inflatedView as LinearLayout;
            holder = RowViews(rootView);

            // One-based number for the title: position 0 gives "1. " followed by the question
            // text.
            this.position = position + 1
            var text = "${this.position}. ${questions.getQText()}"

            (holder.questionOrRow as TextView?)?.apply {
                var spannableString: CharSequence = text;
                // Mandatory is stored as a string, so only the exact value "true" adds the
                // asterisk; the span covers just the appended character, from text.length to the
                // end.
                if (questions.isMandatory().equals("true")) {
                    spannableString = SpannableStringBuilder("${text}*")
                    spannableString.setSpan(ForegroundColorSpan(-0x10000),
                        text.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                this@apply.text = spannableString;
            }
            applyDefaultBackground();
            // Tagging the root with this holder lets code that only has the view get back to its
            // QuestionHolder.
            rootView.tag = this;

            (holder.b as EditText?)?.let {
                // Option types other than these two leave the line settings from the layout
                // untouched.
                if (questions.getOptionType() == "Single-Line") {
                    it.setLines(1);
                    it.setSingleLine(true);
                    it.maxLines = 1;
                } else if (questions.getOptionType() == "Multi-Line") {
                    it.setLines(3);
                    it.maxLines = 3;
                }
            }
            try {
                // Any exception from applying the input-type rule is dropped, so the row is still
                // built, just without the restrictions that failed to apply.
                applyInputRestrictions();
            } catch (e: Exception) {

            }
        } else {


            // Star questions get the rating layout; every other option type, including unknown
            // ones, uses the multi-option layout and, if not matched below, gets no answer widgets
            // at all.
            if (questions.getOptionType() == "Star") {
                val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_star_question, null, false);
                val missingId = when {
                    ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.llQuestion) == null -> R.id.llQuestion
                    ViewBindings.findChildViewById<RatingBar>(inflatedView, R.id.ratingBar) == null -> R.id.ratingBar
                    ViewBindings.findChildViewById<TextView>(inflatedView, R.id.tvRatingText) == null -> R.id.tvRatingText
                    else -> null
                }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
                }
                rootView = inflatedView as LinearLayout;
            } else {
                val inflatedView = LayoutInflater.from(context).inflate(R.layout.item_multi_question, null, false);
                val missingId = when {
                    ViewBindings.findChildViewById<FlexboxLayout>(inflatedView, R.id.flOptions) == null -> R.id.flOptions
                    ViewBindings.findChildViewById<LinearLayout>(inflatedView, R.id.llQuestion) == null -> R.id.llQuestion
                    else -> null
                }
                if (missingId != null) {
                    throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
                }
                rootView = inflatedView as LinearLayout;
            }
            holder = RowViews(rootView)

            rootView.tag = this;


            this.position = position + 1
            var text = "${this.position}. ${questions.getQText()}"

            holder.questionOrRow.let {
                var spannableString: CharSequence = text;
                (it as TextView?)?.apply {
                    // Same rule as the free-text branch, but the asterisk color comes from a
                    // parsed hex string instead of an int literal.
                    if (questions.isMandatory().equals("true")) {
                        spannableString = SpannableStringBuilder("${text}*")
                        (spannableString as SpannableStringBuilder).setSpan(
                            ForegroundColorSpan(Color.parseColor("#e02020")),
                            text.length,
                            (spannableString as SpannableStringBuilder).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    (this as TextView).text = spannableString
                }
            }

            if (questions.getOptionType() == "Star") {
                holder.c.let {
                    (it as RatingBar?)?.apply {
                        this@QuestionHolder.holder.c?.let { AppUtils.showView(it as RatingBar) }
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        // This is the constructor's zero-based position, not the one-based
                        // property, because the parameter shadows the property inside init.
                        tag = position
                    }
                }

                (holder.h as TextView?)?.let {
                    AppUtils.setInvisible(it)
                }

                (holder.c as RatingBar?)?.apply {
                    setOnRatingBarChangeListener(RatingChangeListener(this@QuestionHolder, holder))

                    // The option string holds the star count: "5" gives five stars, and a missing
                    // option gives zero.
                    numStars = questions.getOption()?.let { it.toInt() } ?: 0
                }
            } else if (questions.getOptionType() == "Radio") {
                val tx1 = holder.e as FlexboxLayout?
                holder.f = CallbackHolder(9, context, tx1)
                tx1?.apply {
                    // Column direction stacks the choices vertically instead of placing them along
                    // a row.
                    flexDirection = FlexDirection.COLUMN
                }
                // Options are one comma-separated string; "Yes,No" gives two buttons, and a null
                // option skips the widgets entirely.
                val rview = questions.getOption()?.split(",")?.toTypedArray()

                (holder.f as CallbackHolder).let {
                    val context = it.target as Context
                    // The group inflated here becomes the container's only child; collectAnswer
                    // looks for R.id.rgOptionsns under child 0, so nothing may be added before it.
                    rview?.let { arr ->
                        val radioView =
                            LayoutInflater.from(context).inflate(R.layout.item_radio_field, null, false) as RadioGroup
                        arr.forEach { name ->
                            val radioBtn = RadioButton(context)
                            radioBtn.apply {
                                textSize = 14f
                                typeface = FontLoader.loadFont(R.font.inter_medium, context)
                                setTextColor(ColorResolver.getColor(context, R.color.black))
                                text = name

                                // The tint list maps the unchecked state to grey and the checked
                                // state to the primary color; the negated attribute matches any
                                // state where checked is not set.
                                buttonTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(
                                    ColorResolver.getColor(context, R.color.grey_color), ColorResolver.getColor(context, R.color.colorPrimary)
                                ))
                            }
                            // All buttons share one RadioGroup, so checking one clears the others.
                            radioView.addView(radioBtn)
                        }

                        (it.payload as FlexboxLayout?)?.addView(radioView);
                    }
                }
            } else if (questions.getOptionType() == "Radio-Label") {

                val rview = questions.getOption()?.split(",")?.toTypedArray()
                // Index of the chip that starts out selected, handed to the styler for each chip.
                val selectedPosition: Int = questions.getMSelectedIndex();
                val chipGroup : ChipGroup ?= rview?.let {
                    val cg = ChipGroup(context, null)
                    // Single selection lets only one chip be checked within the group.
                    cg.setSingleSelection(true)
                    // 24 dp is converted to pixels once and shared by the styler and every click
                    // listener.
                    val sizePx: Float = AppUtils.dpToPx(24, context).toFloat()
                    for (i in rview.indices) {
                        val chipView = LayoutInflater.from(context).inflate(R.layout.chip_item_layout, null, false)
                        val chipTextView = ViewBindings.findChildViewById<TextView>(chipView, R.id.chip_text)
                            ?: throw NullPointerException("Missing required view with ID: " + chipView.resources.getResourceName(R.id.chip_text))
                        val chipResult = chipView as RelativeLayout
                            chipTextView.setText(
                                rview[i]
                            )
                        val count =
                            i
                        // Styles one chip from its index and the preselected index; it is invoked
                        // right below, and any exception it throws is ignored.
                        val underline = ChipStyleUpdater(
                            count,
                            selectedPosition,
                            chipTextView,
                            this,
                            sizePx
                        )
                        try {
                            underline()
                        } catch (e: java.lang.Exception) {
                        }
                        // Each chip's text view gets its own listener carrying its index, the full
                        // option array and the pixel size.
                        chipTextView.setOnClickListener(ChipClickListener(this, count, rview, sizePx))
                        cg.addView(chipResult)
                    }
                    cg
                }

                // A null option string leaves chipGroup null, so nothing is added to the
                // container.
                chipGroup?.let {
                    (holder.e as FlexboxLayout?)?.addView(it)
                }


            } else if (questions.getOptionType() == "Check") {
                val tx1 = holder.e as FlexboxLayout?
                holder.f = CallbackHolder(9, context, tx1)
                tx1?.apply {
                    flexDirection = FlexDirection.COLUMN
                }
                val rview = questions.getOption()?.split(",")?.toTypedArray()
                rview?.let {
                    val context = (holder.f as CallbackHolder).target as Context
                    rview.forEachIndexed { index, _ ->
                        val addedView= LayoutInflater.from(context)
                            .inflate(R.layout.item_check_field, null)
                        // getOrNull with the loop index always finds an item, so each check box
                        // shows one option text, in order.
                        addedView.findViewById<CheckBox>(R.id.cbItem).text = rview.getOrNull(index);

                        (holder.f as CallbackHolder).payload?.let {
                            (it as FlexboxLayout).addView(addedView)
                        }
                    }
                }
            }
            // Runs after all widgets exist, giving every non-text row the same default background
            // as text rows.
            applyDefaultBackground();
        }

    }

    /**
     * Writes the answer into questions and returns that same object. viewType 0 reads the choice
     * widgets by option type; any other viewType reads the text field. Unknown option types get an
     * empty answer.
     */
    fun collectAnswer() : CFFQuestions{
        var answer: String? = null
        if (viewType == 0) {

            val holder: RowViews = this.holder
            val questionRef: CFFQuestions = this.questions
            when (questionRef.getOptionType()) {
                "Radio" -> {
                    (holder.f as CallbackHolder?)?.let { callback ->
                        val radioSet = callback.payload as FlexboxLayout?;
                        // The group is looked up under the container's first child, matching how
                        // init added it.
                        val radioView = radioSet?.getChildAt(0)?.findViewById(R.id.rgOptionsns) as RadioGroup?
                        val rb = radioView?.let {_ ->
                            radioView.findViewById(radioView.checkedRadioButtonId) as RadioButton?
                        }
                        // No checked button, or no group, yields an empty string rather than null.
                        answer = if (rb != null && rb.getText() != null) {
                             rb.getText().toString()
                        } else {
                             ""
                        }
                    }
                }
                "Radio-Label" -> {
                    // The chip answer comes from holder.g as a string, not from any chip view, so
                    // it is whatever value was last stored there.
                    answer = holder.g as String?;
                }
                "Check" ->{
                    (holder.f as CallbackHolder?)?.let { callback ->
                        val cBox = callback.payload as FlexboxLayout?
                        if (cBox == null) {
                            answer = ""
                        }else{
                            val ansList: MutableList<String?> = ArrayList()
                            for (i in 0 until cBox.childCount) {
                                val item = cBox.getChildAt(i)
                                val itemCb = item?.findViewById<CheckBox>(R.id.cbItem)
                                if (itemCb?.isChecked() == true) {
                                    val aText = itemCb.getText()
                                    ansList.add(aText?.toString())
                                }
                            }
                            // Texts of checked boxes are joined in view order: with options
                            // "A,B,C" and A and C checked, the answer is "A,C"; with none checked
                            // it is "".
                            answer = TextUtils.join(",", ansList)
                        }
                    }
                }
                "Star" -> {
                    val r1 = (holder.c as RatingBar?)?.getRating()
                    // The rating is rounded to a whole number; 3.6 gives "4", while anything that
                    // rounds to 0, such as 0.4, gives an empty answer.
                    answer = if (r1?.roundToInt() != 0) "${(holder.c as RatingBar?)?.getRating()?.roundToInt()}" else "";
                }
                else ->{
                    answer = ""
                }
            }
            questionRef.setAnswer(answer);

        }else{
            // The free-text answer is the field's current text converted to a string.
            answer = holder.b.let {
                (it as EditText?)?.text.toString()
            }

            questions.setAnswer(answer)
        }

        return questions;
    }

    /**
     * Loads the layered question background, recolors its layer with id shape to input_bg and sets
     * it on the view that holder.d is cast to. applyHighlightBackground does the same with
     * light_red_color, so calling one replaces the other's look.
     */
    fun applyDefaultBackground() {
        val background = ColorResolver.getDrawable(context, R.drawable.background_question_field) as LayerDrawable?
        val dr : Drawable? = background?.findDrawableByLayerId(R.id.shape)
        (dr as GradientDrawable).setColor(ColorResolver.getColor(context, R.color.input_bg))
        holder.d.let {
            (it as View?)?.background = background;
        }
    }

    /**
     * Same steps as applyDefaultBackground, with only the fill color changed.
     */
    fun applyHighlightBackground() {
        val background = ColorResolver.getDrawable(context, R.drawable.background_question_field) as LayerDrawable?
        val dr : Drawable? = background?.findDrawableByLayerId(R.id.shape)
        (dr as GradientDrawable).setColor(ColorResolver.getColor(context, R.color.light_red_color))
        holder.d.let {
            (it as View?)?.background = background;
        }
    }

    /**
     * Reads the question's input-type rule and applies a character filter, a keyboard input type
     * and a maximum length to the text field; an empty or null rule changes nothing.
     */
    fun applyInputRestrictions() {
        val inputParams = questions.getInputType();
        if (inputParams != null && inputParams.length > 0) {

            // format: "<type>||<max length>"
            val rules = inputParams?.split(Regex("\\|\\|"))
            // Splitting "numeric||10" on the literal "||" gives "numeric" and "10"; the first part
            // selects the type.
            val type = rules?.let { _ ->
                rules.getOrNull(0)
            }

            var regexFilter: RegexInputFilter? = null;

            // Unknown types add no regex filter and leave the input type as the layout set it;
            // "email" changes only the keyboard type.
            when (type) {

                "numeric" -> {
                    regexFilter = RegexInputFilter("[0-9]+", 5);
                    holder.b.let {_ ->
                        (holder.b as EditText?)?.setInputType(InputType.TYPE_CLASS_NUMBER)
                    }
                }
                "alphabet" -> {
                    regexFilter = RegexInputFilter("[a-zA-Z ]+", 5);
                }
                "email" -> {
                    holder.b.let {_ ->
                        (holder.b as EditText?)?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    }
                }
                "alpha-numeric" -> {
                    regexFilter = RegexInputFilter("[a-zA-Z0-9 ]+", 5);
                }
            }
            // The length part is used only when present and converted to a positive number:
            // "numeric||10" gives a limit of 10, while "numeric||0", a missing part or a
            // conversion error gives no limit.
            var fl : InputFilter.LengthFilter?=  try {
                 if ((rules?.size ?: 0) > 1) {
                    (rules?.get(1))?.let{
                        com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, it).takeIf { it > 0 }?.let{ length -> InputFilter.LengthFilter(length) }
                    }
                } else {
                    null;
                }
            } catch (e: Exception) {
                null;
            }

            // Only the filters actually built are installed, regex filter first; with neither, the
            // field keeps its existing filters.
            var arr : Array<InputFilter>? = if (regexFilter != null && fl != null) {
                arrayOf(regexFilter, fl);
            }else if(regexFilter != null){
                arrayOf(regexFilter);
            }else if(fl != null){
                arrayOf(fl);
            }else{
                 null;
            }


            // Setting filters replaces any the field already had rather than adding to them.
            arr?.let {
                (holder.b as EditText?)?.filters = arr;
            }

        }
    }


}

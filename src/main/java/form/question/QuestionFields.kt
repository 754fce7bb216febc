package form.question

import `in`.dmart.dataprovider.model.cff.CFFQuestions

// The question's fields in the accessor form that QuestionHolder reads and writes them.

fun CFFQuestions.getQText(): String? = qText

fun CFFQuestions.isMandatory(): String? = isMandatory

fun CFFQuestions.getOptionType(): String? = optionType

fun CFFQuestions.getOption(): String? = option

fun CFFQuestions.getMSelectedIndex(): Int = mSelectedIndex

fun CFFQuestions.getInputType(): String? = inputType

fun CFFQuestions.setAnswer(answer: String?) {
    this.answer = answer
}

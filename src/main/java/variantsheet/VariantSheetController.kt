package variantsheet

/** The product page's variant widget, whose adapter is refreshed after a variant is chosen. */
typealias VariantSheetController = app.task2.VariantWidgetHolder

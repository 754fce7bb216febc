package bindings

/** The variant row whose value, info text and chip list a chosen variant updates. */
typealias VariantSheetBinding = app.task2.VariantRowBinding

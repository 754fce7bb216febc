package app.handlers

/** What a confirmed slot change runs (confirm). */
typealias SlotChangeAction = ActionCallback

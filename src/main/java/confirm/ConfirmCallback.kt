package confirm

/** Run when the user confirms the dialog (BillSummaryHolder kind 29). */
typealias ConfirmCallback = () -> Any?

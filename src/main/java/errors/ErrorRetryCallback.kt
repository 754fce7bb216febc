package errors

/** Run when the categories request fails, so the caller can offer a retry (BillSummaryHolder kind 2). */
typealias ErrorRetryCallback = () -> Unit

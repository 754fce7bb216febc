package appconfig

/** Run once the config features request has finished, whatever its outcome (BillSummaryHolder kind 1). */
typealias ConfigLoadedCallback = () -> Unit

package app.search

/** Told which search result row was tapped (the listener a result list hands its rows). */
typealias SearchResultCallback = (Any?) -> Any?

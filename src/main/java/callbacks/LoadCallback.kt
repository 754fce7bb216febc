package callbacks

/** Run when an image has loaded, or when loading it failed. */
typealias LoadCallback = () -> Any?

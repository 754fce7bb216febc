package app.functions

/** A callback handed one result (a parsed response); what it returns is not used. */
interface ResultCallback : (Any?) -> Any

package di

/**
 * Marks a screen whose dependencies are injected; it declares no members.
 */
interface Injectable

package callbacks

/** Fallback run when a GIF of ViewHelper.loadGifWithCallbacks fails to load. */
interface GifLoadCallback : () -> Unit

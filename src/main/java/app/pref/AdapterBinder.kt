package app.pref

/** Marks the adapter that created a product card holder; the holder keeps it as its owner. */
interface AdapterBinder

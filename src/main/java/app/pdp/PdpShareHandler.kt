package app.pdp

/** The share button's loading helper: hides the loader once the share link is made (MultiActionCallback 4). */
typealias PdpShareHandler = LoadingHelper

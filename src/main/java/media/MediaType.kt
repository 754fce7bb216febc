package media

/**
 * Whether a gallery item of a product page is a picture or a video.
 */
enum class MediaType {
    IMAGE,
    VIDEO
}

package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Represents an error thrown within the context of a specific [Fragment].
 * This abstract class allows for the attachment of fragment-specific data to the exception.
 */
abstract class FragmentException(
    @JvmField val fragment: Fragment,
    message: String?,
) : RuntimeException(message)

package address.listing.adapter

/** A row of AddressSuggestionAdapter: the suggestion's icon and text in a clickable row. */
typealias AddressSuggestionViewHolder = AddressRowHolder

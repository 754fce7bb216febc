package app.databinding

/** The order details screen as its refund section's fold and scroll see it. */
typealias OrderSectionBinding = databinding.OrderDetailsBinding

/** The refund section's folding content. */
typealias SectionContentBinding = databinding.OrderDetailsBinding.RefundDetails

/** The refund section's header, with the fold chevron. */
typealias SectionHeaderBinding = databinding.OrderDetailsBinding.RefundHeader

/** The cancel-shipment sheet, as its submit button reads the remarks. */
typealias CancelShipmentBinding = databinding.ShipmentCancelSheetBinding

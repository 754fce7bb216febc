package modifyorder

/** The modify-order sheet of the order listing: its binding and dialog, replaced on each opening. */
class ModifyOrderSheetHolder {
    @JvmField
    var binding: Any? = null
    @JvmField
    var dialog: Any? = null
}

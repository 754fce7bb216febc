package dvc.cart

import `in`.dmart.dvc.DynamicViewCartActivityKT

/**
 * The cart screen that moved its bulk lines to save for later; the save and the removal of those
 * lines from the cart report back to it.
 */
class BulkSaveCallback(val activity: DynamicViewCartActivityKT, val kind: Int)

package app.ui.ext

import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/** The SKU of this product to show first (see app.pref.selectDefaultSku). */
fun PLPProductResp?.selectDefaultSku(): ProductSKU? = app.pref.selectDefaultSku(this)

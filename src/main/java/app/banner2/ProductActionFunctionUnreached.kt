// Branches of ProductActionFunction (app/banner2/ProductActionFunction.kt) that nothing in the app
// creates: actionType 5, 6 and any other value bind a FullItemBinding card through
// ProductListPresenter.bindProductCard, which the presenter (it binds ListitemV2PlpBinding cards)
// does not have. They stay here as they stood there, out of the build (build-excludes.txt).
package app.banner2

import app.cart4.ProductListPresenter
import app.ui.binding.FullItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

    fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any {
        when (actionType) {
            5 -> {
                val binding = arg1 as FullItemBinding
                val sku = arg2 as ProductSKU
                // Going through Number accepts any boxed numeric type for the position.
                val position = (arg3 as Number).toInt()
                val resp = arg4 as PLPProductResp
                
                // Branches 5, 6 and else all bind the card the same way.
                ProductListPresenter.bindProductCard(receiver as ProductListPresenter, binding, sku, position, resp)
                return Unit
            }

            6 -> {
                val binding = arg1 as FullItemBinding
                val sku = arg2 as ProductSKU
                val position = (arg3 as Number).toInt()
                val resp = arg4 as PLPProductResp
                
                ProductListPresenter.bindProductCard(receiver as ProductListPresenter, binding, sku, position, resp)
                return Unit
            }

            else -> {
                val binding = arg1 as FullItemBinding
                val sku = arg2 as ProductSKU
                val position = (arg3 as Number).toInt()
                val resp = arg4 as PLPProductResp
                
                ProductListPresenter.bindProductCard(receiver as ProductListPresenter, binding, sku, position, resp)
                return Unit
            }
        }
    }

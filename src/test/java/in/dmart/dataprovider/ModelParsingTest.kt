/*
 * Checks that Gson maps cart JSON onto the models even where property names differ from the JSON
 * keys (name, sKUs), and that a product survives a Parcel round trip.
 */
package `in`.dmart.dataprovider

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric only for the Parcel; a plain Application keeps the app's own start out of it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelParsingTest {
    /**
     * maxQuantity is given as the string "5" but has to arrive as the number 5.
     */
    private val json = """{"orderId":"O1","cartTotalItem":2,"cartDelta":[{"name":"Tea","productId":"P1",
        "parentCategoryIds":["c1"],"sKUs":[{"skuUniqueID":"S1","maxQuantity":"5","priceSALE":"99"}]}]}"""

    @Test
    fun cartFieldsArriveUnderTheirJsonNames() {
        val cart = Gson().fromJson(json, CartResponse::class.java)
        assertEquals("O1", cart.orderId)
        assertEquals(2, cart.cartTotalItem)
        val product = cart.cartDelta!![0]
        assertEquals("Tea", product.productName)
        assertEquals(listOf("c1"), product.parentCategoryIds)
        val sku = product.skusList!![0]
        assertEquals("S1", sku.skuUniqueID)
        assertEquals("99", sku.priceSALE)
        assertEquals(5, sku.maxQuantity)
    }

    @Test
    fun productWithParcelizedSkusRoundTripsThroughParcel() {
        val product = Gson().fromJson(json, CartResponse::class.java).cartDelta!![0]
        val parcel = Parcel.obtain()
        product.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound before the copy is read back.
        parcel.setDataPosition(0)
        val copy = PLPProductResp.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Compared with the model's own equals after the round trip.
        assertEquals(product, copy)
        assertEquals(5, copy.skusList!![0].maxQuantity)
    }
}

package app.shoppinglist

import android.graphics.drawable.Drawable
import b1.u_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.firebase.GlideNFException
import r1.e_2
import s1.d_2

class ImageRequestListener(
    val onLoadFailed: () -> Unit,
    val loader: ImageLoader,
    val onLoadSucceeded: () -> Unit
) : e_2<Drawable> {
    override fun b(
        error: u_2?,
        model: Any?,
        target: d_2<Drawable>
    ): Boolean {
        // The fallback runs before the error and its model are recorded in Crashlytics.
        onLoadFailed()
        loader.javaClass
        FirebaseCrashlytics.getInstance()
            .recordException(GlideNFException(error, model))
        return true
    }

    /**
     * Only the success callback runs. The data source and resource are ignored.
     */
    override fun a(dataSource: Int, resource: Drawable?, model: Any) {
        onLoadSucceeded()
    }
}

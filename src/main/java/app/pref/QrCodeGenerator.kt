/*
 * Runs when a remote-config fetch completes. It reads an AES key and IV from a JSON config value
 * and encrypts a JSON payload of the order's OTP and ID. The ciphertext is Base64-encoded and
 * drawn as a square QR bitmap. The steps run strictly in order: a failed fetch or a failed
 * encryption ends the call before any QR work, while a QR encoding error still reaches onSuccess.
 * Results leave only through the two callbacks.
 */
package app.pref

import `in`.dmart.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import com.google.gson.Gson
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.qrDataModel.FirebaseRemoteConfigQrModel
import `in`.dmart.dataprovider.model.qrDataModel.QrDataModel
import kotlin.jvm.functions.Function2
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Fetch-completion handler. onFailure runs when the fetch task failed or encryption fails. Otherwise
 * onSuccess runs, with a null bitmap if QR encoding throws WriterException.
 */
class QrCodeGenerator(
    val context: Context,
    val order: OrderItemV3?,
    val onSuccess: (Bitmap?) -> Unit,
    val onFailure: (Exception?) -> Any?
) : Function2<Task<Void>, FirebaseRemoteConfig,Unit> {

    override fun invoke(task: Task<Void>, remoteConfig: FirebaseRemoteConfig) {
        // A failed fetch passes the task's exception, which may be null, to onFailure and skips
        // everything else.
        if (!task.isSuccessful){
            onFailure.invoke(task.exception)
            return
        }
        val firebaseRemoteConfigQrModel: FirebaseRemoteConfigQrModel? =
            try {
                Gson().fromJson(
                    remoteConfig.getString(context.getString(R.string.firebaseRemoteConfigQrModel)),
                    object : TypeToken<FirebaseRemoteConfigQrModel>() {}
                )
            } catch (e: Exception) {
                // On a parse failure, key and iv stay null, so the encryption below throws and
                // reports failure.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }

        firebaseRemoteConfigQrModel?.secretKey
        firebaseRemoteConfigQrModel?.initVector
        // The key and IV are used as raw UTF-8 bytes. The key must therefore be 16, 24 or 32 bytes
        // and the IV exactly 16, or cipher setup throws and onFailure runs.
        val key = firebaseRemoteConfigQrModel?.secretKey
        val iv = firebaseRemoteConfigQrModel?.initVector
        // If order is null, both fields are null; with Gson's default settings null fields are
        // left out, so the payload becomes an empty JSON object.
        val data = Gson().toJson(
            QrDataModel(
                order?.orderOtp,
                order?.orderId
            )
        )

        // Any exception from building the key, creating the cipher or doFinal goes to onFailure.
        // This includes the null key or IV case, and it ends the call, so no QR is drawn.
        val encryptedData = try {
            // Create AES key from the provided key
            val secretKey = SecretKeySpec(key?.toByteArray(charset("UTF-8")), "AES")

            // Create AES cipher
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // Set up cipher parameters
            val ivSpec = IvParameterSpec(iv?.toByteArray(charset("UTF-8")))
            // The IV comes from config rather than being generated per call, so identical payloads
            // encrypt to identical text and the QR is reproducible for a given order.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

            // Encrypt data string
            val encryptedBytes = cipher.doFinal(data.toByteArray())

            // Encode encrypted bytes as Base64 string
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            onFailure.invoke(e)
            return
        }

        val barcodeFormat = com.google.zxing.BarcodeFormat.QR_CODE
        // Width and height come from the same call with the same input, so the requested area is
        // square.
        val width = android.support.v4.media.session.AppViewHelpers.dpToPx(320.0f, context)
        val height = android.support.v4.media.session.AppViewHelpers.dpToPx(320.0f, context)

        val qrWriter = com.google.zxing.qrcode.QRCodeWriter()
        val bitmap = try {
            // The QR encodes the Base64 text as is; Base64.DEFAULT inserts line breaks, so longer
            // ciphertexts carry newline characters into the code.
            val bitMatrix = qrWriter.encode(
                encryptedData,
                barcodeFormat, width, height
            )
            // The bitmap uses the matrix's own dimensions, not the requested width and height.
            val w = bitMatrix.width
            val h = bitMatrix.height
            // One ARGB int per pixel, row-major. In a 3x2 matrix, pixel (x=1, y=1) lands at index
            // 1*3+1 = 4.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                val offset = y * w
                for (x in 0 until w) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                // A stride of w matches the row-major layout built above, filling the whole bitmap
                // from (0, 0).
                setPixels(pixels, 0, w, 0, 0, w, h)
            }
        } catch (e: com.google.zxing.WriterException) {
            // Only WriterException is caught here; any other exception from encoding or bitmap
            // creation propagates out of invoke.
            null
        }
        onSuccess.invoke(bitmap)
    }
}

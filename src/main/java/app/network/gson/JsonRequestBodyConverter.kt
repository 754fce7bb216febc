/*
 * Retrofit request converter that serializes a value with the given TypeAdapter into a UTF-8 JSON
 * request body, using the Gson instance's writer settings.
 */
package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class JsonRequestBodyConverter<T>(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val outputStreamWriter = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter = gson.newJsonWriter(outputStreamWriter)
        adapter.write(jsonWriter, value)
        // Closing the writer flushes the buffered characters of the OutputStreamWriter into the
        // buffer; without this step, the body could come out incomplete.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)
    }
}

package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** The answer of a JOWO log request, which the SDK does not read: it is only closed. */
class EmptyResponseCallback(val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}

/*
 * Handles the response to a report upload. Kind 0 runs the handling only if CrashGuard has not
 * disabled ReportLogger, and passes any throwable to CrashGuard; other kinds run it unguarded.
 */
package unnamed

import com.facebook.c0
import com.facebook.u
import org.json.JSONException

class ReportResponseHandler(
    val kind: Int,
    val validReports: List<IReport>
) : u {

    override fun a(response: c0) {
        when (kind) {
            0 -> {
                if (CrashGuard.isDisabled(ReportLogger::class.java)) {
                    return
                }
                try {
                    handleResponse(response)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ReportLogger::class.java, e)
                }
            }
            else -> handleResponse(response)
        }
    }

    private fun handleResponse(response: c0) {
        try {
            if (response.c == null) {
                val json = response.d
                // Reports are deleted by key only when c is null and d holds a true success flag;
                // a JSON error stops handling without rethrowing.
                if (json == null || !json.getBoolean("success")) {
                    return
                }
                for (report in validReports) {
                    Colors.deleteReport(report.key)
                }
            }
        } catch (e: JSONException) {
        }
    }
}

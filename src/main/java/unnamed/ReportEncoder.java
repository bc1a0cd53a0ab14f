package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The JOWO "report" header: package, time stamp and version name, Base64-encoded.
 */
public final class ReportEncoder {

    public static String encode(Object appContext, String timeStamp, String versionsName) {
        String report = ((Context) appContext).getPackageName() + "," + timeStamp + "," + versionsName;
        return Base64.encodeToString(report.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

/*
 * Static one-line wrappers that forward to Android framework calls on JobInfo.Builder,
 * VibrationEffect and Canvas, so callers reach these APIs through one class.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.VibrationEffect;

public abstract class ApiCompatHelpers {
    public static void setRequiresStorageNotLowCompat(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    public static VibrationEffect createShortVibration() {
        // One-shot vibration lasting 30 ms; an amplitude of -1 is the framework's
        // default-amplitude constant.
        return VibrationEffect.createOneShot(30L, -1);
    }

    public static void setRequiresBatteryNotLowCompat(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void clipCanvasOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }
}

/*
 * Wraps one long value in two roles. As a database function it reads the last metrics upload time
 * from a single-row table and returns it with the value in a TimeWindow. As a log message supplier
 * it turns the value into a string through one of two static calls, chosen by type (0 or any
 * other).
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ss.mediakit.downloader.AVMDLDownLoadTask;
import com.ss.mediakit.medialoader.AVMDLLog;

public final class LogUploadMetricsSupplier
    implements AVMDLLog.LogMessageSupplier, DatabaseFunction {

  public final long value;
  public final int type;

  public LogUploadMetricsSupplier(long value, int type) {
    this.type = type;
    this.value = value;
  }

  @Override
  public Object apply(Object input) {
    SQLiteDatabase db = (SQLiteDatabase) input;
    Cursor cursor =
         db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
    long value = this.value;
    try {
      cursor.moveToNext();
      long lastUploadMs = cursor.getLong(0);
      TimeWindow result = new TimeWindow(lastUploadMs, value);
      cursor.close();
      return result;
    } catch (Throwable throwable) {
      // The cursor is closed on the failure path too before the throwable is rethrown.
      cursor.close();
      throw throwable;
    }
  }

  @Override
  public String get() {
    switch (type) {
      case 0:
        return AVMDLDownLoadTask.a(value);

      default:
        return AVMDLDownLoadTask.d(value);
    }
  }
}

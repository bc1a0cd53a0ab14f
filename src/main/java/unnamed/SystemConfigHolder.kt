/*
 * Reads the system Resources configuration once, on first access of this object, and keeps that
 * reference.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

object SystemConfigHolder {
    val systemConfig: Configuration = Resources.getSystem().configuration
}

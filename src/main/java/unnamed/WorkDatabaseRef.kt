/*
 * Internal wrapper holding a single WorkManager WorkDatabase reference.
 */
package unnamed

import androidx.work.impl.WorkDatabase

internal class WorkDatabaseRef(val workDatabase: WorkDatabase)

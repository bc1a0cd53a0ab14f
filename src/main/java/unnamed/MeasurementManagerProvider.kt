package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context

import kotlin.jvm.internal.Lambda

/**
 * Each invoke builds a new MeasurementWrapper around MeasurementManager.get.
 */
class MeasurementManagerProvider(private val context: Context) :
    Lambda<MeasurementWrapper>(1), Function1<Context, MeasurementWrapper> {

    // The manager is built from the captured context, not the argument.
    override fun invoke(it: Context): MeasurementWrapper {
        val manager = MeasurementManager.get(this.context)
        return MeasurementWrapper(manager)
    }
}

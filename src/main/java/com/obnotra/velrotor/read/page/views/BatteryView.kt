package com.obnotra.velrotor.read.page.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A header or footer text of a page: the time and battery, the title or the page number. */
class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var battery = 100
        private set

    fun setBattery(battery: Int, time: String?) {
        this.battery = battery
        text = if (time == null) "$battery%" else "$time  $battery%"
    }
}

/*
 * Relays a checked-state change by kind: for 0 it updates the chip's checkable group and then
 * forwards to the chip's own listener, while any other kind records on an OptionDialog that some
 * option was checked.
 */
package unnamed

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

class ChipCheckListener(val owner: KeyEvent.Callback, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        when (kind) {
            0 -> {
                val o = this.owner as Chip
                val internalListener = o.onCheckedChangeListenerInternal
                if (internalListener != null) {
                    val b = (internalListener as ResultCallback3).target as CheckableGroup
                    // The group dispatches a change only when checkChip or uncheckChip returns
                    // true.
                    val reversed = if (checked) b.checkChip(o) else b.uncheckChip(o, b.selectionRequired)
                    if (reversed) {
                        b.dispatchCheckedChange()
                    }
                }
                val i: CompoundButton.OnCheckedChangeListener? = o.onCheckedChangeListener
                i?.onCheckedChanged(button, checked)
            }
            else -> {
                // Unchecking never clears anyChecked; once set it stays set.
                if (checked) (this.owner as OptionDialog).anyChecked = true
            }
        }
    }
}

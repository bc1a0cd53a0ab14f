package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.ChipGroup
import java.io.Serializable

/**
 * Chip selection state. The same fields also hold JSON settings (kind 1) and
 * database open settings (kind 2).
 */
@Suppress("UNCHECKED_CAST")
class ChipSelectionManager {
    @JvmField
    val kind: Int

    /**
     * Mapping of every chip managed by this manager to its ID
     */
    @JvmField
    val chipsById: Any

    /**
     * Holder for a set of checked ids. If singleSelection is true, at most one ID can be stored.
     */
    @JvmField
    val checkedIds: Serializable?

    /**
     * Whether at most one chip can be checked at a time.
     */
    @JvmField
    var singleSelection: Boolean = false

    @JvmField
    var selectionRequired: Boolean = false

    @JvmField
    var group: Any? = null

    /**
     * Only kinds other than 1 create the map and set that the chip methods cast to; on kind 1 or 2
     * those casts throw ClassCastException.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                val mode = DiscriminatorMode.POLYMORPHIC
                singleSelection = true
                // For kind 1, toString reads these fields as prettyPrintIndent,
                // classDiscriminator, explicitNulls, useAlternativeNames and
                // classDiscriminatorMode.
                chipsById = "    "
                checkedIds = "type"
                selectionRequired = true
                group = mode
            }

            else -> {
                chipsById = HashMap<Int, ViewBoundsHelper>()
                checkedIds = HashSet<Int>()
            }
        }
    }

    /**
     * Kind 2 stores open settings only, so the chip methods cannot be used on it.
     */
    constructor(
        context: Context,
        name: String?,
        callback: OpenHelperCallback,
        noBackupDirectory: Boolean,
        allowDataLoss: Boolean,
    ) {
        kind = 2
        chipsById = context
        checkedIds = name
        group = callback
        singleSelection = noBackupDirectory
        selectionRequired = allowDataLoss
    }

    fun checkChip(chip: ViewBoundsHelper): Boolean {
        val id = chip.getId()
        val checkedIds = this.checkedIds as HashSet<Int>
        // Re-checking an id that is already checked returns false and leaves the selection as it
        // is.
        if (checkedIds.contains(id)) {
            return false
        }
        // In single selection mode, the old chip is unchecked first so that at most one id is
        // stored. In other modes the lookup key is View.NO_ID.
        val previouslyCheckedChip = (chipsById as HashMap<*, *>).get(getSingleCheckedId()) as ViewBoundsHelper?
        if (previouslyCheckedChip != null) {
            // enforceMin is false so the previous chip is released even if it is the only one
            // checked.
            uncheckChip(previouslyCheckedChip, false)
        }
        val checkedIdsChanged = checkedIds.add(id)
        if (!chip.isChecked()) {
            chip.setChecked(true)
        }
        return checkedIdsChanged
    }

    /**
     * Unchecks the given chip and removes it from [checkedIds].
     *
     * @param chip        The chip to uncheck.
     * @param enforceMin  Whether the last checked chip has to stay checked.
     * @return True if the selection changed or false otherwise.
     */
    fun uncheckChip(chip: ViewBoundsHelper, enforceMin: Boolean): Boolean {
        val checkedIds = this.checkedIds as HashSet<Int>
        val isCheckedIdValid = checkedIds.contains(chip.getId())
        if (!isCheckedIdValid) {
            return false
        }
        // The last checked chip is forced back to checked because the view may already show it as
        // unchecked.
        if (enforceMin
            && (checkedIds.size == 1 && checkedIds.contains(chip.getId()))
        ) {
            chip.setChecked(true)
            return false
        }
        val checkedIdsChanged = checkedIds.remove(chip.getId())
        if (chip.isChecked()) {
            chip.setChecked(false)
        }
        return checkedIdsChanged
    }

    fun getCheckedChildIds(viewGroup: ViewGroup): ArrayList<Int> {
        // The result follows child order, not check order. Checked ids with no matching child chip
        // are left out.
        val checkedIds: HashSet<Int> = HashSet(this.checkedIds as HashSet<Int>)
        val checkedChildIds = ArrayList<Int>()
        for (i in 0 until viewGroup.getChildCount()) {
            val child: View = viewGroup.getChildAt(i)
            if (child is ViewBoundsHelper && checkedIds.contains(child.getId())) {
                checkedChildIds.add(child.getId())
            }
        }
        return checkedChildIds
    }

    /**
     * Returns the checked chip's id in single selection mode, or [View.NO_ID] if
     * the mode allows several selections or nothing is checked.
     */
    fun getSingleCheckedId(): Int {
        if (singleSelection) {
            val checkedIds = this.checkedIds as HashSet<Int>
            if (!checkedIds.isEmpty()) {
                // Single selection stores at most one id, so the first id is the only one.
                return checkedIds.iterator().next()
            }
        }
        return View.NO_ID
    }

    fun dispatchCheckedChange() {
        val group = this.group as Analytics?
        if (group != null) {
            val previousCheckedIds: HashSet<Int> = HashSet(checkedIds as HashSet<Int>)
            val chipGroup = group.target as ChipGroup
            val listener = chipGroup.g
            if (listener != null) {
                chipGroup.h.getCheckedChildIds(chipGroup)
                val listenerGroup = (listener as GroupCheckedStateListener).owner as ChipGroup
                if (listenerGroup.h.singleSelection) {
                    listenerGroup.getCheckedChipId()
                    throw NullPointerException()
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" +
                singleSelection + ", prettyPrintIndent='" + (chipsById as String) +
                "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" + (checkedIds as String) +
                "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + selectionRequired +
                ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" +
                (group as DiscriminatorMode) + ")"

            else -> super.toString()
        }
    }
}

package unnamed

import android.widget.EditText

/**
 * The clear-text end icon of a Material text field (internal to the served library; ClickHandler3's
 * kind 4 is its click): the field it clears and the icon's state refresh.
 */
interface ClearTextHelper {
    val editText: EditText?

    fun updateIconState()
}

/** The password-toggle end icon of a Material text field (ClickHandler3's kind 16 is its click). */
interface PasswordToggleHelper {
    val editText: EditText?

    fun updateIconState()
}

package unnamed

import android.app.Activity

/**
 * The screen that offers a downloaded update's install; it is not in the tree. ClickHandler3's
 * kind 1 is its install button.
 */
abstract class UpdatePromptActivity : Activity()

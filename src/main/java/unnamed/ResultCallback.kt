package unnamed

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback that takes the result untyped (CallbackAdapter2's sign-in kinds). */
interface ResultCallback : ActivityResultCallback<Any?>

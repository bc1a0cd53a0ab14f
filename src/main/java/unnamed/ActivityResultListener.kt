package unnamed

import androidx.fragment.app.Fragment
import java.util.ArrayDeque

/** Takes an activity result untyped (DelegateHolder: a fragment host's results). */
fun interface ActivityResultListener {
    fun onActivityResult(result: Any?)
}

/** A started activity whose result a fragment waits for: the fragment's who and its request code. */
class LaunchedFragmentRecord(@JvmField val who: String, @JvmField val requestCode: Int)

/**
 * The fragments of a host that started activities for a result, oldest first, and its fragments by
 * who (FragmentManager keeps both private; DelegateHolder delivers results through this).
 */
class LaunchedFragmentHost {
    @JvmField
    val launchedFragments = ArrayDeque<LaunchedFragmentRecord>()

    private val fragments = HashMap<String, Fragment>()

    fun add(who: String, fragment: Fragment) {
        fragments[who] = fragment
    }

    fun findFragmentByWho(who: String): Fragment? = fragments[who]
}

package unnamed

import android.view.View

/** Default for LocalView: fails because no view was provided. */
internal object LocalViewProvider : ()-> View{
    /**
     * This is reached only when no view was provided, and it never yields a view.
     */
    override fun invoke(): View = CompositionLocalDefaults.noLocalProvidedFor("LocalView")
}

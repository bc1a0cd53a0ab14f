/*
 * Lets the content-commit code set a link URI and extras and then build a ContentInfoCompat the
 * same way whichever implementation it holds. PlatformContentBuilder forwards each setter straight
 * into a live ContentInfoCompat.Builder. LegacyContentBuilder only stores the values and creates
 * that builder inside build(), so its clip and source fields must be assigned before build() is
 * called.
 */
package unnamed

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

/**
 * Builds the content a keyboard commits (CallbackAdapter2.onCommitContent), as androidx.core's
 * ContentInfoCompat.Builder does: the platform builder from API 31, a plain holder before it.
 */
interface ContentBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}

class PlatformContentBuilder(clip: ClipData, source: Int) : ContentBuilder {
    private val builder = ContentInfoCompat.Builder(clip, source)

    override fun setLinkUri(uri: Uri?) {
        builder.setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder.build()
}

class LegacyContentBuilder : ContentBuilder {
    @JvmField
    var clip: ClipData? = null

    @JvmField
    var source = 0

    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * clip must have been assigned before this call; a clip still null throws here.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}

/*
 * Implements several small interfaces in one class, and each method answers its own interface on
 * its own: building a PlatformOpenHelper from a configuration, mapping indexes to up values,
 * creating ciphers, pointing media extractors and retrievers at file descriptors, and dispatching
 * samples along a chain. The instance methods share no state. The companion adds a lazily created
 * shared instance, two fixed instances, and two load-error helpers: one returns a RetryDecision
 * for certain HTTP failures, the other a retry delay.
 */
package unnamed

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor

import dramerex.up

import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.Loader

import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.math.min

class MediaPlaybackHelper : SourceFactory, ItemProvider, SignalHandler, TypeProvider,
    CipherFactory, MediaSourceSetter, SampleWriter {
    override fun createSource(configuration: ChipSelectionManager): DatabaseOpenHelper {
        // Each configuration field is cast to the type the helper needs, so a field holding
        // anything else throws ClassCastException.
        return PlatformOpenHelper(
            configuration.checkedIds as Context,
            configuration.chipsById as String,
            configuration.group as ViewBoundsHelper,
            configuration.singleSelection,
            configuration.selectionRequired
        )
    }

    override fun getItem(index: Int): up {
        // Only index 1 maps to COLLECTED_BIDDING_SIGNAL; 0 and every other index, including
        // negatives, give UNKNOWN.
        return when (index) {
            0 -> up.UNKNOWN
            1 -> up.COLLECTED_BIDDING_SIGNAL
            else -> up.UNKNOWN
        }
    }

    override fun handleSignal(node: ChainNodeBase) {}

    override fun getType(): Int {
        return 8
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(transformation: String, provider: Provider?): Any {
        // With no provider, the lookup goes through the installed providers. Either call throws if
        // the transformation is unknown or its padding is unsupported.
        return if (provider == null) Cipher.getInstance(transformation) else Cipher.getInstance(
            transformation, provider
        )
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // source must be a ParcelFileDescriptor or the cast throws, and only its raw file
        // descriptor is passed on.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun writeSample(
        loadData: ActionTarget,
        presentationTimeUs: Long,
        reader: ListOwner,
        bytesToWrite: Int,
        allowDecodeOnly: Boolean
    ) {
        val chain = loadData.chain
        // Converts presentationTimeUs to the outer chain's local position, then dispatches with
        // HIT_SOURCE, the reader, a fixed 1 and the decode flag.
        chain.outer.dispatchHit(
            GraphLink.HIT_SOURCE,
            chain.outer.toLocalPosition(presentationTimeUs),
            reader,
            1,
            allowDecodeOnly
        )
    }

    override fun isSkippable(loadData: ActionTarget): Boolean {
        val config = loadData.semanticsConfig()
        // A node with no config counts as skippable; only a present config with blocking set makes
        // this false.
        return !(config != null && config.blocking)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    fun mapErrorType(errorType: Int): Int {
        // Error type 7 becomes 6; every other value, including 0 and negatives, becomes 3.
        return if (errorType == 7) 6 else 3
    }

    companion object {
        @JvmField
        var sharedInstance: MediaPlaybackHelper? = null

        @JvmField
        val DEFAULT_INSTANCE: MediaPlaybackHelper = MediaPlaybackHelper()

        @JvmField
        val LEGACY_INSTANCE: MediaPlaybackHelper = MediaPlaybackHelper()

        @JvmStatic
        fun getInstance(): MediaPlaybackHelper {
            // The outer check skips locking once the instance exists. The check inside the lock
            // stops two threads that both saw null from each creating one.
            if (sharedInstance == null) {
                synchronized(MediaPlaybackHelper::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = MediaPlaybackHelper()
                    }
                }
            }
            return sharedInstance!!
        }

        @JvmStatic
        fun isNotClassFile(path: OkioPath): Boolean {
            // The suffix check is case sensitive, so a name ending in ".CLASS" still passes.
            return !path.name().endsWith(".class")
        }

        @JvmStatic
        fun getRetryInfo(range: TimeRange, holder: MixedTaskHolder): RetryDecision? {
            // holder.payload must be an IOException or the cast throws; any other IOException type
            // returns null.
            val error = holder.payload as IOException
            if (error is HttpDataSource.InvalidResponseCodeException) {
                val responseCode = error.responseCode
                // Only these six codes qualify, and only when start minus end exceeds 1: start 5
                // and end 2 give 3 and return the decision, while start 2 and end 5 give -3 and
                // return null.
                if ((responseCode == 403
                            || responseCode == 404
                            || responseCode == 410
                            || responseCode == 416
                            || responseCode == 500
                            || responseCode == 503)
                    && range.start - range.end > 1
                ) {
                    return RetryDecision(2, 60000L)
                }
            }
            return null
        }

        @JvmStatic
        fun getRetryDelayMs(holder: MixedTaskHolder): Long {
            val exception = holder.payload as IOException
            // These error types give C.TIME_UNSET. Any other error waits (value - 1) seconds,
            // capped at 5000 ms: value 3 gives 2000, value 8 gives 5000 and value 1 gives 0.
            return if ((exception is ParserException
                        || exception is FileNotFoundException
                        || exception is HttpDataSource.CleartextNotPermittedException
                        || exception is Loader.UnexpectedLoaderException
                        || DataSourceException.isCausedByPositionOutOfRange(exception))
            ) C.TIME_UNSET else min((holder.value - 1) * 1000, 5000).toLong()
        }
    }
}

/*
 * Collects lowercased text from Android view trees and tests it against keyword lists, next to
 * several small unrelated callbacks: an image cross-fade, byte-to-ByteBuffer conversion, metadata
 * decoder choice by MIME type, fixed speculative-loading parameters, response-body closing and a
 * bundle filter. collectViewIndicators reads one view's own strings, collectDescendantTexts
 * gathers its siblings' texts through defaultInstance, and matchesKeywords looks for key
 * substrings in such a list. registerFocusListener keeps one FocusChangeObserver per activity hash
 * in a shared map. The view-text methods return null or false when dv0.b is true and pass any
 * Throwable to dv0.a.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.InvocationHandler
import java.nio.ByteBuffer
import java.util.Locale
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface

class ViewTextCollector :
  TransitionHandler,
  SuccessContinuation<Bundle?, Bundle?>,
  BytesConverter,
  DecoderSelector,
  SpeculativeLoadingParametersBoundaryInterface,
  BodyConsumer {

  // Cross-fades from the current image (or a transparent one) to the new drawable.
  override fun transition(current: Any, target: ImageTarget): Boolean {
    // The cast throws ClassCastException if the loaded resource is not a Drawable.
    val drawable = current as Drawable
    val imageView: ImageView = target.imageView
    val previous: Drawable? = imageView.drawable
    // A transparent ColorDrawable stands in when the view is empty, so the TransitionDrawable
    // always has two layers.
    val start: Drawable = previous ?: ColorDrawable(0)
    val crossFade = TransitionDrawable(arrayOf(start, drawable))
    // With cross-fade off, the first layer stays fully drawn while the new one fades in over it.
    crossFade.setCrossFadeEnabled(false)
    // Duration is in milliseconds.
    crossFade.startTransition(300)
    imageView.setImageDrawable(crossFade)
    return true
  }

  override fun dataClass(): Class<*> = ByteBuffer::class.java

  /**
   * ByteBuffer.wrap shares the array rather than copying it, matching the ByteBuffer class
   * reported by dataClass.
   */
  override fun convert(bytes: ByteArray): Any = ByteBuffer.wrap(bytes)

  /**
   * Only the five MIME types accepted by isMetadataMimeType get a decoder. A null or any other
   * type throws IllegalArgumentException, so callers can check isMetadataMimeType first.
   */
  fun createDecoder(format: BoxPayload): BillingReflection {
    val mimeType: String? = format.mimeType
    if (mimeType != null) {
      when (mimeType) {
        "application/id3" -> return Id3MetadataDecoder(null)
        "application/x-emsg" -> return BinaryMetadataDecoder(1)
        "application/x-scte35" -> return Scte35MetadataDecoder()
        "application/x-icy" -> return IcyMetadataDecoder()
        "application/vnd.dvb.ait" -> return BinaryMetadataDecoder(0)
      }
    }
    throw IllegalArgumentException("Attempted to create decoder for" + " unsupported MIME type: " + mimeType)
  }

  /**
   * The speculative-loading parameters are fixed: no extra headers, no No-Vary-Search data (128)
   * and JavaScript disabled (159).
   */
  override fun getAdditionalHeaders(): Map<String, String> = HashMap()

  override fun getNoVarySearchData(): InvocationHandler? = null

  /**
   * Recursively flattens a view subtree into lowercased strings. For example, a TextView showing
   * "Buy Now" yields ["buy now"], and a layout holding two such views yields both strings in child
   * order.
   */
  fun collectTextsFromView(view: View): ArrayList<String>? {
    if (dv0.b(this)) return null
    try {
      val result = ArrayList<String>()

      // EditText must be tested before TextView because it is a TextView subclass. Input fields
      // therefore always give an empty list.
      when (view) {
        is EditText -> return result  // Skip EditText fields
        is TextView -> {               // Handle TextViews
          val text: String = view.text.toString()
          // Only texts of 1 to 99 characters are kept. An empty or 100-character text falls
          // through and returns an empty list.
          if (text.isNotEmpty() && text.length < TEXT_LENGTH_LIMIT) {
            result.add(text.lowercase(Locale.getDefault()))
            return result
          }
        }
        else -> {                      // Recursively process child views
          val children: List<View> = ListenerExtractor.status(view)
          for (child in children) {
            val childTexts: List<String>? = collectTextsFromView(child)
            result.addAll(childTexts!!)
          }
        }
      }
      return result
    } catch (e: Throwable) {
      // Any failure, including one thrown in a child call, is handed to dv0.a and the method
      // returns null.
      dv0.a(this, e)
    }
    return null
  }

  override fun isJavaScriptEnabled(): Boolean = false

  fun isMetadataMimeType(format: BoxPayload): Boolean {
    val mimeType: String? = format.mimeType
    return ("application/id3" == mimeType ||
        "application/x-emsg" == mimeType ||
        "application/x-scte35" == mimeType ||
        "application/x-icy" == mimeType ||
        "application/vnd.dvb.ait" == mimeType)
  }

  /**
   * Closes the body to release its connection and returns Unit as the result.
   */
  override fun consume(body: Any): Any {
    (body as ResponseBody).close()
    return Unit
  }

  /**
   * A bundle carrying the "google.messenger" key becomes a null result. Any other bundle, and null
   * itself, is passed on unchanged.
   */
  override fun then(bundle: Bundle?): Task<Bundle?> {
    MessengerRpc.counter
    if (bundle != null && bundle.containsKey("google.messenger")) {
      return Tasks.forResult(null)
    }
    return Tasks.forResult(bundle)
  }

  companion object {
    /**
     * Texts must be strictly shorter than this (at most 99 characters), while indicators may be up
     * to MAX_INDICATOR_LENGTH inclusive (100).
     */
    private const val TEXT_LENGTH_LIMIT: Int = 100
    private const val MAX_INDICATOR_LENGTH = 100

    /**
     * The static helpers below use only defaultInstance.
     */
    @JvmField
    val defaultInstance: ViewTextCollector = ViewTextCollector()
    @JvmField
    val secondaryInstance: ViewTextCollector = ViewTextCollector()
    @JvmField
    val tertiaryInstance: ViewTextCollector = ViewTextCollector()
    @JvmField
    val quaternaryInstance: ViewTextCollector = ViewTextCollector()

    @JvmStatic
    fun registerFocusListener(activity: Activity) {
      // Observers are keyed by activity.hashCode(), so calling this again for the same activity
      // reuses its observer.
      val key = activity.hashCode()
      var observers: MutableMap<Int, FocusChangeObserver>? = null
      if (!dv0.b(FocusChangeObserver::class.java)) {
        try {
          observers = FocusChangeObserver.observers
        } catch (e: Throwable) {
          dv0.a(FocusChangeObserver::class.java, e)
        }
      }
      var observer = observers!![key]
      if (observer == null) {
        observer = FocusChangeObserver(activity)
        observers[key] = observer
      }
      if (!dv0.b(FocusChangeObserver::class.java)) {
        try {
          if (!dv0.b(observer)) {
            try {
              // Attach the focus listener only once per observer
              if (!observer.isTracking.getAndSet(true)) {
                val rootView: View? = ActivityViews.rootViewOf(observer.activityReference.get() as Activity?)
                if (rootView != null) {
                  val viewTreeObserver = rootView.viewTreeObserver
                  // Listeners can be added only to a live ViewTreeObserver, so a dead one is
                  // skipped.
                  if (viewTreeObserver.isAlive) {
                    viewTreeObserver.addOnGlobalFocusChangeListener(observer)
                  }
                }
              }
            } catch (e: Throwable) {
              dv0.a(observer, e)
            }
          }
        } catch (e: Throwable) {
          dv0.a(FocusChangeObserver::class.java, e)
        }
      }
    }

    @JvmStatic
    fun normalizeParameter(key: String, value: String, result: HashMap<String, String>) {
      // Touches the observer registry so its class is initialized
      FocusChangeObserver.observers
      // Stores the normalized value under key, replacing any earlier entry. Keys other than r3 to
      // r6 are stored unchanged.
      var processedValue = value
      when(key) {
        "r4" -> {
          // Removes every character outside a to z, uppercase included. For example, "Hello
          // World2" becomes "elloorld".
          processedValue = value.replace("[^a-z]+".toRegex(), "")
        }
        "r5" -> {
          processedValue = value.replace("[^a-z]+".toRegex(), "")
        }
        "r6" -> {
          if (value.contains("-")) {
            // Keeps the part before the first hyphen, so "en-US" becomes "en".
            processedValue = value.split("-".toRegex()).toTypedArray()[0]
          }
        }
        "r3" -> {
          // Matching is case-sensitive: "male" or "ge..." maps to "m", but "Male" maps to "f".
          processedValue = if (value.startsWith("m") ||
            value.startsWith("b") ||
            value.startsWith("ge")) {
            "m"
          } else {
            "f"
          }
        }
      }
      result[key] = processedValue
    }

    @JvmStatic
    fun collectDescendantTexts(view: View): ArrayList<String>? {
      if (dv0.b(ViewTextCollector::class.java)) return null
      try {
        val result = ArrayList<String>()

        // Collect from the other children of the view's parent
        val parentView: ViewGroup = ListenerExtractor.parentGroupOf(view) ?: return result
        val siblings: List<View> = ListenerExtractor.status(parentView)

        for (siblingView in siblings) {
          // Exclude the current view itself
          if (view === siblingView) continue
          val texts: ArrayList<String>? = defaultInstance.collectTextsFromView(siblingView)
          result.addAll(texts!!)
        }
        return result
      } catch (e: Throwable) {
        dv0.a(ViewTextCollector::class.java, e)
      }
      return null
    }

    @JvmStatic
    fun createDefaultPadding(padding: Int, flags: Int): SpacingItemDecoration {
      val scaledPadding: Int = DensityUtils.toPixels(padding.toFloat()).toInt()
      val defaultPaddingTopBottom: Int = DensityUtils.toPixels(0.0f).toInt()
      var defaultPaddingRight = 14
      // Flag bit 4 zeroes the left inset and bit 8 zeroes the right one. For example, flags 12
      // gives 0 and 0, and flags 0 gives 14 and 14, before the pixel conversion.
      val defaultPaddingLeft = if (flags and 4 != 0) 0 else 14
      if (flags and 8 != 0) {
        defaultPaddingRight = 0
      }
      return SpacingItemDecoration(
        scaledPadding,
        defaultPaddingTopBottom,
        DensityUtils.toPixels(defaultPaddingLeft.toFloat()).toInt(),
        DensityUtils.toPixels(defaultPaddingRight.toFloat()).toInt()
      )
    }

    @JvmStatic
    fun collectViewIndicators(view: View): ArrayList<String>? {
      if (dv0.b(ViewTextCollector::class.java)) return null
      try {
        val result = ArrayList<String>()

        // Add view text
        val viewText: String = ListenerExtractor.textOf(view)
        result.add(viewText)

        // Add view tag
        val tag: Any? = view.tag
        tag?.let { result.add(it.toString()) }

        // Add view content description
        val description = view.contentDescription
        description?.let { result.add(it.toString()) }

        // Add the resource entry name of the view id
        try {
          // getResourceName returns "package:type/entry", so "com.app:id/login_button" yields
          // "login_button". An id without a resource name is skipped by the NotFoundException
          // catch.
          if (view.id != View.NO_ID) {
            val resourceName: String = view.resources.getResourceName(view.id)
            val parts: Array<String> =
                resourceName.split("/".toRegex()).toTypedArray()
            if (parts.size == 2) result.add(parts[1])
          }
        } catch (e: Resources.NotFoundException) {
          // Do nothing
        }

        // Handle valid strings only
        val constraints = ArrayList<String>()
        for (str in result) {
          // The filter runs on the gathered text, tag, description and id name alike. Entries that
          // are empty or longer than 100 characters are dropped, and the rest are lowercased.
          if (!str.isEmpty() && str.length <= MAX_INDICATOR_LENGTH) {
            constraints.add(str.lowercase(Locale.getDefault()))
          }
        }
        return constraints
      } catch (e: Throwable) {
        dv0.a(ViewTextCollector::class.java, e)
      }
      return null
    }

    @JvmStatic
    fun matchesKeywords(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
      if (dv0.b(ViewTextCollector::class.java)) return false
      try {
        for (str in indicators) {
          if (dv0.b(defaultInstance)) continue
          try {
            for (key in keys) {
              if (str.contains(key)) return true
            }
          } catch (e: Throwable) {
            dv0.a(defaultInstance, e)
          }
        }
      } catch (e: Throwable) {
        dv0.a(ViewTextCollector::class.java, e)
        return false
      }
      return false
    }
  }
}

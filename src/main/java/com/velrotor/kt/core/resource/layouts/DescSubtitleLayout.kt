/*
 * Shows timed subtitle lines as child views on top of this layout. loadSubtitle fetches a JSON
 * document on an IO coroutine, parses it with Gson and, back on the main thread, stores the
 * entries both in this view and in a URL-keyed cache shared by all instances. The caller then
 * pushes playback time through updateCurrentTime, which picks the matching entry and rebuilds one
 * positioned view per line. Detaching cancels any load and clears entries and views, so a
 * reattached view needs loadSubtitle again.
 */
package com.velrotor.kt.core.resource.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.velrotor.kt.core.resource.widgets.VerticalTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import com.velrotor.kt.core.R
import com.velrotor.kt.core.network.mscommon.StaticResourceNetworkApi
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.log.LogUtils

@Keep
class DescSubtitleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    /**
     * A direction of "vertical" or "horizontal" picks the view type, and any other value drops the
     * line; a margin of zero or less means a fixed default anchor is used.
     */
    data class SubtitleLine(
        @SerializedName("text") val text: String,
        @SerializedName("marginTop") val marginTop: Int,
        @SerializedName("marginLeft") val marginLeft: Int,
        @SerializedName("direction") val direction: String
    )
    
    /**
     * An entry with either time null is never matched by findSubtitleForTime.
     */
    data class SubtitleEntry(
        @SerializedName("startTime") val startTime: Long?,
        @SerializedName("endTime") val endTime: Long?,
        @SerializedName("lines") val lines: List<SubtitleLine>
    )
    
    data class SubtitleResponse(
        @SerializedName("subtitles") val subtitles: List<SubtitleEntry>
    )
    /**
     * Holds only the views this class added, so clearing removes them without touching other
     * children.
     */
    private val subtitleViews = mutableListOf<View>()
    private var subtitleEntries: List<SubtitleEntry> = emptyList()
    private var loadJob: Job? = null
    /**
     * Set by the attach and detach callbacks; it gates both updateCurrentTime and whether a
     * finished load is stored.
     */
    private var isAttachedToWindow = false
    private fun clearSubtitleViews() {
        subtitleViews.forEach { view -> removeView(view) }
        subtitleViews.clear()
    }
    private fun createHorizontalSubtitleView(line: SubtitleLine): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.core_desc_subtitle_horizontal_view, this, false
        ) as TextView
        view.text = line.text
        view.gravity = Gravity.END
        return view
    }
    private fun createSubtitleView(line: SubtitleLine): View? {
        return when (line.direction.orEmpty().lowercase()) {
            "vertical" -> createVerticalSubtitleView(line)
            "horizontal" -> createHorizontalSubtitleView(line)
            else -> null
        }
    }
    private fun createVerticalSubtitleView(line: SubtitleLine): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            R.layout.core_desc_subtitle_vertical_view, this, false
        ) as VerticalTextView
        view.text = line.text
        return view
    }
    private fun findSubtitleForTime(currentTimeMs: Long): SubtitleEntry? {
        // The range is inclusive at both ends, so an entry spanning 1000..2000 still matches at
        // 2000; when entries overlap, the first one in list order wins.
        return subtitleEntries.find { subtitle ->
            val start = subtitle.startTime ?: return@find false
            val end = subtitle.endTime ?: return@find false
            currentTimeMs in start..end
        }
    }
    private fun updateSubtitleViews(subtitle: SubtitleEntry) {
        // Every call discards and re-inflates all line views, even when the entry is the same as
        // on the last tick.
        clearSubtitleViews()
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom
        subtitle.lines.orEmpty().forEach { line ->
            val view = createSubtitleView(line) ?: return@forEach
            // Measures against the padded size so the margin limits below can use the real view
            // size.
            view.measure(
                MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST)
            )
            val viewWidth = view.measuredWidth
            val viewHeight = view.measuredHeight
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // With no left margin the view is pinned to the right edge, using 50 px for vertical
            // lines and 30 px on both sides for horizontal ones.
            if (line.marginLeft <= 0) {
                params.addRule(ALIGN_PARENT_RIGHT)
                if (line.direction == "vertical") params.rightMargin = 50
                else {
                    params.rightMargin = 30
                    params.leftMargin = 30
                }
            } else {
                val maxLeftMargin = availableWidth - viewWidth
                // Clamps the margin so the view stays inside; with availableWidth 1000, viewWidth
                // 300 and marginLeft 900 it becomes 700. A view wider than the space gives a
                // negative limit, and so a negative margin.
                params.leftMargin = line.marginLeft.coerceAtMost(maxLeftMargin)
            }
            // With no top margin, vertical lines sit 50 px below the top, while horizontal lines
            // are centred 250 px above the bottom.
            if (line.marginTop <= 0) {
                if (line.direction == "vertical") {
                    params.addRule(ALIGN_PARENT_TOP)
                    params.topMargin = 50
                } else {
                    params.addRule(ALIGN_PARENT_BOTTOM)
                    params.addRule(CENTER_HORIZONTAL)
                    params.bottomMargin = 250
                }
            } else {
                val maxTopMargin = availableHeight - viewHeight
                params.topMargin = line.marginTop.coerceAtMost(maxTopMargin)
            }
            view.layoutParams = params
            addView(view)
            subtitleViews.add(view)
        }
    }
    fun loadSubtitle(url: String?) {
        LogUtils.d("loadSubDescTitle", url)
        // A null or empty URL leaves the current entries as they were.
        if (url.isNullOrEmpty()) return
        subtitleCache[url]?.let { cachedEntries ->
            loadJob?.cancel()
            subtitleEntries = cachedEntries
            return
        }
        // Clears the old entries first, so the previous URL's lines don't show while the new one
        // loads.
        subtitleEntries = emptyList()
        loadJob?.cancel()
        
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                // Bounds the fetch to 10 seconds; a timeout throws, is caught below and leaves the
                // entries empty.
                val content = withTimeout(10000L) {
                    val request = Request.Builder().url(url).build()
                    val response = StaticResourceNetworkApi.INSTANCE.okHttpClient.newCall(request).execute()
                    response.use {
                        // A non-2xx status or a missing body is turned into an exception and
                        // handled by the catch below.
                        if (!it.isSuccessful) throw Exception("HTTP ${it.code}: ${it.message}")
                        it.body?.string() ?: throw Exception("Empty response body")
                    }
                }
                LogUtils.d("loadSubDescTitle-content", "loadSubtitle content=$content")
                // Malformed JSON throws here and is caught. Gson can leave non-null Kotlin fields
                // null, which is why the lists are read with orEmpty.
                val response = gson.fromJson(content, SubtitleResponse::class.java)
                LogUtils.d("loadSubDescTitle-json", JsonUtils.toJson(response))
                withContext(Dispatchers.Main) {
                    // A load that finishes after detach is thrown away and not cached.
                    if (isAttachedToWindow) {
                        val entries = response.subtitles.orEmpty()
                        subtitleEntries = entries
                        subtitleCache[url] = entries
                        trimCache()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindow = true
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttachedToWindow = false
        // Cancelling here keeps a late result from being applied to a detached view.
        loadJob?.cancel()
        loadJob = null
        // Reset state
        subtitleEntries = emptyList()
        clearSubtitleViews()
    }
    fun updateCurrentTime(currentTimeMs: Long) {
        // The caller must call this on the main thread, because it adds and removes views.
        if (!isAttachedToWindow) return
        val currentSubtitle = findSubtitleForTime(currentTimeMs)
        if (currentSubtitle != null) {
            updateSubtitleViews(currentSubtitle)
        } else {
            // Between entries no lines are shown.
            clearSubtitleViews()
        }
    }
    companion object {
        private val gson = Gson()
        /**
         * Shared across instances and written only from the main thread, after a load finishes.
         */
        private val subtitleCache = ConcurrentHashMap<String, List<SubtitleEntry>>()
        private const val MAX_CACHE_SIZE = 100
        // Drops the oldest-iterated keys once the cache grows past its limit
        private fun trimCache() {
            // ConcurrentHashMap keys are not kept in insertion order, so the keys removed are just
            // those that come first in iteration; at 103 entries, 3 are removed.
            if (subtitleCache.size > MAX_CACHE_SIZE) {
                val keysToRemove = subtitleCache.keys.take(subtitleCache.size - MAX_CACHE_SIZE)
                keysToRemove.forEach { subtitleCache.remove(it) }
            }
        }
    }
}

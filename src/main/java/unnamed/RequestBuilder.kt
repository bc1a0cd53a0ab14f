/*
 * Collects ad request targeting data for one ad unit in mutable fields. Each setter updates its
 * field and then returns whatever the subclass's build returns, so chained calls continue on that
 * object. Keywords, custom targets and custom params keep insertion order. Category exclusions and
 * neighboring URLs are unordered hash sets.
 */
package unnamed

import dramerex.mt0
import android.os.Build
import android.os.Bundle

abstract class RequestBuilder constructor(val adUnitId: String) {
    // ==================================================================================
    // 广告请求属性
    // ==================================================================================

    /** 内容URL */
    var contentUrl: String? = null

    /** 页面URL */
    var pageUrl: String? = null

    /** 关键词列表 */
    val keywords: MutableSet<String> = LinkedHashSet()

    /** 自定义目标参数 */
    val customTargets: MutableMap<String, Any> = LinkedHashMap()

    /** 额外参数 */
    var extras: Bundle = Bundle()

    /** 类别排除列表 */
    val categoryExclusions: MutableSet<String> = HashSet()

    /** 相邻内容URL列表 */
    val neighboringContentUrls: MutableSet<String> = HashSet()

    /** 自定义参数 */
    val customParams: MutableMap<String, Any> = LinkedHashMap()

    // ==================================================================================
    // 内部方法
    // ==================================================================================

    /**
     * 构建广告请求，由子类实现
     */
    abstract fun build(): RequestBuilder

    // ==================================================================================
    // 配置方法
    // ==================================================================================

    /**
     * 设置额外参数
     *
     * @param extraBundle 额外参数包
     *
     * @return 当前构造器实例，支持链式调用
     */
    fun setExtras(extraBundle: Bundle): RequestBuilder {
        // From API 26 the bundle is deep-copied, so the caller's later edits do not reach this
        // request. Below API 26 the caller's own bundle is stored and shared.
        val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            extraBundle.deepCopy()
        } else {
            extraBundle
        }
        // Replaces the earlier extras entirely instead of merging them.
        this.extras = bundle
        // Each setter call also runs the subclass's build step.
        return build()
    }

    /**
     * 设置相邻内容URL列表，空URL会被跳过
     *
     * @param neighboringContentUrls URL集合
     *
     * @return 当前构造器实例，支持链式调用
     */
    fun setNeighboringContentUrls(neighboringContentUrls: Set<String>): RequestBuilder {
        val urls = this.neighboringContentUrls
        // Clearing first makes this a replacement, not a merge, so passing an empty set removes
        // all stored URLs.
        urls.clear()

        for (url in neighboringContentUrls) {
            if (url.isEmpty()) {
                // An empty URL is skipped without stopping the loop, so the remaining URLs are
                // still copied.
                mt0.c("Neighboring content URL should not be empty.", null)
                continue
            }
            urls.add(url)
        }
        return build()
    }
}

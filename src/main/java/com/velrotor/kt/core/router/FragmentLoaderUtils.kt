/*
 * Creates Fragments by asking ARouter to navigate to a route and, if that throws or yields no
 * Fragment, reflectively instantiating the given class name instead. Batch loading runs each
 * FragmentConfig through the same path, so one failed config throws for the whole batch.
 */
package com.velrotor.kt.core.router

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Fragment 加载工具
 * 统一处理 Fragment 加载逻辑
 */
object FragmentLoaderUtils {

    const val TAG = "FragmentLoaderUtils"

    /**
     * 通过路由获取 Fragment，失败时自动降级到反射方式
     * @param routePath 路由路径
     * @param fragmentClassName Fragment完整类名
     * @param fragmentName Fragment显示名称，用于日志
     * @return Fragment 实例
     * @throws IllegalStateException 路由和反射方式都失败时抛出
     */
    fun getFragmentWithFallback(
        routePath: String,
        fragmentClassName: String,
        fragmentName: String = fragmentClassName.substringAfterLast('.')
    ): Fragment {
        // 先尝试 ARouter 方式
        try {
            // The safe cast turns a non-Fragment result into null, which then reaches the
            // reflection fallback just as an exception does.
            val fragment = ARouter.getInstance()
                .build(routePath)
                .navigation() as? Fragment
            if (fragment != null) {
                LogUtils.d(TAG, "$fragmentName 通过 ARouter 加载成功")
                return fragment
            }
        } catch (e: Exception) {
            // The error is only logged, so control falls through to reflection.
            LogUtils.e(TAG, "$fragmentName ARouter 加载失败: $routePath", e)
        }
        
        // 降级到反射方式
        LogUtils.w(TAG, "$fragmentName ARouter 返回 null，尝试反射创建: $fragmentClassName")
        return try {
            val clazz = Class.forName(fragmentClassName)
            // This needs an accessible no-argument constructor; a class that is not a Fragment
            // fails the cast, and the catch below handles that.
            val fragment = clazz.newInstance() as Fragment
            LogUtils.d(TAG, "$fragmentName 反射创建成功")
            fragment
        } catch (e: Exception) {
            LogUtils.e(TAG, "$fragmentName 反射创建也失败: $fragmentClassName", e)
            throw IllegalStateException(
                "$fragmentName 加载失败 (路由: $routePath, 类名: $fragmentClassName)",
                e
            )
        }
    }

    /**
     * Fragment 配置数据类
     */
    data class FragmentConfig(
        val routePath: String,
        val className: String,
        val name: String = className.substringAfterLast('.')
    )

    /**
     * 批量加载 Fragment（使用配置对象）
     * @param configs Fragment 配置列表
     * @return Fragment 列表，顺序与配置一致
     */
    fun loadFragments(vararg configs: FragmentConfig): List<Fragment> {
        /**
         * Results keep argument order, and no configs gives an empty list.
         */
        return configs.map { config ->
            getFragmentWithFallback(config.routePath, config.className, config.name)
        }
    }
}

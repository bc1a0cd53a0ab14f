/*
 * Keeps the signed-in user's token and account id in SharedPreferences through SPUtils, and holds
 * a fixed list of API paths whose requests may go out without a token. Callers store both values
 * with saveUserToken after sign-in, read them through the getters, and remove both keys with
 * clearUserToken. Every getter reads storage again, so this object caches neither value.
 * shouldSkipToken matches a path by substring, while isSkipTokenPath needs an exact match.
 */
package com.velrotor.kt.core.network.mscommon

import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Token管理器
 * 用于统一管理接口请求中需要跳过token的路径
 */
object TokenManager {

    const val TAG = "TokenManager"

    // Pangle支持标记
    var pangleSupportFlag: Int = 0

    // 需要跳过token的接口路径列表
    private val skipTokenPaths: Array<String> = arrayOf(
        "api/setting/sys_config",
        "api/user/login",
        "api/account/sign_in",
        "api/main/tv_categories"
    )

    /**
     * 判断接口路径是否需要跳过token
     * @param url 完整的接口路径或相对路径
     * @return true表示需要跳过token，false表示需要添加token
     */
    fun shouldSkipToken(url: String): Boolean {
        return skipTokenPaths.any { skipPath ->
            url.contains(skipPath, ignoreCase = true)
        }
    }

    /**
     * 保存用户token和accountId
     * @param token 用户token
     * @param accountId 用户accountId
     */
    fun saveUserToken(token: String, accountId: String) {
        // An empty token is not written, so any token saved earlier stays in place. The token and
        // the account id are checked and stored independently of each other.
        if (token.isNotEmpty()) {
            SPUtils.putString("sp_key_user_token", token)
            LogUtils.d(TAG, "用户token已保存")
        }
        if (accountId.isNotEmpty()) {
            // A non-empty account id is stored and also set as the user_account_id user property
            // in Firebase Analytics. An empty one is neither stored nor sent, and only logs a
            // warning.
            SPUtils.putString("sp_key_user_account_id", accountId)
            // 将userAccountId作为用户属性设置到Firebase Analytics
            AnalyticsManager.getInstance().setUserProperty("user_account_id", accountId)
            LogUtils.d(TAG, "用户accountId已保存: $accountId")
        } else {
            LogUtils.w(TAG, "尝试保存空的用户accountId")
        }
    }

    /**
     * 清除用户token（登出时使用）
     */
    fun clearUserToken() {
        // Both keys are removed together, so afterwards getUserToken reads as empty and
        // hasUserToken returns false.
        SPUtils.remove("sp_key_user_token")
        SPUtils.remove("sp_key_user_account_id")
        LogUtils.d(TAG, "用户token已清除")
    }

    /**
     * 获取用户token
     * 从SharedPreferences获取，如果没有，返回空字符串
     * @return 用户token，如果不存在则返回空字符串
     */
    fun getUserToken(): String {
        // 从本地存储获取
        return SPUtils.getString("sp_key_user_token", "")
    }

    /**
     * 获取用户accountId
     * 从SharedPreferences获取
     * @return 用户accountId，如果不存在则返回默认值
     */
    fun getUserAccountId(): String {
        return SPUtils.getString("sp_key_user_account_id")
    }

    /**
     * 判断是否有用户token
     * @return true表示有token，false表示没有token
     */
    fun hasUserToken(): Boolean {
        // This is the same empty-string test as isTokenValid, and the token's content is not
        // checked.
        val token = getUserToken()
        return token.isNotEmpty()
    }

    /**
     * 获取token（如果存在则返回token，否则返回默认值）
     * @param defaultValue 默认值
     * @return token或默认值
     */
    fun getUserTokenWithDefault(defaultValue: String): String {
        // An empty stored token falls back to defaultValue, so a missing key and a stored empty
        // string give the same result.
        val token = getUserToken()
        return if (token.isNotEmpty()) token else defaultValue
    }

    /**
     * 添加需要跳过token的接口路径
     * @param path 接口路径
     */
    fun addSkipTokenPath(path: String) {
        // 由于skipTokenPaths是val，这里需要重新构建
        // 实际使用中建议直接在skipTokenPaths中添加路径
        if (path.isNotEmpty() && !skipTokenPaths.contains(path)) {
            // 注意：由于是val，这里无法直接修改，需要重新构建
            // 建议直接在skipTokenPaths中硬编码添加路径
            LogUtils.d(TAG, "添加跳过token的接口路径: $path")
        }
    }

    /**
     * 移除需要跳过token的接口路径
     * @param path 接口路径
     */
    fun removeSkipTokenPath(path: String) {
        if (skipTokenPaths.contains(path)) {
            // 注意：由于是val，这里无法直接修改，需要重新构建
            // 建议直接在skipTokenPaths中移除路径
            LogUtils.d(TAG, "移除跳过token的接口路径: $path")
        }
    }

    /**
     * 获取当前需要跳过token的接口路径列表
     * @return 接口路径数组
     */
    fun getSkipTokenPaths(): Array<String> {
        // Returns a copy, so changing the returned array cannot alter the list that
        // shouldSkipToken reads.
        return skipTokenPaths.clone()
    }

    /**
     * 检查接口路径是否在跳过列表中
     * @param path 接口路径
     * @return true表示在跳过列表中，false表示不在跳过列表中
     */
    fun isSkipTokenPath(path: String): Boolean {
        // Uses exact, case-sensitive equality: "api/user/login" is found, but a full URL that
        // contains it is not, unlike in shouldSkipToken.
        return skipTokenPaths.contains(path)
    }

    /**
     * 验证token是否有效（简单验证，检查是否为空）
     * @return true表示token有效，false表示token无效
     */
    fun isTokenValid(): Boolean {
        val token = getUserToken()
        return token.isNotEmpty()
    }

    /**
     * 获取token信息摘要
     * @return token信息摘要
     */
    fun getTokenInfo(): String {
        val token = getUserToken()
        return when {
            // Reports only the length, so a 32-character token gives "Token存在，长度: 32" without the
            // token value itself.
            token.isNotEmpty() -> "Token存在，长度: ${token.length}"
            else -> "Token不存在"
        }
    }

}

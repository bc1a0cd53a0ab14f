/*
 * Book holds one book's metadata, reading position and sync state, and travels between Android
 * components as a parcelize-generated Parcelable. Identity rests on id alone through equals and
 * hashCode, while isSameNameAuthor matches by title and author instead.
 */
package com.velrotor.kt.core.datamanger.bean

import android.os.Parcelable
import androidx.annotation.Keep
import java.nio.charset.Charset
import kotlin.math.min
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.AppPattern
import unnamed.HashUtil
import unnamed.StringFormatter

@Keep
@Parcelize
data class Book(
    var id: String = "",
    var title: String = "",
    var origin: String = "loc_type",
    var author: String = "",
    var kind: String? = null,
    var coverUrl: String? = null,
    var introduction: String? = null,
    var charset: String? = null,
    var type: Int = 0,
    var latestChapterTitle: String? = null,
    var latestChapterTime: Long = System.currentTimeMillis(),
    var lastCheckTime: Long = System.currentTimeMillis(),
    var lastCheckCount: Int = 0,
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = 1,
    var durChapterPos: Int = -1,
    var durChapterTime: Long = System.currentTimeMillis(),
    var readProgress:String = "0",
    var isComplete:Boolean = false,
    var chapterCount: Int = 0,//总章节数
    var isFavorite: Boolean = false,//是否是收藏书籍
    var words: Int? = null,
    var variable: String? = null,

    /**
     * 远程同步时间戳（毫秒），0表示未同步过
     */
    var syncTime: Long = 0,

    var categories: List<Category>? = null,
    var languageCode: String? = "",
    var viewCount: Int? = null
) : Parcelable {

    companion object {
        const val hTag = 2L
        const val rubyTag = 4L
        const val imgStyleDefault = "DEFAULT"
        const val imgStyleSingle = "SINGLE"
        const val imgStyleFull = "FULL"
        const val imgStyleText = "TEXT"
    }

    /**
     * Parcelize skips this field, so a Book rebuilt from a Parcel has it at null.
     */
    @IgnoredOnParcel
    private var folderName: String? = null

    // 文件夹名：去除非法字符后的书名前9位，加上书名的哈希
    fun getFolderName(): String {
        folderName?.let { return it }
        // Strips characters matching the file-name pattern, keeps at most the first 9, and appends
        // a hash of the full unstripped title; min keeps substring in range, so a 4-character
        // cleaned title is kept whole.
        val folderName = title.replace(AppPattern.fileNameRegex, "")
        return StringFormatter.concat(folderName.substring(0, min(9, folderName.length)), HashUtil.hash(title))
    }

    fun getRealAuthor() = author

    /**
     * 最后一章的索引
     */
    @IgnoredOnParcel
    val lastChapterIndex: Int get() = totalChapterNum - 1

    val reSegment: Boolean get() = false


    fun getImageStyle(): String? = null

    /**
     * A null charset falls back to UTF-8; an unknown name makes Charset.forName throw.
     */
    fun fileCharset(): Charset = Charset.forName(charset ?: "UTF-8")

    /**
     * Only id is compared, so copies that differ in progress or title count as equal and collapse
     * in sets and map keys; hashCode uses id to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Book && other.id == this.id
    }

    fun isSameNameAuthor(other: Any?): Boolean {
        if (other is Book) {
            if (title == other.title && author == other.author) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

}

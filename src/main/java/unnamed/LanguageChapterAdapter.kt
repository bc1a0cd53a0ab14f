/*
 * Binds a RecyclerView in one of two modes, fixed by the constructor's viewType. Mode 0 shows
 * language rows with a selection mark, and any other value shows chapter search results. The
 * single selectedLanguageCode field serves both modes. In the first it is the code compared
 * against each row, and in the second it is the keyword highlighted in the result text.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import com.obnotra.velrotor.read.beans.VoChapterSearchData
import com.obnotra.velrotor.read.config.ReadBookConfig

class LanguageChapterAdapter(val viewType: Int) : RecyclerAdapter2() {
    var selectedLanguageCode: String? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The constructor's viewType picks the layout, not the per-row viewType argument, so every
        // row in one adapter uses the same layout.
        return when(this.viewType){
            0 -> ViewCacheHolder(parent, R.layout.profile_language_item_view)
            else -> {
                ViewCacheHolder(parent, ResLayout.read_chapter_search_result_item)
            }
        }


    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Any?
    ) {
        when(viewType){
            0 -> {
                val viewHolder = holder as ViewCacheHolder
                val lang=item as VoLanguageCode?
                if (lang != null) {
                    val viewBinding = ProfileLanguageItemBinding.bind(viewHolder.itemView)

                    // A row is marked only when its languageCode equals selectedLanguageCode.
                    viewBinding.ivSelected.isSelected = selectedLanguageCode==lang.languageCode
                    viewBinding.tvLanguage.text = lang.language
                }
            }
            else -> {
                val viewHolder = holder as ViewCacheHolder
                val search=item as VoChapterSearchData?
                val viewBinding = ReadChapterSearchResultItemBinding.bind(viewHolder.itemView)

                // A null item leaves the recycled view showing whatever title and content it was
                // bound to before.
                if (search != null) {
                    viewBinding.tvTitle.text=search.title
                    // Style 4 gets white content text and every other style gets black. The
                    // highlight color is the same in both cases.
                    if (ReadBookConfig.styleSelect == 4){
                        viewBinding.tvContent.setTextColor(ContextUtils2.getColor(getContext(), R.color.core_color_FFFFFF))
                        viewBinding.tvContent.setHighlightColors(ContextUtils2.getColor(getContext(), R.color.core_color_FF4463))

                    }else{
                        viewBinding.tvContent.setTextColor(ContextUtils2.getColor(getContext(), R.color.core_color_000000))
                        viewBinding.tvContent.setHighlightColors(ContextUtils2.getColor(getContext(), R.color.core_color_FF4463))

                    }
                    viewBinding.tvContent.highlightKeyword= selectedLanguageCode
                    viewBinding.tvContent.text = search.content
                }
            }
        }

    }
}

/*
 * Renders a list of languages and marks the row whose language code equals selectedLanguageCode.
 * Calling setSelectPos stores a new code and redraws every row, and each bind compares the code
 * again to set the check icon's selected state.
 */
package com.obnotra.velrotor.profile.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import com.obnotra.velrotor.profile.R
import com.obnotra.velrotor.profile.databinding.ProfileLanguageItemViewBinding

class LanguageAdapter: BaseQuickAdapter<VoLanguageCode, QuickViewHolder>()  {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.profile_language_item_view,parent)
    }

    /**
     * Compared with each item's languageCode by plain string equality; if several items share the
     * code, each of them is marked.
     */
    var selectedLanguageCode = ""

    fun setSelectPos(languageCode :String){
        this.selectedLanguageCode = languageCode
        // The whole list is refreshed because the position of the previously selected row is not
        // tracked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VoLanguageCode?
    ) {
        if(item != null){
            // A view binding is created from the recycled item view on each bind.
            val binding = ProfileLanguageItemViewBinding.bind(holder.itemView)
            if(selectedLanguageCode == item.languageCode){
                binding.ivSelectStatus.isSelected = true
            }else{
                binding.ivSelectStatus.isSelected = false
            }
            binding.tvLanguageName.text = item.language
        }

    }
}

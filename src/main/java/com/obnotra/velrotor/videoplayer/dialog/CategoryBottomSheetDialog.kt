package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.bean.VoCategory
import unnamed.AppContext
import unnamed.BottomDialog
import unnamed.CategoryBottomSheetBinding
import unnamed.CategorySelectionHost
import unnamed.DensityUtils
import unnamed.Ids
import unnamed.JsonHelper2
import unnamed.LogUtil2
import unnamed.StringFormatter
import unnamed.Styles

/**
 * Bottom sheet that lists categories; tapping one passes it to categorySelectListener. Arguments
 * carry "sub_category_id" and "category_list" as a JSON array.
 */
class CategoryBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: CategoryBottomSheetBinding
    var subCategoryId: Int = 0
    lateinit var categoriesAdapter: CategorySelectionHost
    var categories: List<VoCategory> = emptyList()
    var categorySelectListener: ((VoCategory) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subCategoryId = it.getInt("sub_category_id", 0)
            val json = it.getString("category_list") ?: ""
            var list: List<VoCategory>? = null
            if (json.isNotEmpty()) {
                try {
                    val type = TypeToken.getParameterized(List::class.java, VoCategory::class.java).type
                    list = JsonHelper2.getGson().fromJson(json, type)
                } catch (e: Exception) {
                    LogUtil2.d("JsonUtils", StringFormatter.concat("fromJsonArray error: ", e.message))
                    e.printStackTrace()
                }
            }
            // A missing, empty or unparseable "category_list" leaves an empty list, so the sheet
            // still opens.
            categories = list ?: emptyList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomDialog(requireContext(), Styles.CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomDialog)?.let { dialog ->
            val bottomSheet: View? = dialog.findViewById(Ids.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.M(3)
                behavior.J(true)
                behavior.J = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Open but retain a certain height 200dp
        view.layoutParams.height =
            AppContext.getApp().resources.displayMetrics.heightPixels - DensityUtils.dp2px(200).toInt()
        categoriesAdapter = CategorySelectionHost()
        categoriesAdapter.selectedId = -1
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = categoriesAdapter
        }
        // The selection comes from the argument and is 0 when none was passed.
        categoriesAdapter.selectedId = subCategoryId
        categoriesAdapter.setItems(categories)
        //click category
        categoriesAdapter.onCategoryClick = { category ->
            categorySelectListener?.invoke(category)
        }
        // Closing only dismisses the sheet; the listener is not called.
        binding.closeButton.setOnClickListener { dismiss() }

    }
}

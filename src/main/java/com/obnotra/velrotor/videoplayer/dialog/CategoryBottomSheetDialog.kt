/*
 * Shows a full-height bottom sheet of category groups and hands on the sub category the user
 * picks. onCreate decodes the arguments into subCategoryId and categories before any view exists.
 * onViewCreated then builds the list, passes the preselected id to the adapter, and wires the
 * adapter's pick callback and the close button to BooleanCallback and ClickHandler3. onStart opens
 * the sheet fully. categorySelectListener is a public field, and it must be set before the user
 * picks, because each pick is forwarded to it.
 */
package com.obnotra.velrotor.videoplayer.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.adapter.CategoryListAdapter
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.dpToPx
import unnamed.BooleanCallback
import unnamed.CategoryBottomSheetBinding
import unnamed.ClickHandler3
import unnamed.LogUtil2
import unnamed.StringFormatter

/**
 * Bottom sheet that lists the category groups with their sub categories; tapping one passes its id
 * to categorySelectListener. Arguments carry "sub_category_id" and "category_list" as a JSON array.
 */
class CategoryBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var binding: CategoryBottomSheetBinding
    /**
     * Defaults to 0 when the argument is absent; it is handed to the adapter in onViewCreated.
     */
    var subCategoryId: Int = 0
    lateinit var categoriesAdapter: CategoryListAdapter
    var categories: List<VoCategory> = emptyList()
    var categorySelectListener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            subCategoryId = it.getInt("sub_category_id", 0)
            // A missing or empty string skips parsing entirely and leaves categories empty.
            val json = it.getString("category_list") ?: ""
            var list: List<VoCategory>? = null
            if (json.isNotEmpty()) {
                try {
                    // A plain List class literal loses its element type through erasure, so
                    // getParameterized builds List<VoCategory> at runtime for Gson.
                    val type = TypeToken.getParameterized(List::class.java, VoCategory::class.java).type
                    list = JsonUtils.gson.fromJson(json, type)
                } catch (e: Exception) {
                    // Malformed JSON is only logged: list stays null and the sheet opens with no
                    // rows instead of failing.
                    LogUtil2.logDebug("JsonUtils", StringFormatter.concat("fromJsonArray error: ", e.message))
                    e.printStackTrace()
                }
            }
            // The fallback also covers Gson returning null for a literal JSON null.
            categories = list ?: emptyList()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.core_CustomBottomSheetDialog)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CategoryBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // The sheet container is looked up once the dialog holds its content; if it is not found,
        // the sheet keeps its default behavior.
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            val bottomSheet: View? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Expanded together with skipCollapsed means a drag down hides the sheet instead
                // of stopping at the peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Open but retain a certain height 200dp
        view.layoutParams.height =
            appCxt.resources.displayMetrics.heightPixels - dpToPx(200)
        categoriesAdapter = CategoryListAdapter()
        categoriesAdapter.setSelectSubCategoryId(-1)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = categoriesAdapter
        }
        // The id is set before submitList, so the rows are bound with the selection already known.
        categoriesAdapter.setSelectSubCategoryId(subCategoryId)
        categoriesAdapter.submitList(categories)
        //click category
        // A pick goes to the listener, then the sheet closes (BooleanCallback 4).
        categoriesAdapter.setOnSelectSubCategory { BooleanCallback(this, 4)(it) }
        binding.closeButton.setOnClickListener(ClickHandler3(this, 2))

    }
}

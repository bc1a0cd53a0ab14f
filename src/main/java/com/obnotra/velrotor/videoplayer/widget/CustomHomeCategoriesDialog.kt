/*
 * Shows a bottom sheet of categories from CategoryViewModel, with subCategoryId marked as
 * selected. The list is a snapshot of categoriesLiveData.value, taken in onCreate and again in
 * each onShow; it is not observed, so later changes reach the sheet only the next time it is
 * shown. Picking a subcategory passes its id to the listener set by onSelectSubcategoryListener
 * and then closes the sheet.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.velrotor.kt.core.utils.ext.dpToPx
import com.velrotor.kt.core.utils.ext.getAppCxt
import com.velrotor.kt.core.utils.ext.getAppViewModelProvider
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.adapter.CategoryListAdapter

class CustomHomeCategoriesDialog(context: Context, val subCategoryId: Int) : BottomPopupView(context) {
    /**
     * Null until onSelectSubcategoryListener is called; until then a pick only dismisses the
     * sheet.
     */
    private var categorySelectListener: ((Int) -> Unit)? = null
    lateinit var categoryRecycler: RecyclerView
    lateinit var closeButton: ImageView
    lateinit var categoriesAdapter: CategoryListAdapter
    override fun getImplLayoutId(): Int = R.layout.video_category_bottom_sheet_dialog
    override fun getMaxHeight(): Int {
        val displayMetrics = getAppCxt().resources.displayMetrics
        // Same cap as the episode sheet: screen height minus 100 dp.
        return displayMetrics.heightPixels - dpToPx(100)
    }

    // 弹窗创建时初始化视图与监听
    override fun onCreate() {
        initViews()
        setupListeners()
    }

    private fun initViews() {
        categoryRecycler = findViewById<RecyclerView>(R.id.recyclerView)!!
        closeButton = findViewById<ImageView>(R.id.iv_close)!!
        categoriesAdapter = CategoryListAdapter()
        categoryRecycler.layoutManager = LinearLayoutManager(categoryRecycler.context)
        categoryRecycler.adapter = categoriesAdapter
        // The selection is set before the list is submitted, so the first bind already shows the
        // selected subcategory.
        categoriesAdapter.setSelectSubCategoryId(subCategoryId)
        val categoryViewModel = getAppCxt().getAppViewModelProvider(). get(com.obnotra.velrotor.videoplayer.viewmodel.CategoryViewModel::class.java)
        categoriesAdapter.submitList(
            categoryViewModel.categoriesLiveData.value
        )
    }

    private fun setupListeners() {
        categoriesAdapter.setOnSelectSubCategory { categoryId ->
            categorySelectListener?.invoke(categoryId)
            dismiss()
        }
        closeButton.setOnClickListener { dismiss() }
    }

    fun onSelectSubcategoryListener(listener: (categoryId: Int) -> Unit) {
        this.categorySelectListener = listener
    }

    // 每次显示时刷新选中项与分类数据
    override fun onShow() {
        // Repeats the selection and data load from initViews, so that reopening the same dialog
        // instance shows the current ViewModel value.
        categoriesAdapter.setSelectSubCategoryId(subCategoryId)
        val categoryViewModel = getAppCxt().getAppViewModelProvider(). get(com.obnotra.velrotor.videoplayer.viewmodel.CategoryViewModel::class.java)
        categoriesAdapter.submitList(
            categoryViewModel.categoriesLiveData.value
        )
    }

    // 返回键关闭弹窗
    override fun onBackPressed(): Boolean {
        dismiss()
        // Returning true consumes the back press after closing the sheet.
        return true
    }
}

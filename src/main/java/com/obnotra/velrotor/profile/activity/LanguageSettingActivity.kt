package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.obnotra.velrotor.profile.adapter.LanguageAdapter
import com.obnotra.velrotor.profile.databinding.ProfileLanguageSettingActivityBinding
import com.velrotor.kt.core.datamanger.bean.VoLanguageCode
import com.velrotor.kt.core.manger.LanguageDataManger
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import unnamed.BaseVmActivity
import unnamed.BooleanCallback
import unnamed.CallbackAdapter2
import unnamed.LanguageClickListener

/**
 * Route /profile/language/setting: the languages the app offers, the current one checked. Confirm
 * saves the picked one and restarts the app in it (LanguageClickListener).
 */
class LanguageSettingActivity : BaseVmActivity<BaseViewModel, ProfileLanguageSettingActivityBinding>() {

    /**
     * The row picked on this screen, at start the current language.
     */
    var selectedLanguage: VoLanguageCode? = null

    val languageAdapter = LanguageAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        val languageList = LanguageDataManger.languageList()
        val currentLanguage = LanguageManager.getInstance().getCurrentLanguage()
        selectedLanguage = languageList.find { it.languageCode == currentLanguage }
        viewBinding.rvLanguage.layoutManager = LinearLayoutManager(this)
        viewBinding.rvLanguage.adapter = languageAdapter
        // The list and the current language's mark (BooleanCallback 15).
        BooleanCallback(this, 15)(languageList)
        initListener()
    }

    override fun initListener() {
        // A row picked becomes the selected language (CallbackAdapter2's kind 22).
        @Suppress("UNCHECKED_CAST")
        languageAdapter.setOnItemClickListener(
            CallbackAdapter2(this, 22) as BaseQuickAdapter.OnItemClickListener<VoLanguageCode>
        )
        viewBinding.customNavigationBar.setBackClickListener(LanguageClickListener(this, 0))
        viewBinding.tvConfirm.setOnClickListener(LanguageClickListener(this, 1))
    }

    override fun initData() {
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}

package com.obnotra.velrotor.videoplayer.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.obnotra.velrotor.videoplayer.databinding.VideoShortListActivityBinding
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import com.obnotra.velrotor.videoplayer.viewmodel.VideoPlayerViewModel
import com.velrotor.kt.core.utils.taost.ToastUtils
import unnamed.BaseVmActivity

/**
 * The short list opened from the history and the favourites at one short video (extra
 * currentSvId): ShortListFragment in flContent, playing from that video.
 */
@Route(path = "/video_/video/short_list")
class VideoShortListActivity : BaseVmActivity<VideoPlayerViewModel, VideoShortListActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val fragment = ShortListFragment().apply {
            arguments = Bundle().apply { putInt("tvId", intent.getIntExtra("currentSvId", 0)) }
        }
        supportFragmentManager.beginTransaction().replace(viewBinding.flContent.id, fragment).commit()
    }

    override fun initListener() {}

    override fun initData() {}

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }
}

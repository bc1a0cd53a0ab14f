/*
 * Collects a feedback message and hands it to a mail app. The confirm button trims the text and
 * refuses an empty one with a toast. Otherwise it builds an ACTION_SENDTO mailto intent with the
 * recipient, a subject string and the text, then closes the screen.
 */
package com.obnotra.velrotor.profile.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.obnotra.velrotor.profile.databinding.ProfileFeedbackActivityBinding
import com.velrotor.kt.core.R
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import unnamed.BaseVmActivity
import unnamed.ClickHandler3

/**
 * Route /profile/feed/feed_back: the user writes feedback and confirms; it goes out by mail to the
 * feedback address, as the profile tab's feedback entry sends it. Empty text is refused.
 */
class FeedbackActivity : BaseVmActivity<BaseViewModel, ProfileFeedbackActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.edFeedBack.setHint(R.string.core_feed_back_input_hint)
        initListener()
    }

    override fun initListener() {
        viewBinding.customNavigationBar.setBackClickListener(ClickHandler3(this, 0))
        viewBinding.tvConfirm.setOnClickListener {
            // Trimming first means text made only of spaces or newlines counts as empty.
            val text = viewBinding.edFeedBack.text.toString().trim()
            if (text.isEmpty()) {
                showToast(getString(R.string.core_feed_back_no_input_tips))
                return@setOnClickListener
            }
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                // A bare mailto: URI limits ACTION_SENDTO to mail apps; the recipient and subject
                // travel as extras.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.core_profile_feedback))
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivity(intent)
                // The screen closes only after startActivity returns, so a thrown exception keeps
                // the typed text on screen.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to toString when the exception has no localized message.
                showToast(e.localizedMessage ?: e.toString())
            }
        }
    }

    override fun initData() {
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}

package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import com.obnotra.velrotor.read.activity.BookReadActivity

/** At the end of the coin animation the new text takes the place of the old one. */
class CoinAnimListener(val activity: BookReadActivity, val coin: String?, val animView: TextView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val coinView = activity.binding().tvCoinNumber
        coinView.text = coin
        coinView.translationY = 0f
        coinView.alpha = 1f
        animView.visibility = View.INVISIBLE
    }
}

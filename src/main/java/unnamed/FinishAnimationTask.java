/*
 * Runnable that carries a SmartRefreshLayout through finishing a load in up to two posted passes,
 * with step as its only mutable state. On pass 0 it clears a stale A0, cancels M0 during a footer
 * drag, or, when z0 is Loading with u0 and v0 set, switches to LoadFinish and reposts itself after
 * delayMillis. The later pass takes a delay from u0.e, sends synthetic touch events to close out
 * any gesture still open, and posts a PullBackRunnable with the computed offset.
 */
package unnamed;

import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FinishAnimationTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    public final boolean animateBack;
    public final boolean isPullUp;
    public int step;

    public FinishAnimationTask(SmartRefreshLayout layout, int delayMillis, boolean animateBack, boolean isPullUp) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.animateBack = animateBack;
        this.isPullUp = isPullUp;
        this.step = 0;
    }

    @Override
    public final void run() {
        long delay = 0;
        boolean pullBack = false;
        if (this.step == 0) {
            // Layout is idle but A0 is still Loading: only A0 is reset, and the animateBack check
            // below still runs.
            if (this.layout.z0 == RefreshState.None && this.layout.A0 == RefreshState.Loading) {
                this.layout.A0 = RefreshState.None;
            } else if (this.layout.M0 != null && (this.layout.z0.isDragging || this.layout.z0 == RefreshState.LoadReleased) && this.layout.z0.isFooter) {
                this.layout.M0.setDuration(0);
                this.layout.M0.cancel();
                this.layout.M0 = null;
                if (this.layout.y0.n(0) == null) {
                    this.layout.x(RefreshState.None);
                } else {
                    this.layout.x(RefreshState.PullUpCanceled);
                }
            } else if (this.layout.z0 == RefreshState.Loading && this.layout.u0 != null && this.layout.v0 != null) {
                // step is bumped before reposting so that the next run takes the else branch. The
                // return skips the animateBack handling below.
                int step = this.step;
                this.step = step + 1;
                layout.x0.postDelayed(this, (long) this.delayMillis);
                layout.x(RefreshState.LoadFinish);
                return;
            }
            // Reached after the first two branches or when no branch matched. With animateBack
            // set, z(true) runs and the pass ends; otherwise the pass does nothing more.
            if (this.animateBack) {
                layout.z(true);
                return;
            }
        } else {
            int finishDelay = this.layout.u0.e(this.layout, this.isPullUp);
            // A result of Integer.MAX_VALUE skips this whole block, so no events are sent and no
            // PullBackRunnable is posted.
            if (finishDelay < Integer.MAX_VALUE) {
                // pullBack requires all four conditions: animateBack, H, a negative b, and v0.a()
                // returning true.
                if (this.animateBack && this.layout.H && this.layout.b < 0 && this.layout.v0.a()) {
                    pullBack = true;
                }
                int i = this.layout.b;
                // max is the part of b left after the pull-back. With b = -300 and k0 = 200,
                // Math.max(-300, -200) = -200, so max = -300 - (-200) = -100. Without pullBack,
                // max equals b.
                int max = i - (pullBack ? Math.max(i, -this.layout.k0) : 0);
                // The n and e0 flags each trigger one synthetic event sequence stamped with the
                // current time. Each flag is cleared after use, so its events go out only once.
                if (layout.n || layout.e0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (layout.n) {
                        this.layout.i = this.layout.k;
                        this.layout.d = this.layout.b - max;
                        this.layout.n = false;
                        SmartRefreshLayout smartRefreshLayout = this.layout;
                        // Action 0 is ACTION_DOWN, passed to j, and action 2 is ACTION_MOVE,
                        // passed to k. The DOWN y is higher by 2 * a than the MOVE y, and both
                        // include max only when G is set.
                        SmartRefreshLayout.j(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, smartRefreshLayout.j, this.layout.k + (this.layout.G ? (float) max : 0.0f) + ((float) (this.layout.a * 2)), 0));
                        SmartRefreshLayout.k(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, this.layout.j, this.layout.k + (this.layout.G ? (float) max : 0.0f), 0));
                    }
                    if (layout.e0) {
                        this.layout.d0 = 0;
                        // Action 1 is ACTION_UP, sent through l after d0 is zeroed. d is reset
                        // afterwards.
                        SmartRefreshLayout.l(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, this.layout.j, this.layout.k, 0));
                        this.layout.e0 = false;
                        this.layout.d = 0;
                    }
                }
                // Only a negative offset waits finishDelay milliseconds. Otherwise the
                // PullBackRunnable is posted with no delay.
                if (this.layout.b < 0) {
                    delay = (long) finishDelay;
                }
                layout.x0.postDelayed(new PullBackRunnable(this, max, this.animateBack), delay);
            }
        }
    }
}

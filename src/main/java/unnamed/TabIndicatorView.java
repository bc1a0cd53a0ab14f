/*
 * Draws a TabLayout's selected-tab indicator behind the tab views and measures the tabs.
 * setIndicatorPosition snaps the drawable's horizontal bounds to one tab. updateIndicatorForOffset
 * places it between two tabs for a fraction. animateIndicatorToPosition drives a ValueAnimator
 * whose listener feeds that fraction. draw sets the vertical bounds from tabLayout.A before
 * drawing. onLayout redirects a running animation or snaps to the recorded position. onMeasure
 * gives tabs equal widths or switches the layout to scrollable when they do not fit.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

/**
 * 显示所选选项卡指示符的自定义视图。
 */
public final class TabIndicatorView extends LinearLayout {
    /**
     * The one current animator. A new animation cancels it, and onLayout redirects it while it
     * runs.
     */
    public ValueAnimator indicatorAnimator;
    public final TabLayout tabLayout;
    /**
     * When tabLayout.T equals this value, setIndicatorPosition always snaps without animating.
     */
    public static final int DEFAULT_MODE = 0;

    public TabIndicatorView(TabLayout layout, Context context) {
        super(context);
        tabLayout = layout;
        // Clears the will-not-draw flag that a ViewGroup sets by default, so draw() runs and
        // paints the indicator.
        setWillNotDraw(false);
    }

    /**
     * 将指示器直接定位到所选选项卡上，不使用动画。
     * <p>仅在指示器动画模式为默认模式，或指示器的可绘制边界无效（左右边界均为 -1）时生效。
     *
     * @param position 指示器的目标位置。
     */
    public final void setIndicatorPosition(final int position) {
        // The snap also applies when the bounds are -1/-1, which updateIndicatorForOffset sets
        // when the start tab has no width yet. Otherwise the position is left to the animator.
        if (tabLayout.T == DEFAULT_MODE
                || (tabLayout.getTabSelectedIndicator().getBounds().left == -1
                && tabLayout.getTabSelectedIndicator().getBounds().right == -1)) {
            // 无动画地更新指示器边界。
            final View firstTitleView = getChildAt(position);
            final Drawable indicator = tabLayout.o;
            // Only left and right change here; top and bottom are kept, and draw recomputes them.
            final RectF r = TabIndicatorInterpolator.calculateIndicatorBounds(tabLayout, firstTitleView);
            indicator.setBounds(
                    (int) r.left,
                    indicator.getBounds().top,
                    (int) r.right,
                    indicator.getBounds().bottom);
            // The position is recorded only when the snap happened.
            tabLayout.a = position;
        }
    }

    //更新指示器的可绘制高度
    public final void setIndicatorHeight(int tabSelectedIndicatorHeight) {
        Drawable indicator = tabLayout.o;
        final Rect bounds = tabLayout.o.getBounds();
        indicator.setBounds(bounds.left, 0, bounds.right, tabSelectedIndicatorHeight);
        requestLayout();
    }

    /**
     * 根据 {@code position} 和 {@code positionOffset} 组件更新指示器绘制边界。
     *
     * @param startTitle 第一个 TextView 应与指示器绑定。
     * @param endTitle 第二个 TextView 应与指示器绑定。
     * @param positionOffset 指示器从 {@code startTitle} 到 {@code endTitle} 的位移百分比。
     */
    public final void updateIndicatorForOffset(View startTitle, View endTitle, float positionOffset) {
        // A start tab with zero width (not laid out yet) gets -1/-1 bounds, which draw treats as
        // zero width and skips.
        if (startTitle != null && startTitle.getWidth() > 0) {
            tabLayout.H.setIndicatorBoundsForOffset(tabLayout, startTitle, endTitle, positionOffset, tabLayout.o);
        } else {
            // 如果 startTitle 为空或其宽度无效（例如在第一次布局中），
            // 请将边界设置为 -1。这将禁用绘制指示器，直到视图具有正确的布局大小。
            final Drawable indicator = tabLayout.o;
            indicator.setBounds(-1, indicator.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        }
        // 边界更新后请求在下一动画帧重绘。
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        postInvalidateOnAnimation();
    }

    // 根据选项卡位置动画指示器。
    public final void animateIndicatorToPosition(final int position, int duration, final boolean updateIndicatorPosition) {
        if (tabLayout.a == position) {
            return;
        }
        // The start view comes from the selected tab, not from the recorded indicator position.
        final View currentTitle = getChildAt(tabLayout.getSelectedTabPosition());
        final View targetTitle = getChildAt(position);
        if (targetTitle == null) {
            // 如果目标是空，直接定位到当前选中的选项卡
            setIndicatorPosition(tabLayout.getSelectedTabPosition());
            return;
        }

        tabLayout.a = position;
        final IndicatorAnimatorListener listener = new IndicatorAnimatorListener(this, currentTitle, targetTitle);

        // True cancels any running animator and starts a fresh 0-to-1 animation with the given
        // duration. False keeps the running animator's timing and only swaps its listener to end
        // at the new target. False needs an existing animator; onLayout passes it only while one
        // is running.
        if (updateIndicatorPosition) {
            // 创建新的动画器并启动。
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            ValueAnimator animator = indicatorAnimator = new ValueAnimator();

            animator.setInterpolator(tabLayout.I);
            animator.setDuration(duration);
            animator.setFloatValues(0, 1);
            animator.addUpdateListener(listener);
            animator.start();
            return;
        }
        // 替换正在运行的动画的更新监听器
        indicatorAnimator.removeAllUpdateListeners();
        indicatorAnimator.addUpdateListener(listener);
    }

    @Override
    public final void draw(Canvas canvas) {
        // A negative height from the bounds falls back to the drawable's intrinsic height.
        int indicatorHeight = tabLayout.o.getBounds().height();
        if (indicatorHeight < 0) {
            indicatorHeight = tabLayout.o.getIntrinsicHeight();
        }

        int indicatorTop = 0;
        int indicatorBottom = 0;
        // 0 puts the indicator at the bottom, 1 centres it, 2 puts it at the top, and 3 fills the
        // full height; other values leave 0/0. Example: a 48px view with a 4px indicator gives
        // 44–48 for mode 0 and 22–26 for mode 1.
        switch (tabLayout.A) {
            case 0:
                indicatorTop = getHeight() - indicatorHeight;
                indicatorBottom = getHeight();
                break;
            case 1:
                indicatorTop = (getHeight() - indicatorHeight) / 2;
                indicatorBottom = (getHeight() + indicatorHeight) / 2;
                break;
            case 2:
                indicatorTop = 0;
                indicatorBottom = indicatorHeight;
                break;
            case 3:
                indicatorTop = 0;
                indicatorBottom = getHeight();
                break;
            default:
                break;
        }

        // Zero-width bounds, including the -1/-1 case, skip drawing entirely.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect indicatorBounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(indicatorBounds.left, indicatorTop, indicatorBounds.right, indicatorBottom);
            tabLayout.o.draw(canvas);
        }

        // The indicator is drawn first, so the tab views paint over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // 动画运行时，将其目标更新为当前选中的选项卡。
        if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
            // The -1 duration is never applied, because the false branch does not touch the
            // animator's duration.
            animateIndicatorToPosition(tabLayout.getSelectedTabPosition(), /* duration= */ -1,
                    /* updateIndicatorPosition= */ false);
            return;
        }

        // 尚未记录指示器位置时使用当前选中的选项卡
        if (tabLayout.a == -1) {
            tabLayout.a = tabLayout.getSelectedTabPosition();
        }

        // Draw the indicator immediately
        setIndicatorPosition(tabLayout.a);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Equal widths are only worked out when the width is exact.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            return;
        }

        // 让所有可见选项卡使用相同的宽度；空间不足时切换为可滚动模式。
        if (tabLayout.y == TabLayout.MODE_FIXED || tabLayout.B == 2) {
            final int count = getChildCount();
            int largestTabWidth = 0;
            for (int i = 0, z = count; i < z; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());

                }
            }

            if (largestTabWidth <= 0) {
                return;
            }

            // A 16dp gutter is reserved on each side, so twice this amount is subtracted below.
            final int gutter = (int) ChannelUtils.dpToPx(getContext(), 16);
            boolean remeasure = false;

            // count includes hidden tabs, so they still take a share in this test. Example: 3 tabs
            // at most 100px wide in a 360px view at 2x density means 300 > 360 − 64, so the layout
            // switches to scrollable.
            if (largestTabWidth * count <= getMeasuredWidth() - gutter * 2) {
                for (int i = 0; i < count; i++) {
                    final LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    if (lp.width != largestTabWidth || lp.weight != 0) {
                        // Fixes every tab to the widest width with zero weight, so the tabs come
                        // out equal.
                        lp.width = largestTabWidth;
                        lp.weight = 0;
                        remeasure = true;
                    }
                }
            } else {
                tabLayout.y = TabLayout.MODE_SCROLLABLE;
                tabLayout.o(/* requestLayout= */ false);
                remeasure = true;
            }

            // The second measure pass applies the changed layout params or mode.
            if (remeasure) {
                // 请求重新测量
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}

/*
 * Stacks three bars in one frame and keeps them in step: setMax gives the same range to all three,
 * setProgress moves both seek bars, setDraggingMode swaps which seek bar shows, and setBuffering
 * shows the buffering bar in indeterminate mode.
 */
package com.obnotra.velrotor.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * The player's progress line: a thin seek bar while playing, a thicker one while the user drags,
 * and a buffering bar.
 */
public class PlayerProgressLayout extends FrameLayout {

    /**
     * Wraps the buffering bar so callers reach it as binding.progressBar; its constructor is
     * package-private.
     */
    public static final class Binding {
        public final ProgressBar progressBar;

        Binding(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }
    }

    public final SeekBar seekBar;
    private final SeekBar dragSeekBar;
    public final Binding binding;

    public PlayerProgressLayout(Context context) {
        this(context, null);
    }

    public PlayerProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        dragSeekBar = new SeekBar(context);
        dragSeekBar.setVisibility(View.GONE);
        // Built with the horizontal style so it draws a line, and hidden until buffering starts.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        // Children stack in add order, so the drag bar and the buffering bar draw above the thin
        // bar.
        addView(seekBar);
        addView(dragSeekBar);
        addView(progressBar);
        binding = new Binding(progressBar);
    }

    public SeekBar getDragSeekBar() {
        return dragSeekBar;
    }

    /**
     * Read from the thin bar; setMax keeps the other two at the same value.
     */
    public int getMax() {
        return seekBar.getMax();
    }

    public void setMax(int max) {
        seekBar.setMax(max);
        dragSeekBar.setMax(max);
        binding.progressBar.setMax(max);
    }

    /**
     * The buffering bar keeps its own progress: only the two seek bars move here.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        dragSeekBar.setProgress(progress);
    }

    public void setDraggingMode(boolean dragging) {
        dragSeekBar.setVisibility(dragging ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the thin bar in the layout while the drag bar covers
        // it.
        seekBar.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
    }

    public void setBuffering(boolean buffering) {
        binding.progressBar.setIndeterminate(buffering);
        binding.progressBar.setVisibility(buffering ? View.VISIBLE : View.GONE);
    }
}

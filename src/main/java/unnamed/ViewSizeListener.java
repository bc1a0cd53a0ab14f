/*
 * Waits, on each pre-draw pass, until a view has usable dimensions, then reports them to every
 * pending size callback of a resolver and unregisters the resolver's listener. A mode value picks
 * one of two resolver types, CustomSizeResolver or ViewSizeResolver, which go through the same
 * steps: read the callbacks list and view, compute target width and height with getTargetDimen,
 * notify, remove the resolver's preDrawListener and clear the list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A pre-draw listener that waits for the view to be given dimensions and then notifies the pending
 * size callbacks.
 */
public final class ViewSizeListener implements ViewTreeObserver.OnPreDrawListener {
  /**
   * Held weakly so this listener, which the view tree observer keeps registered, does not by
   * itself keep the resolver reachable; a cleared reference makes onPreDraw do nothing.
   */
  public final WeakReference targetRef;
  /**
   * 0 for a CustomSizeResolver target, 1 for a ViewSizeResolver; any value other than 0 is treated
   * as a ViewSizeResolver.
   */
  public final int mode;

  public ViewSizeListener(CustomSizeResolver customResolver) {
    this.mode = 0;
    this.targetRef = new WeakReference(customResolver);
  }

  public ViewSizeListener(ViewSizeResolver viewResolver) {
    this.mode = 1;
    this.targetRef = new WeakReference(viewResolver);
  }

  @Override // android.view.ViewTreeObserver.OnPreDrawListener
  public final boolean onPreDraw() {
    switch (this.mode) {
      case 0:
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("CustomViewTarget", 2)) {
          Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        CustomSizeResolver customResolver = (CustomSizeResolver) this.targetRef.get();
        if (customResolver != null) {
          ArrayList arrayList = customResolver.callbacks;
          if (!arrayList.isEmpty()) {
            View view = customResolver.view;
            int width = view.getWidth();
            int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // When the view has no layout params, the requested width is passed as 0, with left
            // and right padding summed into one value.
            int request3 = customResolver.getTargetDimen(width, layoutParams != null ? layoutParams.width : 0, paddingRight);
            int height = view.getHeight();
            int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int request5 = customResolver.getTargetDimen(height, layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
            // A dimension counts as ready when positive or exactly Integer.MIN_VALUE; if width
            // resolves to 300 but height to 0, nothing is notified and a later pre-draw tries
            // again.
            if ((request3 > 0 || request3 == Integer.MIN_VALUE) && (request5 > 0 || request5 == Integer.MIN_VALUE)) {
              // Iterates a copy so callbacks may change the list during notification; each entry
              // must be a SizedRequest or the cast fails.
              Iterator it = new ArrayList(arrayList).iterator();
              while (it.hasNext()) {
                ((SizedRequest) ((SizeCallback) it.next())).onSizeReady(request3, request5);
              }
              ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
              if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(customResolver.preDrawListener);
              }
              customResolver.preDrawListener = null;
              // Clearing the list makes later passes return early until new callbacks are added.
              arrayList.clear();
            }
          }
        }
        // Always returns true so the pending draw goes ahead.
        return true;
      default:
        if (Log.isLoggable("ViewTarget", 2)) {
          Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        ViewSizeResolver viewResolver = (ViewSizeResolver) this.targetRef.get();
        if (viewResolver != null) {
          ArrayList arrayList2 = viewResolver.callbacks;
          if (!arrayList2.isEmpty()) {
            View view2 = viewResolver.view;
            int width2 = view2.getWidth();
            int paddingRight2 = view2.getPaddingRight() + view2.getPaddingLeft();
            ViewGroup.LayoutParams layoutParams3 = view2.getLayoutParams();
            int request = viewResolver.getTargetDimen(width2, layoutParams3 != null ? layoutParams3.width : 0, paddingRight2);
            int height2 = view2.getHeight();
            int paddingBottom2 = view2.getPaddingBottom() + view2.getPaddingTop();
            ViewGroup.LayoutParams layoutParams4 = view2.getLayoutParams();
            int request2 = viewResolver.getTargetDimen(height2, layoutParams4 != null ? layoutParams4.height : 0, paddingBottom2);
            if ((request > 0 || request == Integer.MIN_VALUE) && (request2 > 0 || request2 == Integer.MIN_VALUE)) {
              Iterator it2 = new ArrayList(arrayList2).iterator();
              while (it2.hasNext()) {
                ((SizedRequest) ((SizeCallback) it2.next())).onSizeReady(request, request2);
              }
              ViewTreeObserver viewTreeObserver2 = view2.getViewTreeObserver();
              if (viewTreeObserver2.isAlive()) {
                viewTreeObserver2.removeOnPreDrawListener(viewResolver.preDrawListener);
              }
              viewResolver.preDrawListener = null;
              arrayList2.clear();
            }
          }
        }
        return true;
    }
  }
}

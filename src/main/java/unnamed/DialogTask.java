/*
 * Runs one step of a popup's show or dismiss sequence on the popup view, chosen by mode: attaching
 * it to the window or a dialog, initializing it, starting the show animation, finishing the show,
 * tearing it down on dismiss, or lifting its content above the soft keyboard. Instances are posted
 * as runnables, and mode 4 itself posts a mode 6 task. The steps share state through the popup's
 * fields (status, dialog, lifecycle, popupInfo) and through BillingReflection.savedHeight, which
 * mode 4 writes and the keyboard step reads.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.obnotra.velrotor.read.page.menus.ReadMainMenuDialog;

import java.util.ArrayList;

public final class DialogTask implements Runnable {

  /**
   * The values are 0 to attach, 1 and 2 to init, 3 to start the show, 4 to finish the show and 5
   * to dismiss; any other value runs the keyboard shift.
   */
  public final int mode;

  public final BasePopupView popup;

  public DialogTask(BasePopupView popup, int mode) {
    this.mode = mode;
    this.popup = popup;
  }

  @Override
  public final void run() {
    AlertDialog dialog;
    BasePopupView popupView = this.popup;
    switch (mode) {
      case 0:
        PopupInfo popupInfo = popupView.popupInfo;
        // Attaching requires popupInfo. Without it the step stops with an exception whose message
        // warns against combining popup reuse with isDestroyOnDismiss(true).
        if (popupInfo == null) {
          throw new IllegalArgumentException("如果弹窗对象是复用的，则不要设置isDestroyOnDismiss(true)");
        }
        if ((popupView.getContext() instanceof FragmentActivity)) {
          ((FragmentActivity) popupView.getContext())
              .getLifecycle()
              .a(popupView);
        }
        popupView.init();
        // Decor-view mode detaches the popup from any previous parent first, because addView
        // throws when a view already has a parent.
        if (popupView.popupInfo.addToDecorView) {
          ViewGroup decorView = (ViewGroup) popupView.getActivity().getWindow().getDecorView();
          if (popupView.getParent() != null) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
          }
          decorView.addView(popupView, popupView.getLayoutParams());
        } else {
          // Dialog mode creates the transparent AlertDialog only once and links it both ways, so
          // later shows reuse it.
          if (popupView.dialog == null) {
            dialog = new AlertDialog(popupView.getContext(), StyleIds._XPopup_TransparentDialog);
            if (popupView.getParent() != null) {
              ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            dialog.popup = popupView;
            popupView.dialog = dialog;
          }
          Activity activity = popupView.getActivity();
          // Showing is skipped when the activity is gone, when it is finishing, or when the dialog
          // is already visible.
          if (activity != null && !activity.isFinishing()) {
            if (!popupView.dialog.isShowing()) {
              popupView.dialog.show();
            }
          }
        }
        Window window = popupView.getHostWindow();
        TaggedWrapper runnable =
            new TaggedWrapper(popupView, 14);
        SparseArray listeners = GlobalLayoutHelper.listeners;
        // Clear FLAG_LAYOUT_NO_LIMITS (0x200) on the host window
        if ((window.getAttributes().flags & 0x200) != 0) {
          window.clearFlags(512);
        }
        View contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array works as a mutable cell that the listener can overwrite, seeded with
        // the keyboard height at attach time.
        int[] lastHeight = {GlobalLayoutHelper.getSoftInputHeight(window)};
        KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(window, lastHeight, runnable);
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The listener is also stored under the popup's view id so it can be looked up later.
        GlobalLayoutHelper.listeners.append(popupView.getId(), layoutListener);
        return;
      case 1:
        popupView.init();
        return;
      case 2:
        popupView.init();
        return;
      case 3:
        // Nothing happens without a host window. SelfAnimatedPopupView skips the built-in
        // animator. Other popups have any pending task removed before it is posted again, so only
        // one follow-up runs once the animation duration has passed.
        if (popupView.getHostWindow() != null) {
          popupView.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
          popupView.beforeShow();
          if (!(popupView instanceof SelfAnimatedPopupView)) {
            popupView.initAnimator();
            popupView.doShowAnimation();
            popupView.handler.removeCallbacks(popupView.task);
            popupView.handler.postDelayed(popupView.task, popupView.getAnimationDuration());
          }
        }
        return;
      case 4:
        popupView.status = PopupStatus.Show;
        popupView.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
        popupView.afterShow();
        if (popupView.getHostWindow() != null) {
          int keyboardHeight = BillingReflection.getSoftInputHeight(popupView.getHostWindow());
          // If the keyboard is already open when a popup that has not been shown before finishes
          // showing, the keyboard height is saved and the keyboard step is queued on the view.
          if (keyboardHeight > 0 && !popupView.hasShown) {
            BillingReflection.savedHeight = BillingReflection.getSoftInputHeight(popupView.getHostWindow());
            DialogTask keyboardTask = new DialogTask(popupView, 6);
            popupView.post(keyboardTask);
          }
        }
        return;
      case 5:
        // Status and lifecycle change first; the remaining cleanup runs only while popupInfo is
        // present.
        popupView.status = PopupStatus.Dismiss;
        popupView.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        popupInfo = popupView.popupInfo;
        if (popupInfo != null) {
          popupView.afterDismiss();
          int value = ViewConstants.value;
          ProxyWrapper proxyWrapper = popupView.popupInfo.proxy;
          if (proxyWrapper != null) {
            ReadMainMenuBinding binding =
                (ReadMainMenuBinding) proxyWrapper.primary;
            // dismissMenu is called only when neither optionA nor optionB is showing; if either is
            // still open, the menu stays.
            if (!binding.optionA.isShowing()) {
              if (!binding.optionB.isShowing()) {
                ReadMainMenuDialog callback =
                    (ReadMainMenuDialog) proxyWrapper.extra;
                callback.dismissMenu();
              }
            }
          }
          popupInfo = popupView.popupInfo;
          if (popupInfo.focusable && popupInfo.addToDecorView) {
            if (popupView.getWindowDecorView() != null) {
              View decorContentView = popupView.getWindowDecorView().findViewById(android.R.id.content);
              if (decorContentView != null) {
                decorContentView.setFocusable(true);
                decorContentView.setFocusableInTouchMode(true);
              }
            }
          }
          popupInfo = popupView.popupInfo;
          // This undoes the attach step: decor-view popups leave their parent, and dialog-mode
          // popups dismiss their dialog, which stays referenced.
          if (popupInfo != null && popupInfo.addToDecorView) {
            ViewGroup parent = (ViewGroup) popupView.getParent();
            if (parent != null) {
              parent.removeView(popupView);
            }
          } else {
            Dialog shownDialog = popupView.dialog;
            if (shownDialog != null) {
              shownDialog.dismiss();
            }
          }
        }
        return;
    }
    // Move the popup content so the focused input stays above the soft keyboard
    int softHeight = BillingReflection.savedHeight;
    PopupInfo popupInfo = popupView.popupInfo;
    if (popupInfo != null) {
      if (popupInfo.moveWithKeyboard) {
        ArrayList<EditText> list = new ArrayList<>();
        BillingReflection.collectEditTexts(list, popupView);
        EditText focusEt = null;
        for (EditText et : list) {
          if (et.isFocused()) {
            focusEt = et;
            break;
          }
        }
        int contentViewHeight = popupView.getPopupContentView().getHeight();
        int contentViewWidth = popupView.getPopupContentView().getWidth();
        if (popupView.getPopupImplView() != null) {
          int vpHeight = popupView.getPopupImplView().getMeasuredHeight();
          int vpWidth = popupView.getPopupImplView().getMeasuredWidth();
          int temp = Math.min(contentViewHeight, vpHeight);
          int temp2 = Math.min(contentViewWidth, vpWidth);
        }
        int hostHeight = popupView.getMeasuredHeight();
        int dy = 0;
        // dy is the bottom edge of the focused field in window coordinates, and it stays 0 when no
        // EditText has focus.
        if (focusEt != null) {
          int[] location = new int[2];
          focusEt.getLocationInWindow(location);
          int bottom = location[1] + focusEt.getMeasuredHeight();
          dy = bottom;
        }
        // Bottom sheets shift by the full saved keyboard height. SelfAnimatedPopupView shifts only
        // by the overlap, less its current translation: with dy 1500, keyboard 800, height 2000
        // and translation 0, the shift is 300. Other popups get 0.
        if (!(popupView instanceof BaseBottomSheetDialog)) {
          if ((popupView instanceof SelfAnimatedPopupView)) {
            float translationY = popupView.getPopupContentView().getTranslationY();
            softHeight = (int) ((dy + softHeight - hostHeight) - translationY);
            if (focusEt == null || softHeight <= 0) {
              softHeight = 0;
            }
          } else {
            softHeight = 0;
          }
        }
        popupView.getPopupContentView().animate()
            .translationY(-softHeight)
            .setDuration(180)
            .setInterpolator(new SwitchingInterpolator(2))
            .start();
      }
    }
  }
}

/*
 * Binds the views of the check-in notification layout: a LinearLayout root holding seven
 * icon-and-text day slots, a day container, and title and subtitle text views. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both paths end in bind, which resolves every child by id before the private constructor
 * runs, so a returned binding never holds a null field. All fields are final and set once, so
 * views added or replaced in the tree later are not reflected here.
 */
package com.velrotor.kt.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrotor.kt.core.R;

public final class CoreNotificationCheckinBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, kept with its LinearLayout type so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Day slots 1 to 7 each pair an ImageView with a TextView; all fourteen are looked up separately
   * by id, so the layout must carry every one of them.
   */
  @NonNull
  public final ImageView day1Icon;

  @NonNull
  public final TextView day1Text;

  @NonNull
  public final ImageView day2Icon;

  @NonNull
  public final TextView day2Text;

  @NonNull
  public final ImageView day3Icon;

  @NonNull
  public final TextView day3Text;

  @NonNull
  public final ImageView day4Icon;

  @NonNull
  public final TextView day4Text;

  @NonNull
  public final ImageView day5Icon;

  @NonNull
  public final TextView day5Text;

  @NonNull
  public final ImageView day6Icon;

  @NonNull
  public final TextView day6Text;

  @NonNull
  public final ImageView day7Icon;

  @NonNull
  public final TextView day7Text;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final TextView notifySubtitle;

  @NonNull
  public final TextView notifyTitle;

  /**
   * Private, so bind is the only way to build one; it stores views that bind has already checked
   * and does no lookups itself.
   */
  private CoreNotificationCheckinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView day1Icon, @NonNull TextView day1Text, @NonNull ImageView day2Icon,
      @NonNull TextView day2Text, @NonNull ImageView day3Icon, @NonNull TextView day3Text,
      @NonNull ImageView day4Icon, @NonNull TextView day4Text, @NonNull ImageView day5Icon,
      @NonNull TextView day5Text, @NonNull ImageView day6Icon, @NonNull TextView day6Text,
      @NonNull ImageView day7Icon, @NonNull TextView day7Text, @NonNull LinearLayout dayContainer,
      @NonNull TextView notifySubtitle, @NonNull TextView notifyTitle) {
    this.rootView = rootView;
    this.day1Icon = day1Icon;
    this.day1Text = day1Text;
    this.day2Icon = day2Icon;
    this.day2Text = day2Text;
    this.day3Icon = day3Icon;
    this.day3Text = day3Text;
    this.day4Icon = day4Icon;
    this.day4Text = day4Text;
    this.day5Icon = day5Icon;
    this.day5Text = day5Text;
    this.day6Icon = day6Icon;
    this.day6Text = day6Text;
    this.day7Icon = day7Icon;
    this.day7Text = day7Text;
    this.dayContainer = dayContainer;
    this.notifySubtitle = notifySubtitle;
    this.notifyTitle = notifyTitle;
  }

  /**
   * Returns the root itself, which inflate either left detached or added to the parent, as the
   * caller chose.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout parameters are not built against any
   * container, and the root stays unattached until the caller adds it.
   */
  @NonNull
  public static CoreNotificationCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static CoreNotificationCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attach is kept
    // false because LayoutInflater would otherwise return the parent instead of the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.core_notification_checkin, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as inflating with attach true, while
      // keeping a handle on the root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and that contains all seventeen child ids; a
   * root of another type passes every lookup and then fails with ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static CoreNotificationCheckinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    // The labelled block lets every failed lookup share the single throw after it, instead of
    // repeating the error code seventeen times.
    missingId: {
      id = R.id.day1_icon;
      ImageView day1Icon = ViewBindings.findChildViewById(rootView, id);
      if (day1Icon == null) {
        break missingId;
      }

      id = R.id.day1_text;
      TextView day1Text = ViewBindings.findChildViewById(rootView, id);
      if (day1Text == null) {
        break missingId;
      }

      id = R.id.day2_icon;
      ImageView day2Icon = ViewBindings.findChildViewById(rootView, id);
      if (day2Icon == null) {
        break missingId;
      }

      id = R.id.day2_text;
      TextView day2Text = ViewBindings.findChildViewById(rootView, id);
      if (day2Text == null) {
        break missingId;
      }

      id = R.id.day3_icon;
      ImageView day3Icon = ViewBindings.findChildViewById(rootView, id);
      if (day3Icon == null) {
        break missingId;
      }

      id = R.id.day3_text;
      TextView day3Text = ViewBindings.findChildViewById(rootView, id);
      if (day3Text == null) {
        break missingId;
      }

      id = R.id.day4_icon;
      ImageView day4Icon = ViewBindings.findChildViewById(rootView, id);
      if (day4Icon == null) {
        break missingId;
      }

      id = R.id.day4_text;
      TextView day4Text = ViewBindings.findChildViewById(rootView, id);
      if (day4Text == null) {
        break missingId;
      }

      id = R.id.day5_icon;
      ImageView day5Icon = ViewBindings.findChildViewById(rootView, id);
      if (day5Icon == null) {
        break missingId;
      }

      id = R.id.day5_text;
      TextView day5Text = ViewBindings.findChildViewById(rootView, id);
      if (day5Text == null) {
        break missingId;
      }

      id = R.id.day6_icon;
      ImageView day6Icon = ViewBindings.findChildViewById(rootView, id);
      if (day6Icon == null) {
        break missingId;
      }

      id = R.id.day6_text;
      TextView day6Text = ViewBindings.findChildViewById(rootView, id);
      if (day6Text == null) {
        break missingId;
      }

      id = R.id.day7_icon;
      ImageView day7Icon = ViewBindings.findChildViewById(rootView, id);
      if (day7Icon == null) {
        break missingId;
      }

      id = R.id.day7_text;
      TextView day7Text = ViewBindings.findChildViewById(rootView, id);
      if (day7Text == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.notify_subtitle;
      TextView notifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notifySubtitle == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeeded, so every constructor argument is
      // non-null.
      return new CoreNotificationCheckinBinding((LinearLayout) rootView, day1Icon, day1Text,
          day2Icon, day2Text, day3Icon, day3Text, day4Icon, day4Text, day5Icon, day5Text, day6Icon,
          day6Text, day7Icon, day7Text, dayContainer, notifySubtitle, notifyTitle);
    }
    // Example: if day1_icon is found but day1_text is not, id still holds R.id.day1_text,
    // getResourceName turns it into its full package:id/day1_text name, and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

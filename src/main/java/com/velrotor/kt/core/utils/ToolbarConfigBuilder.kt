/*
 * Collects toolbar settings through chained setters that store a value and return the same
 * builder, then applies them to the wrapped MaterialToolbar in one pass inside build().
 * displayHomeAsUpEnabled and setAttachToActivity act at once on the given activity instead of
 * waiting for build(). build() applies only the settings that were given, except visibility, which
 * it always writes.
 */
package com.velrotor.kt.core.utils

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.MaterialToolbar

class ToolbarConfigBuilder(private val toolbar: MaterialToolbar) {

    /**
     * Nullable fields stay null until their setter runs, and build() skips null ones so the
     * toolbar keeps its own value for those.
     */
    private var title: CharSequence? = null
    @DrawableRes
    private var navigationIconRes: Int? = null
    private var titleColor: Int? = null
    private var backgroundColor: Int? = null
    @MenuRes
    private var menuRes: Int? = null
    private var menuItemClickListener: Toolbar.OnMenuItemClickListener? = null
    @ColorRes
    private var navigationIconTint: Int? = null
    private var navigationOnClickListener: View.OnClickListener? = null
    /**
     * 0 equals View.VISIBLE, so build() shows the toolbar unless setVisibilty passed another
     * value.
     */
    private var visibility = 0
    private var attachedToActivity = false
    private var homeAsUpEnabled = false

    fun setOnMagnificationChangedListener() {}

    /**
     * Acts at call time on whatever support action bar the activity already has; if the context is
     * not an AppCompatActivity or it has no action bar yet, nothing changes. Call it after
     * setAttachToActivity(context, true) for it to affect this toolbar.
     */
    fun displayHomeAsUpEnabled(context: Context, enabled: Boolean): ToolbarConfigBuilder {
        if (context is AppCompatActivity) {
            context.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        }
        return this
    }

    /**
     * Only attach = true with an AppCompatActivity makes this toolbar the support action bar;
     * false leaves the activity unchanged.
     */
    fun setAttachToActivity(context: Context, attach: Boolean): ToolbarConfigBuilder {
        if (context is AppCompatActivity && attach) {
            context.setSupportActionBar(if (attach) toolbar else null)
        }
        return this
    }

    fun setBackgroundColor(color: Int): ToolbarConfigBuilder {
        backgroundColor = color
        return this
    }

    fun setMenu(menuRes: Int): ToolbarConfigBuilder {
        this.menuRes = menuRes
        return this
    }

    fun setNavigationIcon(@DrawableRes iconRes: Int): ToolbarConfigBuilder {
        navigationIconRes = iconRes
        return this
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener): ToolbarConfigBuilder {
        navigationOnClickListener = listener
        return this
    }

    fun setOnMenuItemClickListener(menuItemClickListener: Toolbar.OnMenuItemClickListener): ToolbarConfigBuilder {
        this.menuItemClickListener = menuItemClickListener
        return this
    }

    fun setTitle(title: CharSequence): ToolbarConfigBuilder {
        this.title = title
        return this
    }

    fun setTitleColor(color: Int): ToolbarConfigBuilder {
        titleColor = color
        return this
    }

    fun setVisibilty(visibilty: Int): ToolbarConfigBuilder {
        visibility = visibilty
        return this
    }

    /**
     * Writes each stored setting onto the toolbar without resetting anything, so values set
     * elsewhere stay wherever no setting was given.
     */
    fun build() {
        if (menuRes != null) {
            toolbar.inflateMenu(menuRes!!)
        }
        if (title != null) {
            toolbar.title = title
            // Runs only when no menu is set and the toolbar's context is the activity itself, not
            // a wrapper around it.
            if (menuRes == null && toolbar.context is AppCompatActivity) {
                (toolbar.context as AppCompatActivity).setSupportActionBar(toolbar)
            }
        }
        if (backgroundColor != null) {
            toolbar.setBackgroundColor(backgroundColor!!)
        }
        if (titleColor != null) {
            toolbar.setTitleTextColor(titleColor!!)
        }
        if (navigationIconRes != null) {
            toolbar.setNavigationIcon(navigationIconRes!!)
        }
        if (navigationIconTint != null) {
            toolbar.navigationIcon?.setTint(navigationIconTint!!)
        }
        if (navigationOnClickListener != null) {
            toolbar.setNavigationOnClickListener(navigationOnClickListener)
        }
        // Written on every build, so a toolbar hidden by other code becomes visible again unless
        // setVisibilty was called.
        toolbar.visibility = visibility
        if (menuItemClickListener != null) {
            toolbar.setOnMenuItemClickListener(menuItemClickListener)
        }
    }
}

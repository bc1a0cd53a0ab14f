/*
 * Shows fragments as pager pages in the order addFragment receives them. The context must be a
 * FragmentActivity, or the constructor's cast throws ClassCastException.
 */
package com.velrotor.kt.core.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Pages of fragments added in order, hosted by the context's activity. */
class FragmentPagerAdapter<T : Fragment>(context: Context) :
    androidx.fragment.app.FragmentPagerAdapter(
        (context as FragmentActivity).supportFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    private val fragments = ArrayList<T>()

    fun addFragment(fragment: T) {
        fragments.add(fragment)
        // Tells the pager that the page count grew, so it reads getCount again.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}

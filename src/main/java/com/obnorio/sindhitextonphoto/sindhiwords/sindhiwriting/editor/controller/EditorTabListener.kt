/*
 * Moves a ViewPager to the page whose index matches each selected tab, and ignores unselect and
 * reselect events.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

class EditorTabListener internal constructor(private val pager: ViewPager) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab position is used directly as the pager's page index.
        pager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}

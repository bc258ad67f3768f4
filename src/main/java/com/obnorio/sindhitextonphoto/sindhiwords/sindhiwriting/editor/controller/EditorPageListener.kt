/*
 * Keeps a TabLayout in step with a ViewPager by selecting the tab that matches each newly selected
 * page; scroll callbacks do nothing.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

class EditorPageListener internal constructor(private val tabLayout: TabLayout) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // getTabAt yields null when no tab has that index, and then nothing is selected.
        tabLayout.getTabAt(position)?.select()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}

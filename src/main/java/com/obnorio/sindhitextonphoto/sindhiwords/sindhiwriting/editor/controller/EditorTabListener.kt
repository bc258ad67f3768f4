package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

class EditorTabListener internal constructor(private val pager: ViewPager) : TabLayout.b_2 {

    override fun a(tab: TabLayout.e) {
        pager.currentItem = tab.c()
    }

    override fun b(tab: TabLayout.e) {

    }

    override fun c(tab: TabLayout.e) {

    }
}

package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.controller

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

class EditorPageListener internal constructor(private val tabLayout: TabLayout) : ViewPager.f {

    override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun b(position: Int) {
        tabLayout.a(position)?.e()
    }

    override fun a(state: Int) {

    }
}

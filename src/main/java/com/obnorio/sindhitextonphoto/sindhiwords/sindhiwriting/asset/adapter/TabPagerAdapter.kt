package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.s

class TabPagerAdapter(fragmentManager: FragmentManager) : s(fragmentManager) {
    private val fragments = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
       return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment){
        fragments.add(fragment)
    }
}

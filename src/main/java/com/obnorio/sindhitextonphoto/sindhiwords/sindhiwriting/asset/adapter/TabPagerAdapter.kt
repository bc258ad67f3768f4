/*
 * Supplies pages to a ViewPager straight from a list filled through addFragment, in insertion
 * order. The page count and each page come from that list, so fragments must be added before the
 * pager reads the adapter.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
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

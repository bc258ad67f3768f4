package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.MainActivity
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.controller.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunShowsAgreeScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(StartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

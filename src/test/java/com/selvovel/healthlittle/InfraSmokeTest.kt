package com.selvovel.healthlittle

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class InfraSmokeTest {
    @Test
    fun layoutInflates() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.setTheme(R.style.AppTheme)
        val v = LayoutInflater.from(a).inflate(R.layout.activity_splash, null)
        assertEquals("activity_splash", a.resources.getResourceEntryName(R.layout.activity_splash))
    }
}

/*
 * Sends two kinds of media in a patient's chat. An image is handed straight to the picker
 * library's result listener, and the test checks that the IM stores an image message with that
 * file's path and that the backend gets a sendModel report of [图片]. The input then switches to
 * hold-to-talk: a down event, a recording file written to disk, two seconds of idle time and an up
 * event. These must yield a sound message of at least two seconds, reported as [语音消息].
 */
package com.selvovel.healthlittle.chat

import android.Manifest
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.im.audio.AudioPlayer
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Send an image from the gallery and a held-to-talk voice message. */
@RunWith(AppTestRunner::class)
class ChatMediaTest {
    @Test
    fun sendAnImageAndAVoiceMessage() {
        // The doctor allowed photos and the microphone once before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)
        val (_, f) = ImJobsDrive.toMessages()
        val p = ImJobsDrive.patient(1)
        val chat = ImJobsDrive.openChat(f, p, "这是我的检查单")
        // Sent messages are kept under group_ plus the chat id, the key every check below reads.
        val conv = "group_" + p.chatId

        ImJobsDrive.tapMenu(chat, "发送图片")
        // The gallery's part: the doctor picks one photo.
        val photo = File(chat.cacheDir, "report.png")
        // A 40 by 30 PNG is written to the cache, so the image message points at a real file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // One LocalMedia goes to the picker's result listener, with every path field set to the
        // same file and mimeType image/png.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = photo.path; realPath = photo.path; sandboxPath = photo.path; mimeType = "image/png"
        }))
        Drive.until("the image sent") { IMStandIn.messages(conv).last().elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE }
        assertEquals(photo.path, IMStandIn.messages(conv).last().imageElem.path)
        Drive.until("the image reported") { Drive.backend.last("user/doctor/sendModel")?.str("text") == "[图片]" }

        // Hold to talk for two seconds.
        val input = chat.binding.chatInputLayout.binding
        // Switches the input from text to the hold-to-talk button.
        Drive.click(input.flSwitch)
        val button = input.chatVoiceInput
        val t = SystemClock.uptimeMillis()
        // Press at y 500; the release below is at y 480, only 20 pixels higher, and stamped 2000
        // ms after the press.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        assertEquals("松开结束", button.text.toString())
        // Writes 2048 bytes at AudioPlayer.path, so a recording file exists when the button is
        // released.
        File(AudioPlayer.path).apply { parentFile?.mkdirs(); writeBytes(ByteArray(2048)) } // the microphone's part
        // Lets two seconds pass between press and release, which the duration check relies on.
        Drive.idle(2000)
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10f, 480f, 0))
        Drive.until("the voice sent") { IMStandIn.messages(conv).last().elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND }
        val voice = IMStandIn.messages(conv).last().soundElem
        // Checked as at least two seconds rather than exactly two, matching the 2000 ms hold.
        assertTrue(voice.duration >= 2)
        Drive.until("the voice reported") { Drive.backend.last("user/doctor/sendModel")?.str("text") == "[语音消息]" }
    }
}

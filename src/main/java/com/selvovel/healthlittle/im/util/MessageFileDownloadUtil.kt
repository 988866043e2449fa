/*
 * Gets media for quoted messages. getExpireMediaInfo asks the server for media info by room and
 * message sequence, but only when DateTimeUtil judges the quote's time expired. Otherwise it calls
 * back with null, so the caller keeps the data already in the excerpt. getExcerptLocalSound caches
 * quoted audio under IMConfig.recordDownloadDir and downloads it only when no cached file exists.
 */
package com.selvovel.healthlittle.im.util

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.ui.conversation.group.model.ExpireMessage
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil

import java.io.File

import rxhttp.RxHttp

object MessageFileDownloadUtil {


    /**
     * 通过sequence 去拉取对应的媒体文件信息
     */
    fun getExpireMediaInfo(
        room: String,
        msg: MessageInfo,
        call: (ExpireMessage.Bean?) -> Unit,
        error: () -> Unit
    ) {
        if (DateTimeUtil.isExpire(msg.text.exm.data.time)) {
            RxHttp.postEncryptForm(Api.getMediaInfo)
                .add("room", room)
                .add("sequence", msg.text.exm.data.msg_seq)
                .toObservable(ExpireMessage::class.java)
                .subscribe({
                    // Only code 1 counts as success. Any other code, or a request error, calls
                    // error() instead.
                    if (it.code == 1) {
                        call(it.data)
                    } else {
                        error()
                    }
                }, {
                    error()
                })
        } else {
            call(null)
        }
    }

    /**
     * 拉取转发消息的语音本地路径
     */
    fun getExcerptLocalSound(msg: MessageInfo, call: (String) -> Unit) {
        // The file name joins the message id, the quoted sequence and an extension. A path
        // containing ".acc" gets ".aac", and any other path gets ".m4a". For example, id "ab" with
        // seq "42" gives recordDownloadDir + "ab42.m4a".
        val localPath: String = if (msg.text.exm.data.sound.path.contains(".acc")) {
            IMConfig.recordDownloadDir + msg.id + msg.text.exm.data.msg_seq + ".aac"
        } else {
            IMConfig.recordDownloadDir + msg.id + msg.text.exm.data.msg_seq + ".m4a"
        }
        val file = File(localPath)
        if (!file.exists()) {
            // When the download fails, the error is ignored and call is never invoked.
            RxHttp.get(msg.text.exm.data.sound.path).toDownloadObservable(localPath)
                .subscribe({
                    call(localPath)
                }, {
                })
        } else {
            call(localPath)
        }
    }
}

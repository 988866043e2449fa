/*
 * Keeps the identifiers of the comment task being opened, plus an optional Topic, in one
 * process-wide object so one screen can fill it before starting another. Both initComImpl
 * overloads reset every field first, the topic included, then copy z_openid, t_openid and an id
 * through StrUtil.toStr. initTopic replaces only the topic.
 */
package com.selvovel.healthlittle.ui.my.comment

import com.selvovel.healthlittle.entity.CommentEntity
import com.selvovel.healthlittle.entity.DaEntity
import com.selvovel.healthlittle.entity.ImDoctorScale
import com.selvovel.healthlittle.utils.StrUtil

object ComImpl {
    var z_openid = ""
    var t_openid = ""
    var id = ""
    var isEnd = false
    var topic = Topic()
        /**
         * Outside this object the topic can only be replaced through initTopic.
         */
        private set

    private fun clearComImpl() {
        z_openid = ""
        t_openid = ""
        id = ""
        isEnd = false
        clearTopic()
    }

    private fun clearTopic() {
        topic = Topic()
    }

    fun initComImpl(obj: CommentEntity.DataBean) {
        clearComImpl()
        this.z_openid = StrUtil.toStr(obj.z_openid)
        this.t_openid = StrUtil.toStr(obj.t_openid)
        this.id = StrUtil.toStr(obj.id)
    }

    fun initComImpl(obj: ImDoctorScale) {
        clearComImpl()
        this.z_openid = StrUtil.toStr(obj.z_openid)
        this.t_openid = StrUtil.toStr(obj.t_openid)
        // The id comes from characters_id here, while the CommentEntity overload uses that
        // entity's id.
        this.id = StrUtil.toStr(obj.characters_id)
    }

    fun initTopic(topic: Topic) {
        clearTopic()
        this.topic = topic
    }

    class Topic {
        var measureName = ""
        var measureId = ""
        var type = ""
        var gTime = ""
        var list: MutableList<DaEntity> = ArrayList()
    }
}

package com.selvovel.healthlittle.ui.conversation.trtc.model

class TRTCdata {

    /**
     * Every type other than "LaunchVideoNew" counts as system TRTC in isSystemTRTC.
     */
    var type: String = "" //类型
    var content: String = "" //内容 json文本
    var isMyMaxView = true //是否是大屏是自己
    var remoteUserId = "" //远程用户id
    var isEnterRoom = false //是否进入房间

    var isGrantPermissions = false //是否已经确认了权限

    /**是否是系统trtc*/
    fun isSystemTRTC(): Boolean = "LaunchVideoNew" != type

    var mIsFrontCamera = true //前置摄像头
    var isMikeOn = true //麦克风
    var isCameraOn = true //摄像头

    var bean: TrtcModel.DataBean? = null

}

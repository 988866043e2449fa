package com.selvovel.healthlittle.ui.center.view

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The small inline player that GSYVideoHelper moves into a list row of the academic lists.
 */
class MediaCodecVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}

/*
 * Opens the chooser fragment on the hosting activity and sends the picked Uris onward. An empty
 * result counts as a cancel. Otherwise the shared PicListData media list is rebuilt from the Uris.
 * The list then goes to the crop engine if one is set, else to the compress engine, else straight
 * to the caller's callback. Crop therefore takes priority over compression.
 */
package com.selvovel.healthlittle.photo.v15.newlib

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.selvovel.healthlittle.photo.v15.chooser.MediaDataBuild
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser
import com.selvovel.healthlittle.photo.v15.chooser.PicListData
import com.selvovel.healthlittle.photo.v15.chooser.engine.OpenGalleryEngine
import com.selvovel.healthlittle.photo.v15.chooser.fragment.ChooserFragment
import com.selvovel.healthlittle.photo.v15.chooser.listener.ResultCallback

class AndroidGalleryEngine : OpenGalleryEngine{
    override fun launch(context: Context?, picChooser: PicChooser) {
        // A null context, or one that does not wrap a FragmentActivity, ends the launch quietly
        // with no callback at all.
        val activity = findActivity(context) ?: return
        // Adding a fragment to a finishing or destroyed activity would fail, so the launch is
        // dropped here instead.
        if (activity.isFinishing || activity.isDestroyed) return

        val mimeType = FileMimeType.getImageMimeType()
        val mimeTypeImageAndVideo = FileMimeType.getImageAndVideoMimeType()

        ChooserFragment.launch(activity,mimeType,mimeTypeImageAndVideo,picChooser,object  :
            ResultCallback {
            override fun onActivityResult(result: List<Uri>) {
                if (result.isEmpty()){
                    picChooser.callback?.onCancel()
                }else{
                    val list = PicListData.getInstance().mediaList
                    // Clearing first means the shared list holds only the items from this pick,
                    // not ones left from an earlier pick.
                    list.clear()
                    result.forEach{
                        val media = MediaDataBuild.buildLocalMedia(activity,it.toString())
                        PicListData.getInstance().mediaList.add(media)
                    }

                    val cropEngine = picChooser.cropFileEngine
                    if (cropEngine!=null){
                        // The crop engine is given the chooser before cropping starts, because
                        // goStartCrop itself receives only the activity and the raw Uris.
                        cropEngine.setPicChooser(picChooser)
                        cropEngine.goStartCrop(activity,result)
                    }else{
                        val compressFileEngine = picChooser.compressFileEngine
                        if (compressFileEngine!=null){
                            // The compress engine is passed no Uris, only the activity and the
                            // chooser.
                            compressFileEngine.goCompress(activity,picChooser)
                        }else{
                            picChooser.callback?.onResult(PicListData.getInstance().mediaList)
                        }
                    }
                }
            }
        })
    }

    /**
     * Unwraps ContextWrapper layers one base context at a time until a FragmentActivity appears. A
     * context that is neither ends the loop and yields null.
     */
    private fun findActivity(context: Context?): FragmentActivity? {
        var ctx = context
        while (ctx != null) {
            if (ctx is FragmentActivity) return ctx
            if (ctx is ContextWrapper) ctx = ctx.baseContext else break
        }
        return null
    }
}

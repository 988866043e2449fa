/*
 * Compression step of the chooser flow. goCompress reads the shared PicListData list, picks one
 * source path per entry and starts one Luban job per path. It reports the list once every job has
 * ended, whether the job succeeded or failed. onStartCompress serves the picture selector by
 * delegating to its own engine.
 */
package com.selvovel.healthlittle.photo.v15.newlib

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import android.text.TextUtils
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser
import com.selvovel.healthlittle.photo.v15.chooser.PicListData
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * Compresses the picked (or cropped) images with Luban, then hands the list to the chooser's callback.
 * Also the compress engine of the picture selector's camera.
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine().onStartCompress(context, source, call)
    }

    fun goCompress(context: Context, picChooser: PicChooser) {
        val list = PicListData.getInstance().mediaList
        // Cropped output wins, then the sandbox copy, then availablePath. An entry marked cut but
        // with an empty cutPath falls through to the next choice.
        val sources = list.map { media ->
            when {
                media.isCut && !TextUtils.isEmpty(media.cutPath) -> media.cutPath
                !TextUtils.isEmpty(media.sandboxPath) -> media.sandboxPath
                else -> media.availablePath
            }
        }
        // With nothing to compress, the callback still fires, with the empty list.
        if (sources.isEmpty()) {
            picChooser.callback?.onResult(list)
            return
        }
        // Counts unfinished jobs. With 3 sources, the third completion, whether success or error,
        // takes left from 1 to 0 and sends the result.
        var left = sources.size
        sources.forEachIndexed { index, source ->
            Luban.with(context).load(source).ignoreBy(100)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    // A success without a file still counts down and leaves the entry
                    // uncompressed.
                    override fun onSuccess(source: String?, compressFile: File?) {
                        if (compressFile != null) {
                            list[index].compressPath = compressFile.absolutePath
                            list[index].isCompressed = true
                        }
                        if (--left == 0) picChooser.callback?.onResult(list)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        if (--left == 0) picChooser.callback?.onResult(list)
                    }
                }).launch()
        }
    }
}

/*
 * Displays one or two image URLs received in the intent's "list" string extra. Each URL is loaded
 * into iv1 or iv2 through GlideUtils, and tapping an image opens it in a full-screen ImagePreview.
 * The title bar shows a fixed title, and its left button finishes the activity.
 */
package com.selvovel.healthlittle.ui.my

import android.os.Bundle
import android.view.View
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityLogSeeBinding
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview

class MyLogSeeActivity : BaseActivity() {

    private lateinit var binding: ActivityLogSeeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogSeeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("缴税凭证", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { this.finish() }
            .show()

        // When the extra is missing, neither image is loaded. Any size other than 1 or 2, such as
        // 0 or 3, also loads nothing.
        val list = intent.getStringArrayListExtra("list")
        if (list != null) {
            if (list.size == 1) {

                GlideUtils.ImageLoader(
                    this, list[0], binding.iv1, false
                )

                // The listener captures list, so tapping iv1 previews the same URL that was loaded
                // into it.
                binding.iv1.setOnClickListener(View.OnClickListener {
                    ImagePreview.getInstance()
                        .setContext(this@MyLogSeeActivity)
                        .setImage(list[0]) //显示图片的url
                        .start()
                })

            }
            // For two URLs, list[0] goes to iv1 and list[1] goes to iv2.
            if (list.size == 2) {

                GlideUtils.ImageLoader(
                    this, list[0], binding.iv1, false
                )

                GlideUtils.ImageLoader(
                    this, list[1], binding.iv2, false
                )

                binding.iv1.setOnClickListener(View.OnClickListener {
                    ImagePreview.getInstance()
                        .setContext(this@MyLogSeeActivity)
                        .setImage(list[0]) //显示图片的url
                        .start()
                })
                binding.iv2.setOnClickListener(View.OnClickListener {
                    ImagePreview.getInstance()
                        .setContext(this@MyLogSeeActivity)
                        .setImage(list[1]) //显示图片的url
                        .start()
                })

            }
        }

    }
}

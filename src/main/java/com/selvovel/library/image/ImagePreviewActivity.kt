/*
 * Shows the image URLs from its intent as swipeable full-screen pages on black, with an "n/total"
 * counter at the top centre. onCreate builds all views in code. A RecyclerView adapter over the
 * URL list loads each page with Glide, and the pager's page-change callback keeps the counter
 * current. Callers pass their data under the two keys in the companion object.
 */
package com.selvovel.library.image

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.selvovel.library.R

/**
 * Full-screen pages of images with an "n/total" indicator; a tap closes the screen.
 * Started by ImagePreview.start().
 */
class ImagePreviewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URLS = "image_preview_urls"
        const val EXTRA_INDEX = "image_preview_index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one, so the pager has zero pages.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val index = intent.getIntExtra(EXTRA_INDEX, 0)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager2(this)
        val indicator = TextView(this)
        indicator.setTextColor(Color.WHITE)
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The counter sits 40dp below the top. At density 2.75 that is 110px.
        root.addView(indicator, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ).also { it.topMargin = (40 * resources.displayMetrics.density).toInt() })
        setContentView(root)

        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // A tap on any page closes the whole screen.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide ties the load to the item view's lifecycle. A failed load shows
                // R.drawable.load_failed in place of the image.
                Glide.with(holder.itemView).load(urls[position]).error(R.drawable.load_failed)
                    .into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = urls.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.text = "${position + 1}/${urls.size}"
            }
        })
        // Jumps to the starting page without animation.
        pager.setCurrentItem(index, false)
        // The counter is set directly as well as from onPageSelected, so it shows the starting
        // page at once. For example, index 2 of 5 URLs gives "3/5".
        indicator.text = "${index + 1}/${urls.size}"
    }
}

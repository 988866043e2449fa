/*
 * Adapter that shows a list of video/article entries. Each row gets a cover image, a doctor
 * avatar, a title and a name. Share opens a WeChat share dialog, and tapping the card opens
 * CenterWebActivity. A long press, unless type is "0", asks for confirmation and then has postData
 * delete the entry on the server. A successful delete removes the row, and removing the last row
 * swaps the list for the empty view. Inline playback works only after setVideoHelper has supplied
 * a GSYVideoHelper, because rows are registered with it during binding.
 */
package com.selvovel.healthlittle.ui.center.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.rxjava.rxlife.RxLife
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper

import rxhttp.RxHttp

/**
 * recyclerview and empty are the two views postData toggles once the list becomes empty. type
 * picks the dialog title and is sent with the delete request.
 */
class RecyclerBaseAdapter (
    private var context: Context,
    private var itemDataList: ArrayList<VideoArticleEntity.DataBean>,
    var recyclerview: RecyclerView,
    var empty: RelativeLayout,
    private val type: String,
    private var fragmentManager:FragmentManager?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setVideoHelper runs, so rows bound earlier are neither registered for
     * playback nor able to play.
     */
    private var smallVideoHelper: GSYVideoHelper? = null
    /**
     * Configured with the tapped row's title and video URL just before startPlay.
     */
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null




    /**
     * Every row inflates the same layout, so viewType is ignored; getItemViewType always returns
     * 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecyclerItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.list_video_simple_mode2, parent, false),
            context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RecyclerItemViewHolder.
        val itemViewHolder = holder as RecyclerItemViewHolder
        val dataBean = itemDataList[position]
        // Each bind hides the cover overlay only on the row the helper is playing, and shows it
        // on every other row.
        itemViewHolder.rl_ap.visibility =
            if (smallVideoHelper != null && smallVideoHelper!!.getPlayPosition() == position
                && smallVideoHelper!!.getPlayTAG() == RecyclerItemViewHolder.TAG) View.GONE else View.VISIBLE
        itemViewHolder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtils.ImageLoader(context,dataBean.picture,itemViewHolder.imageView,false)
        GlideUtils.ImageLoader(context,dataBean.doctor_headimg,itemViewHolder.image,true)
        itemViewHolder.title.text =StrUtil.toStr(dataBean.title)
        itemViewHolder.name.text =StrUtil.toStr(dataBean.doctor_name)

        // The click listener captures this bind's dataBean, so sharing uses the row's current
        // title and jumpurl.
        itemViewHolder.share.setOnClickListener{
            WxShareDialogFragment().build(
                fragmentManager,
                object : WxShareDialogFragment.WXShareDialogListener {
                    override fun onWxScene(state: Int) {
                        WXShareUtil.sendWebPage(state,"${dataBean.title}","","${dataBean.jumpurl}")
                    }
                }
            )
        }


        itemViewHolder.rl_h5.setOnClickListener {
            // Builds the same extras as the fallback in the play button's catch block, so both
            // paths open the same page.
            val intent = Intent(context, CenterWebActivity::class.java)
            intent.putExtra("url","${dataBean.jumpurl}")
            intent.putExtra("title","${dataBean.title}")
            intent.putExtra("desc","${dataBean.desc}")
            intent.putExtra("type","video")
            context.startActivity(intent)
        }




        // Returns false in every branch, so the long click is never consumed.
        itemViewHolder.root.setOnLongClickListener {
            val title:String =
                if (type =="2"){
                    "删除这条收藏吗？"
                }else  if (type =="3"){
                    "删除这条推荐吗？"
                }else {
                    ""
                }

             // For type "0" no dialog is shown. Types other than "0", "2" and "3" still get a
             // dialog, but with an empty title.
             if (type =="0"){
               return@setOnLongClickListener false
            }else{
                // postData receives the bind-time position. This stays valid because every removal
                // calls notifyDataSetChanged, which rebinds all rows with fresh positions.
                CommonDialog(context ).builder()
                    .setTitle(title)
                    .setPositiveButton("确定") {
                        // 全部删除后，删除页面消失
                        postData("${dataBean.id}" ,
                            position ,
                            itemDataList,
                            type)
                    }
                    .setNegativeButton("取消") {

                    }.show()
            }

            false
        }
        // Registers this row's cover view and container under its position and TAG, so the helper
        // can find the row when it plays.
        if (smallVideoHelper != null){
            smallVideoHelper!!.addVideoPlayer(position,itemViewHolder.imageView  , RecyclerItemViewHolder.TAG,
                itemViewHolder.listItemContainer  , itemViewHolder.listItemBtn)
        }


        // Clicking play hides this row's overlay at once. It records position and TAG, then
        // rebinds all rows, and only then sets the URL and starts playback.
        itemViewHolder.listItemBtn.setOnClickListener {
            try {
                itemViewHolder.rl_ap.visibility =View.GONE

                if (smallVideoHelper != null){
                    smallVideoHelper!!.setPlayPositionAndTag(position ,RecyclerItemViewHolder.TAG)
                }
                // The rebind reruns the overlay check in onBindViewHolder, so a row that was
                // playing before shows its overlay again.
                notifyDataSetChanged()

                if (gsySmallVideoHelperBuilder != null){
                    // The row's content field is used as the video URL. setVideoTitle may return
                    // null, hence the safe call before setUrl.
                    gsySmallVideoHelperBuilder!!.setVideoTitle(StrUtil.toStr(dataBean.title))?.setUrl(  StrUtil.toStr(dataBean.content))
                }
                if (smallVideoHelper != null){
                    smallVideoHelper!!.startPlay()
                }
            }catch (e:Exception) {
                // Any exception during play setup falls back to opening the entry's web page
                // instead.
                val intent = Intent(context, CenterWebActivity::class.java)
                intent.putExtra("url","${dataBean.jumpurl}")
                intent.putExtra("title","${dataBean.title}")
                intent.putExtra("desc","${dataBean.desc}")
                intent.putExtra("type","video")
                context.startActivity(intent)
            }

        }

    }

    override fun getItemCount(): Int {
        return itemDataList.size
    }

    /**
     * Appends rather than replaces, so the list accumulates across calls. A null argument throws
     * at the non-null assertion.
     */
    fun setListData(data: List<VideoArticleEntity.DataBean>?) {
        itemDataList.addAll(data!!)
        notifyDataSetChanged()
    }



    override fun getItemViewType(position: Int): Int {
        return 1
    }




    /**
     * Holds the row's views. Every lookup is asserted non-null, so the layout must contain all
     * these ids.
     */
    class RecyclerItemViewHolder(view: View, context: Context) :
        RecyclerView.ViewHolder(view) {

        var listItemContainer: FrameLayout = view.findViewById(R.id.list_item_container)!!
        /**
         * Created in code rather than found in the layout, and handed to the helper as the row's
         * cover view.
         */
        var imageView = ImageView(context)
        var listItemBtn: ImageView = view.findViewById(R.id.list_item_btn)!!

        var image: ImageView = view.findViewById(R.id.image)!!
        var name: TextView = view.findViewById(R.id.name)!!
        var title: TextView = view.findViewById(R.id.title)!!
        var share: RelativeLayout = view.findViewById(R.id.share)!!
        var rl_h5: RelativeLayout = view.findViewById(R.id.rl_h5)!!
        var root: LinearLayout = view.findViewById(R.id.root)!!
        var rl_ap: RelativeLayout = view.findViewById(R.id.rl_ap)!!


        companion object{
            /**
             * The same tag must be used in addVideoPlayer, setPlayPositionAndTag and the bind
             * check, or the playing row is never matched.
             */
            const val TAG = "RecyclerView2List"
        }
    }

    /**
     * Either argument may be null; each use checks for null and skips when it is missing.
     */
    fun setVideoHelper(smallVideoHelper: GSYVideoHelper?, gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder?) {
        this.smallVideoHelper =smallVideoHelper
        this.gsySmallVideoHelperBuilder =gsySmallVideoHelperBuilder
    }


    /**
     * context must be a LifecycleOwner, or the cast throws. RxLife.toMain delivers results on the
     * main thread, tied to that lifecycle. The loading indicator shows on subscribe and hides on
     * any finish. The error handler is empty, so failures only hide the loading indicator.
     */
    private fun postData(id: String, position: Int, list: ArrayList<VideoArticleEntity.DataBean>, type: String) {
        RxHttp.postEncryptForm(Api.collectionrepoperation)
            .add("type", type)
            .add("id", id)
            .toObservable(BaseEntity::class.java)
            .doOnSubscribe { Loading.showLoad() }
            .doFinally { Loading.hideLoad() }
            .to(RxLife.toMain(context as LifecycleOwner))
            .subscribe({ s ->
                if (s != null  ){
                    // Only code 1 removes the row. Any other code shows the server's message, and
                    // the list stays unchanged.
                    if (s.code == 1){
                        if (list.size !=1){
                            list.removeAt(position)
                            notifyDataSetChanged()
                        } else {
                            // With one entry left, removing position 0 leaves size 0, so the empty
                            // view is shown and the list is hidden.
                            list.removeAt(position)
                            notifyDataSetChanged()
                            empty.visibility = View.VISIBLE
                            recyclerview.visibility = View.GONE
                        }
                    } else {
                        MsgTips.showNormalTip(s.msg)
                    }
                }
            }
            ) { }
    }
}

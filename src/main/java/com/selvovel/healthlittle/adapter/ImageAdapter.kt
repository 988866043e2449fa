/*
 * Supplies the pages of a Banner view: each item becomes a full-size, center-cropped ImageView
 * loaded through GlideUtils, and tapping it opens a destination chosen by jump_type. The data list
 * goes to BannerAdapter, and BannerAdapter calls onBindView for each item; items that are null or
 * have an empty picture are not bound. A tap acts only when UserUtil.isReal(mContext) is true. It
 * then pushes a bury point, and a when on jump_type picks the target: a drug page, web pages in
 * BannerActivity or HealthDetailsActivity, fixed list or settings screens, an activity detail page
 * or a WeChat mini program. Any other jump_type records the bury point and opens nothing.
 */
package com.selvovel.healthlittle.adapter

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.entity.HomeActivities
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.activities.BannerActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.youth.banner.adapter.BannerAdapter

/**
 * mDatas may be null and goes straight to BannerAdapter; mContext serves both image loading and
 * every startActivity call below.
 */
class ImageAdapter(mDatas: List<HomeActivities.DataBean>?, private val mContext: Context) : BannerAdapter<HomeActivities.DataBean, ImageAdapter.BannerViewHolder>(mDatas) {


    /**
     * The holder wraps only the ImageView built in onCreateHolder, with no inflated layout.
     */
    inner class BannerViewHolder(var imageView: ImageView) :
        RecyclerView.ViewHolder(imageView) {

    }

    /**
     * The view is built in code, with MATCH_PARENT both ways so each page fills the banner;
     * CENTER_CROP scales the picture to cover the page and trims what overflows.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = ImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(view)
    }

    /**
     * When data is null or picture is empty, nothing is set on the holder, neither image nor click
     * listener.
     */
    override fun onBindView(holder: BannerViewHolder?, data: HomeActivities.DataBean?, position: Int, size: Int) {
        if (data!=null&&!StrUtil.isEmpty(data.picture)){
            //数据绑定
            holder?.let {
                GlideUtils.ImageLoader(mContext, data.picture, it.imageView, false)
                it.imageView.setOnClickListener {
                    if (UserUtil.isReal(mContext)){
                        // The bury point is pushed before routing, so it is recorded for every
                        // jump_type, including values no branch matches.
                        BuryPointToService.pushBuryPoint("1",data.jump_id,0)
                        when(data.jump_type){
                            // Type 1 opens the drug detail page with a token-bearing URL, an
                            // optional share path and a fixed title.
                            1-> {
                                val intent =  Intent(mContext,DrugInfoActivity::class.java)

                                // 链接里没有token时补上当前登录token
                                var urlToken=data.jump_url
                                // Only the literal "&token=" is checked: jump_url "x?id=5" becomes
                                // "x?id=5&token=" plus the current login token, while a URL
                                // already holding "&token=" is left as is.
                                if (!data.jump_url.contains("&token=")){
                                    urlToken = data.jump_url+"&token="+LoginManager.sManager.token
                                }

                                // The share path is passed only when share_start is 1; otherwise
                                // an empty string is sent.
                                val sharePath = if (data.share_start==1) data.share_url else ""


                                // "&Version=2.9" is appended after the token step, so the final
                                // URL always ends with it.
                                intent.putExtra("url",urlToken+"&Version=2.9")
                                intent.putExtra("urlShare",sharePath)
                                intent.putExtra("name","药品详情")
                                intent.putExtra("content",StrUtil.toStr(data.share_content))
                                mContext.startActivity(intent)

                            }
                            // Types 2, 3 and 8 pack the item into WebCommonData for
                            // BannerActivity; unlike the 4/5 branch they leave type unset.
                            2,3,8-> {
                                val webCommonData = WebCommonData()
                                webCommonData.id=data.jump_id
                                webCommonData.url=data.jump_url
                                webCommonData.title=data.name
                                webCommonData.agency=1
                                webCommonData.source=1
                                webCommonData.setIsShare(data.share_start)
                                webCommonData.shareUrl=data.share_url
                                webCommonData.shareContent=data.share_content
                                val intent = Intent(mContext, BannerActivity::class.java)
                                intent.putExtra("WebCommonData",webCommonData)
                                mContext.startActivity(intent)
                            }
                            // Types 4 and 5 build the same WebCommonData but also copy jump_type
                            // into type before opening HealthDetailsActivity.
                            4,5 -> {
                                val webCommonData = WebCommonData()
                                webCommonData.id=data.jump_id
                                webCommonData.url=data.jump_url
                                webCommonData.title=data.name
                                webCommonData.type=data.jump_type
                                webCommonData.agency=1
                                webCommonData.source=1
                                webCommonData.setIsShare(data.share_start)
                                webCommonData.shareUrl=data.share_url
                                webCommonData.shareContent=data.share_content
                                val intent = Intent(mContext, HealthDetailsActivity::class.java)
                                intent.putExtra("WebCommonData",webCommonData)
                                mContext.startActivity(intent)
                            }
                            // Types 6, 11 and 14 open fixed screens through
                            // ArmsUtils.startActivity with no extras from the item.
                            6-> {
                                //跳转活动列表
                                ArmsUtils.startActivity(ActivitiesListActivity::class.java)
                            }
                            11-> {
                                //跳转服务设置
                                ArmsUtils.startActivity(ServiceSetActivity::class.java)
                            }
                            14-> {
                                //跳转收益明细
                                ArmsUtils.startActivity(IncomeSeListActivity::class.java)
                            }
                            // Type 7 passes jump_url unchanged, with no token or version added,
                            // unlike type 1.
                            7-> {
                                //跳转活动详情
                                val intent =  Intent(mContext,ActivitiesInfoActivity::class.java)
                                intent.putExtra("url",data.jump_url)
                                intent.putExtra("title",data.name)
                                mContext.startActivity(intent)
                            }
                            // Type 15 builds the mini-program request only inside the
                            // WXShareUtil.checkWxApi callback and sends it with the object that
                            // callback supplies; userName, path and miniprogramType come straight
                            // from the item.
                            15->{
                                WXShareUtil.checkWxApi {
                                    val req = WXLaunchMiniProgram.Req()
                                    req.userName = data.userName // 填小程序原始id
                                    req.path = data.path //拉起小程序页面的可带参路径，不填默认拉起小程序首页

                                    req.miniprogramType = data.miniprogramType// 可选打开 开发版，体验版和正式版
                                    it.sendReq(req)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}

/*
 * Holds, for the whole process, the state of the chat's scale picker: paging counters, the
 * selected entries and the options read from the launching Intent. setIntentData first resets
 * every field to its default, so each launch starts clean before the new extras are read.
 * setNetData then copies show and hide from a fetched list, and setSelectData refills the
 * selection. The getters and setters reach the same @JvmField fields that callers can also use
 * directly.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.content.Intent
import com.selvovel.healthlittle.entity.ImScaleEntity

/**
 * 聊天界面量表界面数据存储类
 */
object ImScaleImpl {

    @JvmField var show = 0                        //显示数量
    @JvmField var hide = false                    //是否有更多
    @JvmField var page = 0                        //翻页记录

    /**
     * The list object is shared: setSelectData and destroyImScale change it in place, so a
     * reference from getScaleSelect sees those changes, while setScaleSelect swaps in another
     * list.
     */
    @JvmField var scaleSelect = arrayListOf<ImScaleEntity.bean.DataBean.MeasureBean>()           //保存已选中的量表

    @JvmField var agency = 1                          //默认医院量表
    @JvmField var unionid = ""                         //组方案id
    @JvmField var lastid = ""                          //最后一个量表id

    @JvmField var lb_needPay = false              //是否需要设置价格

    fun getScaleSelect(): ArrayList<ImScaleEntity.bean.DataBean.MeasureBean> {
        return scaleSelect
    }

    fun setScaleSelect(scaleSelect: ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>) {
        this.scaleSelect = scaleSelect
    }

    fun getShow(): Int {
        return show
    }

    fun setShow(show: Int) {
        this.show = show
    }

    fun getHide(): Boolean {
        return hide
    }

    fun setHide(hide: Boolean) {
        this.hide = hide
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getAgency(): Int {
        return agency
    }

    fun setAgency(agency: Int) {
        this.agency = agency
    }

    fun getUnionid(): String {
        return unionid
    }

    fun setUnionid(unionid: String) {
        this.unionid = unionid
    }

    fun getLastid(): String {
        return lastid
    }

    fun setLastid(lastid: String) {
        this.lastid = lastid
    }

    fun getLb_needPay(): Boolean {
        return lb_needPay
    }

    fun setLb_needPay(lb_needPay: Boolean) {
        this.lb_needPay = lb_needPay
    }

    /**
     * 清空缓存数据
     */
    private fun destroyImScale() {
        show = 0
        hide = false
        page = 0

        agency = 1
        unionid = ""
        lastid = ""

        lb_needPay = false

        scaleSelect.clear()
    }
    /**
     * 存储传递过来的数据
     */
    fun setIntentData(ent: Intent) {
        // The reset also empties scaleSelect, so selections from an earlier launch do not carry
        // over.
        destroyImScale()
        agency = ent.getIntExtra("agency", 1)
        // getStringExtra returns null for a missing key, and toString() on that null stores the
        // text "null".
        unionid = ent.getStringExtra("id").toString()
        lastid = ent.getStringExtra("lsid").toString()
        lb_needPay = ent.getBooleanExtra("NeedSetPrice",false)
    }

    /**
     * 存储获取的量表列表数据
     */
    fun setNetData(bean: ImScaleEntity.bean) {
        show = bean.show
        hide = bean.hide
    }

    /**
     * 保存已选中的量表列表
     */
    fun setSelectData(list: ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>) {
        scaleSelect?.clear()
        scaleSelect?.addAll(list)
    }
}

/*
 * Turns a version-check response into VersionResult callbacks after storing the server's version
 * values in ConfigDataStore. isis12HourCheckUpdates reads serverVersionCode back, so it sees a
 * newer version only after a result handler has run. Both 12-hour checks measure from the stored
 * NotMandatoryUpdatesTime.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.entity.Version
import com.selvovel.healthlittle.entity.VersionEntity
import com.selvovel.healthlittle.im.IMImpl

object InstallApkUtils {
    /**
     * 检测更新结果
     */
    interface VersionResult {
        /**
         * Every callback has an empty default body, so a caller overrides only the outcomes it
         * handles.
         */
        fun onUpdate(version: Version) {}
        fun onUpdate() {}
        fun onJump() {}
        fun onError(error: String) {}
        fun onTips(tip:String){}
    }


    /**
     * A null entity throws IllegalStateException via error(), and any code other than 1 logs out
     * through IMImpl.imLogout with no callback. For code 1 with server_version above 218, a
     * required update calls onUpdate(). An optional one calls onUpdate() only after more than 12
     * hours since NotMandatoryUpdatesTime. Every other case calls onJump().
     */
    fun insApkResults(vEn: VersionEntity?, result: VersionResult) {
        if (vEn == null) {
            error("检测更新失败")
        }
        if (vEn.code == 1) {
            if (vEn.data != null) {
                ConfigDataStore.putDataConfig("serverVersionCode", vEn.data!!.server_version)
                ConfigDataStore.putDataConfig("serverNameCode", vEn.data!!.client_version)
                if (vEn.data!!.server_version > 218) {
                    if (vEn.data!!.is_required == 1) {
                        result.onUpdate()
                    } else {
                        if (is12HourUpdates()){
                            result.onUpdate()
                        }else{
                            result.onJump()
                        }
                    }
                } else {
                    result.onJump()
                }
            } else {
                result.onJump()
            }
        } else {
            IMImpl.imLogout(
                7,
                "登陆已过期请重新登陆,错误代码" + vEn.code
            )
        }
    }

    /**
     * A null entity or a code other than 1 gives no callback. Every offered update goes out as
     * optional: is_required is set to 0 on the caller's own data object before onUpdate(version).
     */
    fun checkApkResults(vEn: VersionEntity?, result: VersionResult) {
        if (vEn == null) { } else {
            if (vEn.code == 1) {
                if (vEn.data!=null){
                    ConfigDataStore.putDataConfig("serverVersionCode", vEn.data!!.server_version)
                    ConfigDataStore.putDataConfig("serverNameCode", vEn.data!!.client_version)
                    if (vEn.data!!.server_version>218) {
                        vEn.data!!.is_required=0
                        result.onUpdate(vEn.data!!)
                    }else if (vEn.data!!.server_version==218) {
                        // At exactly 218 an update is still offered whenever client_version
                        // differs from "8.6.5".
                        if (vEn.data!!.client_version!="8.6.5"){
                            vEn.data!!.is_required=0
                            result.onUpdate(vEn.data!!)
                        }else{
                            result.onTips("已经是最新了")
                        }
                    } else {
                        result.onTips("已经是最新了")
                    }
                }else{
                    result.onTips("已经是最新了")
                }
            }
        }
    }


    //服务端有新版本且距上次非强制更新提示超过12小时
    fun isis12HourCheckUpdates():Boolean{
        try {
            // Defaults to 0 when nothing was stored, which makes this return false.
            val sNumbers = ConfigDataStore.gutDataConfig("serverVersionCode",0)
            if (sNumbers>218){
                val mNumbers = ConfigDataStore.gutDataConfig("NotMandatoryUpdatesTime",0L)
                val now = System.currentTimeMillis()
                val time = (now - mNumbers) / 1000
                // 12小时（秒）
                if (time> 43200L) {
                    return true
                }
            }
        }catch (e:Exception){

        }
        return false
    }


    /**
     * 是否超过12小时弹窗
     */
    private fun is12HourUpdates():Boolean{
        try {
            val mNumbers = ConfigDataStore.gutDataConfig("NotMandatoryUpdatesTime",0L)
            val now = System.currentTimeMillis()
            // Elapsed seconds; an unset time defaults to 0, so the first check passes. For
            // example, 50,000,000 ms is 50,000 s, which is above 43,200.
            val time = (now - mNumbers) / 1000
            // 12小时（秒）
            if (time> 43200L) {
              return true
            } else {
                return false
            }
        }catch (e:Exception){

        }
        return false
    }


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    fun goBrowserUpdate(context: Context, url: String?) {
        val uri: Uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }



}

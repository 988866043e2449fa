/*
 * Gates features that need runtime permissions (photos, camera, microphone, phone calls, Bluetooth
 * connect, package installs) behind the XXPermissions library and reports the outcome through
 * caller-supplied callbacks. Most entry points follow one path: check whether the permission is
 * already held, and if so run the callback at once; otherwise show a
 * PermissionGrantedDialogFragment with a rationale and request the permission from its onDone.
 * When the result comes back, an empty denied list runs the callback. A permanent denial opens a
 * confirmation dialog that leads to the settings page, and any other denial shows a long toast.
 * The shared mPermissionDialog field is the only mutable state, and it is touched only by
 * doNotAskAgainDialog.
 */
package com.selvovel.healthlittle.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.selvovel.library.dialog.PermissionGrantedDialogFragment
import com.selvovel.healthlittle.dialog.utils.ToastUtil

/**
 * Singleton, so mPermissionDialog is shared by every helper and every Activity that calls into it.
 */
object PermissionUtil {

    /**
     * Holds the settings-redirect dialog most recently shown by doNotAskAgainDialog, so a new one
     * can dismiss the old one instead of stacking on top of it. It is null until the first
     * permanent denial.
     */
    private var mPermissionDialog: AlertDialog ?= null


    /**
     * Asks only for the read-media-images permission. onGranted runs either synchronously, when
     * the permission is already held, or later from the request result, and only when nothing was
     * denied. On denial the caller receives no callback.
     */
    fun photo(activity: AppCompatActivity, onGranted:()->Unit){
         // A granted permission short-circuits the rationale dialog and the system prompt
         // entirely.
         if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getReadMediaImagesPermission()
            )
        ) {
             onGranted()
         }else{
             // The system request is issued only from onDone, so the rationale is always shown
             // before the platform prompt.
             PermissionGrantedDialogFragment("为了保存照片到您的相册,我们需要申请您设备的照片访问权限").build(activity.supportFragmentManager,object :
                 PermissionGrantedDialogFragment.DialogResult {
                 override fun onDone() {
                     XXPermissions.with(activity)
                         .permission(
                             PermissionLists.getReadMediaImagesPermission()
                         )
                         .request(object : OnPermissionCallback {
                             override fun onResult(
                                 granted: MutableList<IPermission>,
                                 denied: MutableList<IPermission>
                             ) {
                                 // onGranted is skipped whenever the denied list is non-empty,
                                 // even if other entries landed in granted.
                                 if (denied.isNotEmpty()) {
                                     // A permanent denial cannot be re-prompted, so the only path
                                     // forward is the app settings page, reached through the
                                     // confirmation dialog.
                                     if (XXPermissions.isDoNotAskAgainPermissions(
                                             activity,
                                             denied
                                         )
                                     ) {
                                         doNotAskAgainDialog(activity, "获取照片访问权限") {
                                             XXPermissions.startPermissionActivity(
                                                 activity,
                                                 denied
                                             )
                                         }
                                     } else {
                                         // An ordinary denial only shows a toast and does not call
                                         // back, so the caller must trigger this method again to
                                         // retry.
                                         ToastUtil.toastLongMessage("您拒绝授权示例应用获取照片访问权限,请到设置页面获取权限")
                                     }
                                 } else {
                                     onGranted()
                                 }
                             }
                         })
                 }
             })
         }
    }



    /**
     * Variant of photo that also requests the user-selected visual media permission, so that
     * limited access counts as success on newer Android versions.
     */
    fun photo15(activity: AppCompatActivity, onGranted:()->Unit){
        val permission = arrayListOf(
            PermissionLists.getReadMediaImagesPermission(),
            PermissionLists.getReadMediaVisualUserSelectedPermission()
        )
        // isGrantedPermissions requires every entry in the list. Holding only one of the two still
        // leads to the rationale dialog and a new request.
        if (XXPermissions.isGrantedPermissions(activity,permission)
        ) {
            onGranted()
        }else{
            PermissionGrantedDialogFragment("为了保存照片到您的相册,我们需要申请您设备的照片访问权限").build(activity.supportFragmentManager,object : PermissionGrantedDialogFragment.DialogResult {
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permissions(
                            permission
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                // partial is true only on API 34 and above, when the user-selected
                                // permission is held. Below API 34 it is always false, so any
                                // denial is handled as a denial.
                                val partial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                                        XXPermissions.isGrantedPermission(activity, PermissionLists.getReadMediaVisualUserSelectedPermission())
                                // Example: on API 34 the user picks "select photos", so
                                // read-media-images lands in denied but user-selected is granted.
                                // partial is then true, the condition fails, and onGranted runs.
                                // With no selection at all, partial is false and the denial branch
                                // runs.
                                if (denied.isNotEmpty() && !partial) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取照片访问权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取照片访问权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }

    /**
     * Camera check without a rationale dialog. The callback receives 1 when the camera is usable
     * and 0 after a denial. Unlike the other helpers, it always reports back once the request
     * completes.
     */
    fun faceCamera(activity: AppCompatActivity, onGranted:(Int)->Unit){
         if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getCameraPermission()
            )
        ) {
             onGranted(1)
         }else{
             // The request goes straight to the system prompt, with no
             // PermissionGrantedDialogFragment in front of it.
             XXPermissions.with(activity)
                 .permission(
                     PermissionLists.getCameraPermission()
                 )
                 .request(object : OnPermissionCallback {
                     override fun onResult(
                         granted: MutableList<IPermission>,
                         denied: MutableList<IPermission>
                     ) {
                         if (denied.isNotEmpty()) {
                             if (XXPermissions.isDoNotAskAgainPermissions(
                                     activity,
                                     denied
                                 )
                             ) {
                                 doNotAskAgainDialog(activity, "获取相机权限") {
                                     XXPermissions.startPermissionActivity(
                                         activity,
                                         denied
                                     )
                                 }
                             } else {
                                 ToastUtil.toastLongMessage("您拒绝授权示例应用获取相机权限,请到设置页面获取权限")
                             }
                             // Runs after the settings dialog or the toast has been shown, not
                             // after the user acts on the dialog. A caller reacting to 0 should
                             // not assume the settings page was visited.
                             onGranted(0)
                         } else {
                             onGranted(1)
                         }
                     }
                 })
         }
    }


    /**
     * Same flow as photo, applied to the camera permission. The callback fires only on a full
     * grant.
     */
    fun camera(activity: AppCompatActivity, onGranted:()->Unit){
        if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getCameraPermission()
            )
        ) {
            onGranted()
        }else{
            PermissionGrantedDialogFragment("为了拍摄照片,我们需要申请您设备的相机权限").build(activity.supportFragmentManager,object :
                PermissionGrantedDialogFragment.DialogResult {
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permission(
                            PermissionLists.getCameraPermission()
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                if (denied.isNotEmpty()) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取相机权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取相机权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }

    /**
     * Requests Bluetooth connect permission after a rationale. call is invoked only on the request
     * path; when the permission is already held, neither false nor true is delivered.
     */
    fun blue(activity: AppCompatActivity,call: (Boolean)->Unit){
        if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getBluetoothConnectPermission()
            )
        ) {
            // Already granted: nothing to request
        }else{
            PermissionGrantedDialogFragment("为了您可能使用蓝牙耳机,我们需要申请您设备的蓝牙连接权限").build(activity.supportFragmentManager,object :
                PermissionGrantedDialogFragment.DialogResult {
                override fun onDone() {
                    // false is delivered as soon as the rationale is accepted, before the system
                    // prompt appears.
                    call(false)
                    XXPermissions.with(activity)
                        .permission(
                            PermissionLists.getBluetoothConnectPermission()
                        ).unchecked()
                        .request { granted, denied ->
                            if (denied.isNotEmpty() && XXPermissions.isDoNotAskAgainPermissions(
                                    activity,
                                    denied
                                )
                            ) {
                                ToastUtil.toastLongMessage("您拒绝授权示例应用获蓝牙连接权限,请到设置页面获取权限")
                            }
                            // true is delivered after every result, granted or denied, so it marks
                            // that the request has finished rather than that access was given.
                            call(true)
                    }
                }
            })
        }
    }


    /**
     * Video-call gate: camera and record-audio are requested together, and onGranted requires
     * both.
     */
    fun audioOrCamera(activity: AppCompatActivity, onGranted:()->Unit){
        val list = ArrayList<IPermission>()
        list.add(PermissionLists.getCameraPermission())
        list.add(PermissionLists.getRecordAudioPermission())
        // Both permissions must already be held to skip the rationale. With only one held, both
        // are requested again.
        if (XXPermissions.isGrantedPermissions(activity,list)) {
            onGranted()
        }else{
            PermissionGrantedDialogFragment("为了实现视频对话功能,我们需要申请您设备的录音权限,相机权限").build(activity.supportFragmentManager,object : PermissionGrantedDialogFragment.DialogResult{
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permissions(
                            list
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                // denied may hold one or both permissions. The same list is passed
                                // to the permanent-denial check and to the settings page, so
                                // settings open only for what was refused.
                                if (denied.isNotEmpty()) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取录音权限,相机权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取录音权限,相机权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }


    /**
     * Same flow as camera, applied to the call-phone permission.
     */
    fun phone(activity: AppCompatActivity, onGranted:()->Unit){
        if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getCallPhonePermission()
            )
        ) {
            onGranted()
        }else{
            PermissionGrantedDialogFragment("为了能拔打患者或平台客服电话,我们需要申请您设备的拨打电话权限").build(activity.supportFragmentManager,object : PermissionGrantedDialogFragment.DialogResult{
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permission(
                            PermissionLists.getCallPhonePermission()
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                if (denied.isNotEmpty()) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取拔打电话权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取拔打电话权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }

    /**
     * Same flow as camera, applied to the record-audio permission.
     */
    fun audio(activity: AppCompatActivity, onGranted:()->Unit){
        if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getRecordAudioPermission()
            )
        ) {
            onGranted()
        }else{
            PermissionGrantedDialogFragment("为了发送语音聊天消息,我们需要申请您设备的录音权限").build(activity.supportFragmentManager,object : PermissionGrantedDialogFragment.DialogResult{
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permission(
                            PermissionLists.getRecordAudioPermission()
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                if (denied.isNotEmpty()) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取录音权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取录音权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }


    /**
     * Install-packages gate that accepts a plain Activity. A FragmentManager is therefore supplied
     * separately, because the rationale dialog cannot take it from supportFragmentManager as the
     * AppCompatActivity helpers do.
     */
    fun packages(activity: Activity, fg: FragmentManager, onGranted:()->Unit){
        if (XXPermissions.isGrantedPermission(
                activity,
                PermissionLists.getRequestInstallPackagesPermission()
            )
        ) {
            onGranted()
        }else{
            // fg must belong to a host that can currently show a dialog fragment, because the
            // request is launched only from this dialog's onDone.
            PermissionGrantedDialogFragment("为了您能使用最新版本的APP,我们需要申请您设备的安装应用权限").build(fg,object : PermissionGrantedDialogFragment.DialogResult{
                override fun onDone() {
                    XXPermissions.with(activity)
                        .permission(
                            PermissionLists.getRequestInstallPackagesPermission()
                        )
                        .request(object : OnPermissionCallback {
                            override fun onResult(
                                granted: MutableList<IPermission>,
                                denied: MutableList<IPermission>
                            ) {
                                if (denied.isNotEmpty()) {
                                    if (XXPermissions.isDoNotAskAgainPermissions(
                                            activity,
                                            denied
                                        )
                                    ) {
                                        doNotAskAgainDialog(activity, "获取安装应用权限") {
                                            XXPermissions.startPermissionActivity(
                                                activity,
                                                denied
                                            )
                                        }
                                    } else {
                                        ToastUtil.toastLongMessage("您拒绝授权示例应用获取安装应用权限,请到设置页面获取权限")
                                    }
                                } else {
                                    onGranted()
                                }
                            }
                        })
                }
            })
        }
    }

    /**
     * Shows the permanent-denial dialog. tips is embedded at the front of the message, and call
     * runs only on the positive button, where each caller passes a settings-page launch for its
     * denied list.
     */
    private fun doNotAskAgainDialog(
        activity: Activity,
        tips: String,
        call: () -> Unit
    ) {
        // Closes any dialog left over from an earlier permanent denial, so at most one is visible.
        mPermissionDialog?.dismiss()
        // The new dialog replaces the shared reference before it is shown, so both buttons dismiss
        // this instance.
        mPermissionDialog = AlertDialog.Builder(activity)
            .setMessage("${tips}被永久拒绝授权，是否到设置页面获取权限")
            .setPositiveButton(
                "设置"
            ) { _: DialogInterface, _: Int ->
                mPermissionDialog?.dismiss()
                // call runs after dismissal, so the dialog is already gone when the settings page
                // opens.
                call()
            }
            .setNegativeButton(
                "取消"
            ) { _: DialogInterface, _: Int ->
                mPermissionDialog?.dismiss()
            }
            .create()
        // show() is called on the stored field. Since it was just assigned, this is the dialog
        // built above.
        mPermissionDialog?.show()
    }

    /**
     * Reports whether the post-notifications permission is held.
     */
    fun isNotificationsEnabled(context: Context): Boolean {
        // Any exception thrown by the permission check is swallowed here, and execution falls
        // through to the false return below.
        try {
            return XXPermissions.isGrantedPermission(context, PermissionLists.getPostNotificationsPermission())
        }catch (e: Exception){
            // Treat any failure as notifications disabled
        }
        // Reached only when the check throws, so a failing check reads the same as notifications
        // being off.
        return false
    }

}

/*
 * Sends each gallery or camera request to Photo15Util when the device runs SDK 35 or newer, and to
 * v14Util below that. The result path, which may be null, is passed unchanged to the caller's
 * callback. Gallery methods call PermissionUtil.photo only below SDK 35, so on newer devices they
 * open the chooser directly. Camera methods always run PermissionUtil.camera first and choose the
 * version branch inside its callback, so neither camera helper starts until that callback runs.
 */
package com.selvovel.healthlittle.photo

import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.selvovel.healthlittle.photo.v14.v14Util
import com.selvovel.healthlittle.photo.v15.Photo15Util
import com.selvovel.healthlittle.utils.PermissionUtil

object PhotoCameraUtil {
    fun openSingleCropPhoto(activity: AppCompatActivity, call:(path: String?) -> Unit){
        if (Build.VERSION.SDK_INT >= 35) {
            Photo15Util.openChooserSingleCropPhoto(activity) {
                call(it)
            }
        } else {
            PermissionUtil.photo(activity) {
                v14Util.openSingleCropPhoto(activity) {
                    call(it)
                }
            }
        }
    }

    fun openCropCamera(activity: AppCompatActivity, call:(path: String?) -> Unit){
        PermissionUtil.camera(activity) {
            if (Build.VERSION.SDK_INT >= 35) {
                Photo15Util.openChooserSingleCropCamera(activity) {
                    call(it)
                }
            } else {
                v14Util.openCropCamera(activity) {
                    call(it)
                }
            }
        }
    }

    fun openSinglePhoto(activity: AppCompatActivity, call:(path: String?) -> Unit){
        if (Build.VERSION.SDK_INT >= 35) {
            Photo15Util.openChooserPhoto(activity) {
                call(it)
            }
        } else {
            PermissionUtil.photo(activity) {
                v14Util.openSinglePhoto(activity) {
                    call(it)
                }
            }
        }
    }

    /**
     * isOriginalControl defaults to false and is passed unchanged to whichever camera helper the
     * SDK check selects.
     */
    fun openCamera(activity: AppCompatActivity, isOriginalControl: Boolean = false, call:(path: String?) -> Unit){
        PermissionUtil.camera(activity) {



            if (Build.VERSION.SDK_INT >= 35) {
                Photo15Util.openChooserSingleCamera(activity, isOriginalControl) {
                    call(it)
                }
            } else {
                v14Util.openCamera(activity, isOriginalControl) {
                    call(it)
                }
            }
        }
    }


    /**
     * The callback takes one nullable path, so any result from a multi-selection reaches the
     * caller through this same single-path callback type.
     */
    fun openMultiPhoto(activity: AppCompatActivity, call:(path: String?) -> Unit){
        if (Build.VERSION.SDK_INT >= 35) {
            Photo15Util.openChooserMultiPhoto(activity) {
                call(it)
            }
        } else {
            PermissionUtil.photo(activity) {
                v14Util.openMultiPhoto(activity) {
                    call(it)
                }
            }
        }
    }
}

/*
 * Prepares the shared CreateInfo state for the prescription screen and then opens
 * CreatePrescriptionActivity. openCreatePrescription is the entry point and runs its steps in a
 * fixed order: it derives the local draft key, normalizes lastid, calls convert to pick titles,
 * buttons, module and flags from stateSource, and then derives the freight, history and completion
 * flags from that result. Every value goes into the single mCreateInfo object, and the launch
 * Intent carries no extras. convert only ever sets its boolean flags to true, so call reset
 * between uses to start from a fresh CreateInfo.
 */
package com.selvovel.healthlittle.ui.home.medicine.create.help

import android.content.Context
import android.content.Intent
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.utils.StrUtil

/**
 * Holds one mutable CreateInfo that callers fill in (stateSource, agency, lastid, unionid,
 * patient_name and so on) before calling openCreatePrescription, which then adds the derived
 * screen settings to the same object.
 */
class BaseHelp {
    //共有参数
    var mCreateInfo: CreateInfo = CreateInfo()
    /**
     * A null context skips only the activity launch. Every field update before it still happens,
     * so mCreateInfo is changed even when no screen opens.
     */
    fun openCreatePrescription(mContext: Context?) {
        // The key is built before lastid is normalized on the next line, so it is computed from
        // the raw lastid value as the caller left it.
        mCreateInfo.localDraftKey = toDrugKey()
        mCreateInfo.lastid = StrUtil.toStr(mCreateInfo.lastid)
        // convert must run before the completion check below, because it is the step that sets
        // isNormalPrescriptionDetails, isCodePrescriptionDetails or isPrescriptionCheck for
        // certain stateSource values.
        convert()
        // Freight is off only for stateSource 21 and 22, and those are the same two sources that
        // convert marks with prescriptionGroup.
        mCreateInfo.freight = isFreight()
        // History is shown only when both identifiers are present. This is the same pair whose
        // presence gives toDrugKey its per-record draft key.
        mCreateInfo.showHistory =
            !StrUtil.isEmpty(mCreateInfo.lastid) && !StrUtil.isEmpty(mCreateInfo.unionid)
        // Marks the prescription complete if any of the three detail or check flags is set. Those
        // flags are never cleared here, so a flag left over from an earlier call keeps this true
        // unless reset() ran in between. For example, stateSource 3 sets
        // isCodePrescriptionDetails, so prescriptionComplete becomes true.
        if (mCreateInfo.isPrescriptionCheck || mCreateInfo.isCodePrescriptionDetails || mCreateInfo.isNormalPrescriptionDetails) {
            mCreateInfo.prescriptionComplete = true
        } else {
            mCreateInfo.prescriptionComplete = false
        }
        // The Intent carries no extras, so the prepared values exist only in mCreateInfo.
        mContext?.startActivity(Intent(mContext, CreatePrescriptionActivity::class.java))
    }

    /**
     * 按来源设置页面标题、按钮及模块
     */
    private fun convert() {
        // Sources 1 to 40 each set the title, the right button text and isCanSend. A value outside
        // 1 to 40 matches no branch and leaves those fields as they were. Cases 15 to 20, 23, 32
        // to 35, 37 and 39 do not assign modular, so it keeps its previous value.
        when (mCreateInfo.stateSource) {
            // In branches that contain the agency check, prescriptionWxCode is switched on only
            // when agency is 0 or 1. Any other agency value leaves the flag as it was, not false.
            1 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            // Branches that set isCanSend to true also set isNormalPrescriptionDetails, except
            // case 3, which uses isCodePrescriptionDetails, and cases 25 and 27, which use
            // isPrescriptionCheck. As a result, openCreatePrescription marks every sendable source
            // as complete.
            2 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            // Case 3 is the only branch that sets isCodePrescriptionDetails. It uses modular 1 and
            // skips the agency check.
            3 -> {
                mCreateInfo.modular = 1
                mCreateInfo.activityTopTitle = "二维码详情"
                mCreateInfo.activityBottomRightBtn = "生成处方二维码"
                mCreateInfo.isCanSend = true
                mCreateInfo.isCodePrescriptionDetails = true
            }
            4 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            // Uses modular 1 like case 3, but isCanSend stays false and no detail flag is set, so
            // prescriptionComplete ends up false unless an earlier flag survives.
            5 -> {
                mCreateInfo.modular = 1
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "生成处方二维码"
                mCreateInfo.isCanSend = false
            }
            6 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            7 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            8 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            9 -> {
                mCreateInfo.modular = 2
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            // Cases 10 to 13 are the only ones that set modular to 0. Otherwise they follow the
            // same pattern as the modular 2 branches, including the agency check.
            10 -> {
                mCreateInfo.modular = 0
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }

            11 -> {
                mCreateInfo.modular = 0
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }

            12 -> {
                mCreateInfo.modular = 0
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }

            13 -> {
                mCreateInfo.modular = 0
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            14 -> {
                mCreateInfo.modular = 2
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }

            // This run of branches sets only the text fields and isCanSend. Module, QR and group
            // flags keep whatever values the caller or an earlier call left.
            15 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            16 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            17 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            18 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            19 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            20 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            // Cases 21 and 22 set prescriptionGroup with modular 1. They are also the two sources
            // that isFreight excludes.
            21 -> {
                mCreateInfo.modular = 1
                mCreateInfo.prescriptionGroup = true
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            22 -> {
                mCreateInfo.modular = 1
                mCreateInfo.prescriptionGroup = true
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            23 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            24 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            // Cases 25 and 27 are the only branches that set activityBottomCenterBtn and
            // isPrescriptionCheck. They turn on prescriptionWxCode without looking at agency.
            25 -> {
                mCreateInfo.modular = 2
                mCreateInfo.isPrescriptionCheck = true
                mCreateInfo.activityTopTitle = "处方审核"
                mCreateInfo.activityBottomCenterBtn = "驳回申请"
                mCreateInfo.activityBottomRightBtn = "发送给患者"
                mCreateInfo.isCanSend = true
                mCreateInfo.prescriptionWxCode = true
            }
            26 -> {
                mCreateInfo.modular = 2
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }

            27 -> {
                mCreateInfo.modular = 2
                mCreateInfo.isPrescriptionCheck = true
                mCreateInfo.activityTopTitle = "处方审核"
                mCreateInfo.activityBottomCenterBtn = "驳回申请"
                mCreateInfo.activityBottomRightBtn = "发送给患者"
                mCreateInfo.isCanSend = true
                mCreateInfo.prescriptionWxCode = true
            }
            28 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            29 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            30 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            31 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            32 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            33 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            34 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            35 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            36 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            37 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            38 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
            39 -> {
                mCreateInfo.activityTopTitle = "新开处方"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = false
            }
            40 -> {
                mCreateInfo.modular = 2
                //微信二维码-------------start
                if (mCreateInfo.agency == 1 || mCreateInfo.agency == 0) {
                    mCreateInfo.prescriptionWxCode = true
                }
                //微信二维码------------end
                mCreateInfo.activityTopTitle = "处方详情"
                mCreateInfo.activityBottomRightBtn = "发送处方"
                mCreateInfo.isCanSend = true
                mCreateInfo.isNormalPrescriptionDetails = true
            }
        }
        // The right-hand title text depends only on isCanSend as it stands after the when. For a
        // stateSource outside 1 to 40, that is the caller's existing value.
        if (mCreateInfo.isCanSend) {
            mCreateInfo.activityTopTitleRight = "修改处方"
        } else {
            mCreateInfo.activityTopTitleRight = "重开处方"
        }
        // A non-empty patient_name replaces whatever title the branch chose. For example, case 25
        // with a patient name shows the name instead of its own title. The StrUtil.toStr result is
        // what gets stored.
        if (!StrUtil.isEmpty(mCreateInfo.patient_name)) {
            mCreateInfo.activityTopTitle = StrUtil.toStr(mCreateInfo.patient_name)
        }
    }

    /**
     * 获得草稿key
     */
    private fun toDrugKey(): String {
        // If either unionid or lastid is empty, every such draft shares one key per releaseType.
        // Otherwise the key is unique per lastid. For example, lastid "123" gives
        // "save_prescription_123_" followed by the releaseType, while an empty unionid gives
        // "save_prescription_" followed by the releaseType.
        return if (StrUtil.isEmpty(mCreateInfo.unionid) || StrUtil.isEmpty(mCreateInfo.lastid)) {
            "save_prescription_" + DevelopManager.sDevelopManager.releaseType
        } else {
            "save_prescription_" + mCreateInfo.lastid + "_" + DevelopManager.sDevelopManager.releaseType
        }
    }
    /**
     * This method is public and reads only stateSource, so callers can query it without launching
     * anything. It returns false for 21 and 22 and true for every other value, including values
     * that convert does not handle.
     */
    fun isFreight(): Boolean {
        return mCreateInfo.stateSource != 21
                && mCreateInfo.stateSource != 22
    }
    /**
     * Swaps in a brand-new CreateInfo rather than clearing fields. Code that saved a reference to
     * the old instance keeps seeing the old values, and the flags that convert only ever sets to
     * true start from the CreateInfo defaults again.
     */
    fun reset() {
        mCreateInfo = CreateInfo()
    }
}

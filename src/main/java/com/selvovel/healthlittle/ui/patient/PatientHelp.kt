/*
 * Process-wide holder for two optional callbacks, one for text and one for a case model, each set
 * and cleared by paired methods. A registered lambda stays reachable until its cancel method runs.
 */
package com.selvovel.healthlittle.ui.patient

import com.selvovel.healthlittle.entity.CasEntity

public object PatientHelp {

    public var txtCall: ((String) -> Unit)? = null;
    public var modelCall: ((entitiy: CasEntity.DataBean) -> Unit)? = null;
    fun setCall(call: (msg:String)->Unit) {
        txtCall = call;
    }
    fun onModelCall(call: (entitiy: CasEntity.DataBean) -> Unit) {
        modelCall = call
    }
    fun cancelModelCall() {
        modelCall = null
    }
    fun cancelCall() {
        txtCall = null;
    }
}

/*
 * Opens a screen chosen by the type code in a successful TypeEntity reply. The object holds no
 * state, so one instance serves every collection. Even codes open the check-result screen and odd
 * codes open the RenZheng screen.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.entity.TypeEntity
import com.selvovel.healthlittle.ui.renzheng.CheckResultActivity
import com.selvovel.healthlittle.ui.renzheng.RenZhengActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

object TypeEntityCollector : FlowCollector<TypeEntity> {
    override suspend fun emit(value: TypeEntity) {
        // A reply is acted on only when isSuccess() returns 1; any other reply is dropped with no
        // message.
        if (value.isSuccess() == 1) {
            // For example, type 2 opens CheckResultActivity and type 3 opens RenZhengActivity. A
            // code outside 0..5 matches no branch, so nothing opens.
            when (value.data.type) {
                0->{
                    ArmsUtils.startActivity(CheckResultActivity::class.java)
                }
                1->{
                    ArmsUtils.startActivity(RenZhengActivity::class.java)
                }
                2->{
                    ArmsUtils.startActivity(CheckResultActivity::class.java)
                }
                3->{
                    ArmsUtils.startActivity(RenZhengActivity::class.java)
                }
                4->{
                    ArmsUtils.startActivity(CheckResultActivity::class.java)
                }
                5->{
                    ArmsUtils.startActivity(RenZhengActivity::class.java)
                }
            }
        }

    }
}

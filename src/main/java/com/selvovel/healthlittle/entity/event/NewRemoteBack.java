package com.selvovel.healthlittle.entity.event;

import com.selvovel.healthlittle.entity.RemoteListEntity;

/**
 * Posted when the doctor starts a booked remote consultation from its list cell; carries the cell.
 */
public class NewRemoteBack {
    public RemoteListEntity.DataBean.ListBean.Bean data;

    public NewRemoteBack(RemoteListEntity.DataBean.ListBean.Bean data) {
        this.data = data;
    }
}

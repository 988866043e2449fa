/*
 * Response whose data holds one typeOfCall integer, defaulting to 0.
 */
package com.selvovel.healthlittle.entity;

public class IspopupsEntitiy extends BaseEntity {
public DataBean data;


    public  class DataBean{


    public int typeOfCall=0;


    }
}

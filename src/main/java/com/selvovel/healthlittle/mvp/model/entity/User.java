/*
 * Response returned by VerifyModel.getUserInfo, adding a UserEntity data field to BaseEntity.
 */
package com.selvovel.healthlittle.mvp.model.entity;

public class User extends BaseEntity {

    public UserEntity data;
}

/*
 * Doctor profile kept as a JSON string in OldTwoDataStore under one key. getInstance parses that
 * string with Gson into a new object on every call. Each setter assigns its field, then writes the
 * whole object back, so every change is saved at once. Objects are snapshots: a setter on an older
 * copy writes back all of that copy's fields and replaces changes saved through another copy.
 */
package com.selvovel.healthlittle.entity;

import com.google.gson.Gson;
import com.selvovel.healthlittle.datastore.OldTwoDataStore;

import java.io.Serializable;

public class DoctorInfo implements Serializable {


    /**
     * Storage key for the serialized profile. Changing it makes getInstance miss data saved under
     * the old key and return a blank profile.
     */
    private static final String PER_REN_MODEL = "per_ren_model";
    /**
     * Holds the object from the latest getInstance call and is replaced on every call. Gson skips
     * static fields, so this never appears in the saved JSON.
     */
    private static DoctorInfo sInfo;
    /**
     * The only public field, so assigning it directly does not save anything; call setDoctorInfo
     * afterwards to persist it.
     */
    public String type;
    private String name;
    private String title;
    private String profile;
    private String goodat;
    private String image;
    private String mobile;
    private String province;
    private String city;
    private String provinceName;
    private String cityName;
    private String work_unit;
    private String number_left;
    private String number_right;
    private String doctor_left;
    private String doctor_right;
    private String practising_left;
    private String practising_right;
    private String mind_left;
    private String chest_card;//胸卡
    /**
     * Starts as an empty string on a new blank profile, while the other fields start null.
     */
    private String door = "";//外围图
    /**
     * Private constructor: instances come from getInstance, either parsed by Gson (which can call
     * it through reflection) or created directly as a blank profile.
     */
    private DoctorInfo() {
    }

    /**
     * Reads the stored JSON with "" as the default. Gson returns null for empty input, and the
     * null check turns that into a blank profile, so callers always get a non-null object.
     * Malformed stored JSON makes fromJson throw instead. synchronized covers only this read, not
     * later setter writes.
     */
    public static synchronized DoctorInfo getInstance() {
        String json = OldTwoDataStore.INSTANCE.gutData(PER_REN_MODEL, "");
        sInfo = new Gson().fromJson(json, DoctorInfo.class);
        if (sInfo == null) sInfo = new DoctorInfo();
        return sInfo;
    }

    /**
     * Serializes the given object, which need not be this one, and overwrites the stored value.
     * Private fields are included; static ones are not. Passing null stores the text null, which
     * getInstance reads back as null and replaces with a blank profile.
     */
    public void setDoctorInfo(DoctorInfo info) {
        String infoJson = new Gson().toJson(info);
        OldTwoDataStore.INSTANCE.putData(PER_REN_MODEL, infoJson);
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Like every setter here, assigns the field and then saves the entire profile, so setting
     * several fields costs one store write each.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        setDoctorInfo(this);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        setDoctorInfo(this);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        setDoctorInfo(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setDoctorInfo(this);
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
        setDoctorInfo(this);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
        setDoctorInfo(this);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        setDoctorInfo(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setDoctorInfo(this);
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
        setDoctorInfo(this);
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
        setDoctorInfo(this);
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        setDoctorInfo(this);
    }

    public String getNumber_left() {
        return number_left;
    }

    public void setNumber_left(String number_left) {
        this.number_left = number_left;
        setDoctorInfo(this);
    }

    public String getNumber_right() {
        return number_right;
    }

    public void setNumber_right(String number_right) {
        this.number_right = number_right;
        setDoctorInfo(this);
    }

    public String getDoctor_left() {
        return doctor_left;
    }

    public void setDoctor_left(String doctor_left) {
        this.doctor_left = doctor_left;
        setDoctorInfo(this);
    }

    public String getDoctor_right() {
        return doctor_right;
    }

    public void setDoctor_right(String doctor_right) {
        this.doctor_right = doctor_right;
        setDoctorInfo(this);
    }

    public String getPractising_left() {
        return practising_left;
    }

    public void setPractising_left(String practising_left) {
        this.practising_left = practising_left;
        setDoctorInfo(this);
    }

    public String getPractising_right() {
        return practising_right;
    }

    public void setPractising_right(String practising_right) {
        this.practising_right = practising_right;
        setDoctorInfo(this);
    }

    public String getMind_left() {
        return mind_left;
    }

    public void setMind_left(String mind_left) {
        this.mind_left = mind_left;
        setDoctorInfo(this);
    }

    public String getChest_card() {
        return chest_card;
    }

    public void setChest_card(String chest_card) {
        this.chest_card = chest_card;
        setDoctorInfo(this);
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
        setDoctorInfo(this);
    }
}

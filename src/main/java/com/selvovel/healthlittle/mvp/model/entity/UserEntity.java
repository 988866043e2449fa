/*
 * Carries one user's profile as public fields that Gson can fill from JSON and that Android can
 * pass between components as a Parcelable. writeToParcel writes the strings and then the ints in a
 * fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must always be edited together.
 */
package com.selvovel.healthlittle.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserEntity implements Parcelable {

    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String unitid;
    public String mobilephone;
    public String common_scale;
    public String replace_nickname;
    public String work_unit;
    public String aptitude_name;
    public String offices;
    public String title;
    public String goodat;
    public String image;
    public int single;
    /**
     * Gson maps the JSON key "private" to this field, because private is a Java keyword and cannot
     * be used as a field name.
     */
    @SerializedName("private")
    public int privateX;
    public int experience_gold;
    public int saleuid;

    /**
     * Each read takes the next value from the parcel, so reading one field out of place shifts
     * every later field; this order mirrors writeToParcel.
     */
    protected UserEntity(Parcel in) {
        openid = in.readString();
        unionid = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        unitid = in.readString();
        mobilephone = in.readString();
        common_scale = in.readString();
        replace_nickname = in.readString();
        work_unit = in.readString();
        aptitude_name = in.readString();
        offices = in.readString();
        title = in.readString();
        goodat = in.readString();
        image = in.readString();
        single = in.readInt();
        privateX = in.readInt();
        experience_gold = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    /**
     * Leaves strings null and ints zero, for Gson or the caller to fill.
     */
    public UserEntity() {

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.unitid);
        dest.writeString(this.mobilephone);
        dest.writeString(this.common_scale);
        dest.writeString(this.replace_nickname);
        dest.writeString(this.work_unit);
        dest.writeString(this.aptitude_name);
        dest.writeString(this.offices);
        dest.writeString(this.title);
        dest.writeString(this.goodat);
        dest.writeString(this.image);
        dest.writeInt(this.single);
        dest.writeInt(this.privateX);
        dest.writeInt(this.experience_gold);
    }
}

/*
 * Response wrapper for banners: data holds a timestamp and a list of BannerModel items.
 * BannerModel implements Parcelable, so a banner can be written into a Parcel such as Intent
 * extras or a Bundle. Its Parcel constructor and writeToParcel must keep the same field order.
 */
package com.selvovel.healthlittle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BannerEntity extends BaseEntity {


    public Bean data;

    public static class Bean {
        public long time;
        public List<BannerModel> list;
    }

    public static class BannerModel implements Parcelable {

        public String name;
        public int share_start;
        //1网页链接 5药品id 7问诊 8量表 9服务 3小程序 10文章 11连续服务 12商城
        public int jump_type;
        public String jump_url;
        public String jump_id;
        public String picture;
        public String share_url;
        public String share_content;
        public String path;
        public String userName;
        public int miniprogramType;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, from jump_type first to
         * miniprogramType last. A Parcel stores no field names, so any reorder or new field must
         * change both methods together; otherwise values land in the wrong fields.
         */
        protected BannerModel(Parcel in) {
            jump_type = in.readInt();
            jump_url = in.readString();
            jump_id = in.readString();
            name = in.readString();
            share_start = in.readInt();
            picture = in.readString();
            share_url = in.readString();
            share_content = in.readString();
            path = in.readString();
            userName = in.readString();
            miniprogramType = in.readInt();
        }

        /**
         * Static CREATOR that Android requires to rebuild single BannerModel objects and arrays of
         * them from a Parcel.
         */
        public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
            @Override
            public BannerModel createFromParcel(Parcel in) {
                return new BannerModel(in);
            }

            @Override
            public BannerModel[] newArray(int size) {
                return new BannerModel[size];
            }
        };

        /**
         * Returns 0 because no special objects such as file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(jump_type);
            dest.writeString(jump_url);
            dest.writeString(jump_id);
            dest.writeString(name);
            dest.writeInt(share_start);
            dest.writeString(picture);
            dest.writeString(share_url);
            dest.writeString(share_content);
            dest.writeString(path);
            dest.writeString(userName);
            dest.writeInt(miniprogramType);
        }
    }
}

/*
 * Models a response whose data holds a time value and a list of entries, each entry parcelable so
 * Android can pass it between components in a Parcel. DataBean writes its eleven fields in a fixed
 * order, its constructor reads them back in that same order, and CREATOR exposes that constructor
 * to the framework.
 */
package com.selvovel.healthlittle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeActivities extends BaseEntity {

    public Bean data;

    public static class Bean {

        public long time;
        public List<DataBean> list;

    }

    public static class DataBean implements Parcelable {

        public int jump_type;
        public String jump_url;
        public String jump_id;
        public String name;
        public int share_start;
        public String picture;
        public String share_url;
        public String share_content;
        public String path;
        public String userName;
        public int miniprogramType;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a mismatch in order or
         * type shifts every later read.
         */
        protected DataBean(Parcel in) {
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any added, removed or reordered field here must be mirrored in the Parcel
            // constructor.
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

        @Override
        public int describeContents() {
            // Zero means no file descriptors are flattened into the parcel.
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Elements start as null.
                return new DataBean[size];
            }
        };
    }
}

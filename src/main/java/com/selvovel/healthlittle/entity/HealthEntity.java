/*
 * Holds the list of health products from the server. Each DataBean can be written to a Parcel and
 * rebuilt from one, so chosen items can move through Intents. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The two screen-only fields buy and
 * buyNum travel with the rest.
 */
package com.selvovel.healthlittle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Health products that can be recommended to a patient. buy and buyNum are the doctor's choice on
 * the screen (not sent by the server); chosen items travel between screens as Parcelables.
 */
public class HealthEntity extends BaseEntity {
    /**
     * May be null when the response has no data.
     */
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public String id;
        public String name;
        public String picture;
        public String norms;
        public String firm;
        public double price;
        public String operation_content;
        /** Free three-day trial product: at most one may be chosen. */
        public boolean is_experience;
        public String experience_content;
        public boolean buy;
        public int buyNum;

        /**
         * Leaves every field at its default: null Strings, 0 numbers, false flags.
         */
        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: experience_content comes last in both,
         * even though it is declared before buy. Reordering only one side would shift every value
         * after it.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            picture = in.readString();
            norms = in.readString();
            firm = in.readString();
            price = in.readDouble();
            operation_content = in.readString();
            // Booleans travel as single bytes: 1 is true, and any nonzero byte reads back as true.
            is_experience = in.readByte() != 0;
            buy = in.readByte() != 0;
            buyNum = in.readInt();
            experience_content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(picture);
            dest.writeString(norms);
            dest.writeString(firm);
            dest.writeDouble(price);
            dest.writeString(operation_content);
            dest.writeByte((byte) (is_experience ? 1 : 0));
            dest.writeByte((byte) (buy ? 1 : 0));
            dest.writeInt(buyNum);
            dest.writeString(experience_content);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild DataBean items and arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}

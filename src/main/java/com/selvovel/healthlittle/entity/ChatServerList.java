/*
 * Models a chat-server response: data wraps a list of per-entry records together with a chat_id
 * and an int type. Bean and its DataBean entries implement Parcelable, so they can be placed
 * inside an Intent or Bundle. In each of them, writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel stores no field names and is read
 * back strictly in sequence.
 */
package com.selvovel.healthlittle.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChatServerList extends BaseEntity implements Parcelable {

        public Bean data;

        /**
         * Payload of the response. It is parcelled as a typed list of DataBean, then chat_id, then
         * type.
         */
        public static class Bean implements Parcelable {
                public List<DataBean> list;
                public String chat_id;
                public int type;

                /**
                 * Reads in exactly the order writeToParcel writes: the typed list, then chat_id,
                 * then type. createTypedArrayList uses DataBean.CREATOR to rebuild each element,
                 * and a list that was written as null comes back as null.
                 */
                public Bean(Parcel in) {
                        list = in.createTypedArrayList(DataBean.CREATOR);
                        chat_id = in.readString();
                        type = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                        // writeTypedList writes the element count and then each element through
                        // its own writeToParcel. Keep this order in step with the Parcel
                        // constructor above.
                        dest.writeTypedList(list);
                        dest.writeString(chat_id);
                        dest.writeInt(type);
                }

                @Override
                public int describeContents() {
                        // Returning 0 means the parcelled contents hold no file descriptors.
                        return 0;
                }

                /**
                 * Parcelable requires this static CREATOR field; Android looks it up to rebuild
                 * Bean objects and arrays from a Parcel.
                 */
                public static final Creator<Bean> CREATOR = new Creator<Bean>() {
                        @Override
                        public Bean createFromParcel(Parcel in) {
                                return new Bean(in);
                        }

                        @Override
                        public Bean[] newArray(int size) {
                                return new Bean[size];
                        }
                };
        }

        /**
         * One entry in the chat-server list. Nine strings and then one int are parcelled. A new
         * field has to be added to both writeToParcel and the Parcel constructor, at the same
         * position in each.
         */
        public static class DataBean implements Parcelable {
                /**
                 * id : 5
                 * name : 兰博基尼
                 * counsel : 11
                 * status : 11
                 * psy_counsel_id : 11
                 * chat_id : 1111
                 * create_time : 1111
                 * headimgurl : 22223333
                 * agency : 1
                 */

                public String id;
                public String name;
                public String counsel;
                public String status;
                public String psy_counsel_id;
                public String chat_id;
                public String create_time;
                public String headimgurl;
                public String agency_name;
                public int agency;

                /**
                 * Field order must match writeToParcel exactly. Swapping two readString calls
                 * would silently put values into the wrong fields. Moving readInt would shift
                 * every read that follows it.
                 */
                public DataBean(Parcel in) {
                        id = in.readString();
                        name = in.readString();
                        counsel = in.readString();
                        status = in.readString();
                        psy_counsel_id = in.readString();
                        chat_id = in.readString();
                        create_time = in.readString();
                        headimgurl = in.readString();
                        agency_name = in.readString();
                        agency = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(id);
                        dest.writeString(name);
                        dest.writeString(counsel);
                        dest.writeString(status);
                        dest.writeString(psy_counsel_id);
                        dest.writeString(chat_id);
                        dest.writeString(create_time);
                        dest.writeString(headimgurl);
                        dest.writeString(agency_name);
                        dest.writeInt(agency);
                }

                @Override
                public int describeContents() {
                        return 0;
                }

                /**
                 * Rebuilds DataBean entries; Bean's constructor passes it to createTypedArrayList.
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


        public ChatServerList(Parcel in) {
        }

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * The Creator that Android uses to rebuild ChatServerList objects and arrays from a
         * Parcel.
         */
        public static final Creator<ChatServerList> CREATOR = new Creator<ChatServerList>() {
                @Override
                public ChatServerList createFromParcel(Parcel in) {
                        return new ChatServerList(in);
                }

                @Override
                public ChatServerList[] newArray(int size) {
                        return new ChatServerList[size];
                }
        };
}

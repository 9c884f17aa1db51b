/*
 * Holder with public fields for my profile. Its DataBean is parceled field by field: the
 * constructor reads in exactly the order writeToParcel writes, which is seven strings of user
 * data, then name and num, then the comment list. A new field must be added at the same place in
 * both.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * My profile (getInfo). DataBean travels to the edit screen as a Parcelable.
 */
public class UserInfoBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Parcelable {
        public String user_id;
        public String nickname;
        public String head_img;
        public String user_background_img;
        public String sex;
        public String sex_name;
        public String age;
        /** the region saved with the profile */
        public String name;
        /** how many bad reviews the user received */
        public String num;
        public List<CommentBean> comment = new ArrayList<>();

        /**
         * Serializable so that writeList can write each tag, since Parcel's writeValue falls back
         * to Java serialization for such objects.
         */
        public static class CommentBean implements Serializable {
            public String title;
            public String count;
        }

        protected DataBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            head_img = in.readString();
            user_background_img = in.readString();
            sex = in.readString();
            sex_name = in.readString();
            age = in.readString();
            name = in.readString();
            num = in.readString();
            // readArrayList needs a class loader that can find CommentBean to rebuild the written
            // tags; it returns a raw list, so the assignment is unchecked.
            comment = in.readArrayList(CommentBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(head_img);
            dest.writeString(user_background_img);
            dest.writeString(sex);
            dest.writeString(sex_name);
            dest.writeString(age);
            dest.writeString(name);
            dest.writeString(num);
            // This must stay last, matching the readArrayList call at the end of the constructor.
            dest.writeList(comment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

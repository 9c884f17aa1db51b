/*
 * Response holder with public fields. Its DataBean implements Parcelable by hand: writeToParcel
 * and the Parcel constructor must handle the same fields in the same order (id, title, price,
 * img), or values land in the wrong fields.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * My goods taken off the shelf (getgoodsList). DataBean travels to the edit screen as a Parcelable.
 */
public class SoldOutBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Parcelable {
        public String id;
        public String title;
        public String price;
        public List<String> img = new ArrayList<>();

        protected DataBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            price = in.readString();
            // createStringArrayList pairs with the writeStringList call in writeToParcel.
            img = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(price);
            dest.writeStringList(img);
        }

        @Override
        public int describeContents() {
            // There are no file descriptors inside, so no content flags are reported.
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a DataBean from a Parcel, for
         * example when it arrives as an Intent extra.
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

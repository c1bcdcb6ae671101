/*
 * Carries one key/value string pair that Android can pass between components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor all use the same order, key then value,
 * so a change to one must be made in all three. The key can also be compared with a decoded
 * constant.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String key;

    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format on the wire: readers take key first, then value, and a null
        // string comes back as null.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Refills an existing instance in the same order the Parcel constructor uses, so a reused
     * object needs no new allocation.
     */
    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        this.value = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };
    
    public boolean isKeyMatched() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }

    public boolean isKeyValid() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

}

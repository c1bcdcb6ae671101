/*
 * Holds a push message's payload and passes it across processes as a Parcelable: a nested
 * key/value extra, source id, content text, timestamp, type, priority and jump URL. writeToParcel,
 * readFromParcel and the Parcel constructor all walk the seven fields in one fixed order. A new
 * field must go into all three at the same position, or every later read lands on the wrong data.
 * toString joins the fields with decoded labels into one line of text.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    /**
     * Written with writeParcelable, so it may be null, and it is rebuilt through
     * NotificationExtraBean's own CREATOR.
     */
    private NotificationExtraBean extra;

    private String sourceId;
    private String content;
    private long timestamp;
    private int type;
    private int priority;
    private String jumpUrl;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
    
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is extra, sourceId, content, timestamp as a long, type, priority, jumpUrl.
        // Reading them in any other order, such as type before timestamp, fills every later field
        // with the wrong bytes.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.sourceId);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        dest.writeString(this.jumpUrl);
    }

    public void readFromParcel(Parcel source) {
        // The Parcel needs NotificationExtraBean's class loader to find that class's CREATOR while
        // unmarshalling the nested object.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.sourceId = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.type = source.readInt();
        this.priority = source.readInt();
        this.jumpUrl = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.sourceId = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.jumpUrl = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Each label comes from a decoded string. String fields are followed by a closing quote,
        // and the whole text ends with a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + priority +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + jumpUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

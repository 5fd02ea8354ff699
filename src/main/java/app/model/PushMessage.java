/*
 * Push notification content with five nullable strings, passed between Android components through
 * Parcelable. writeToParcel and the Parcel constructor follow the same fixed order because a
 * Parcel is read back by position.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统消息推送内容
 */
public class PushMessage implements Parcelable {

    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.item0);
        dest.writeString(this.item1);
    }

    /**
     * Reads action, title, content, item0 and item1 in the order writeToParcel wrote them; a new
     * field has to go at the same position in both.
     */
    public PushMessage(Parcel in) {
        this.action = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.item0 = in.readString();
        this.item1 = in.readString();
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

    };
}

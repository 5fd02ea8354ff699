/*
 * Video task progress (view counts, login days, multiplier conditions) that Gson maps from
 * lowercase JSON keys and that crosses Android components as a Parcelable. The Parcel constructor
 * and writeToParcel share one field order that differs from the declarations, so both must change
 * together. The nullable Boolean isCheck is stored as a three-state byte so that null survives the
 * round trip.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 视频任务
 */
public class VideoTask implements Parcelable {

    /**
     * 今天观看总次数
     */
    public int todayViewCount;

    /**
     * 今天是否观看最低次数
     * null 表为没有此信息
     */
    @SerializedName("ischeck")
    public Boolean isCheck;

    /**
     * 需要登录天数
     */
    @SerializedName("needlogindays")
    public int needLoginDays;
    /**
     * 已登录天数
     */
    @SerializedName("loginday")
    public int loginDay;
    /**
     * 需要观看视频个数
     */
    @SerializedName("needviewcount")
    public int needViewCount;
    /**
     * 今天观看视频数
     */
    @SerializedName("viewcount")
    public int viewCount;

    /**
     * 是否正在做额外任务 需要满足的条件
     */
    @SerializedName("ismultiple")
    public boolean isMultiple;

    /**
     * 是否满足额外倍数条件
     */
    public boolean isMeetViewCount;
    /**
     * 额外任务倍数条件
     */
    public String message;


    public String flag;

    /**
     * No no-argument constructor is declared; this one needs a Parcel produced by writeToParcel,
     * with the fields in exactly that order.
     */
    public VideoTask(Parcel in) { todayViewCount = in.readInt();

        // 0 表示 null，1 表示 true，2 表示 false
        byte tmpIsCheck = in.readByte();
        //noinspection Java8NullableType
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
        // Plain booleans decode as any non-zero byte, matching the 1/0 written by writeToParcel.
        isMultiple = in.readByte() != 0;
        isMeetViewCount = in.readByte() != 0;
        message = in.readString();
        flag = in.readString();
        viewCount = in.readInt();
        needViewCount = in.readInt();
        loginDay = in.readInt();
        needLoginDays = in.readInt();
        }

        @Override
        public int describeContents() {return 0;}

        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeInt(this.todayViewCount);
        // Three-state encoding: null writes 0, true writes 1 and false writes 2. On read, 0 gives
        // null and 2 gives false because it is not 1.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));
        dest.writeByte((byte) (isMultiple ? 1 : 0));
        dest.writeByte((byte) (this.isMeetViewCount ? 1 : 0));
        dest.writeString(this.message);
        dest.writeString(this.flag);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.needViewCount);
        dest.writeInt(this.loginDay);
        dest.writeInt(this.needLoginDays);
        }

    public static final Creator<VideoTask> CREATOR = new Creator<VideoTask>() {
            @Override
            public VideoTask createFromParcel(Parcel source) {

                return new VideoTask(source);
                }

            @Override
            public VideoTask[] newArray(int size) {
                return new VideoTask[size];
                }
    };
    }

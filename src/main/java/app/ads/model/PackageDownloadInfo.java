/*
 * Carries one package download request between Android components as a Parcelable: download URL,
 * package name, callback, JSON option text, progress and an auto-install flag. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR lets the framework
 * rebuild instances through that constructor.
 */
package app.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageDownloadInfo implements Parcelable {
    public String pkUrl;//下载地址
    public String pkName;//包名
    public String pgCallback;
    public String jsonOpt;//json数据
    public int progress;//进度
    public int disAutoInstall;//是否自动安装  0 自动安装

    /**
     * The five-argument form sets disAutoInstall to 0, which the field comment says means install
     * automatically.
     */
    public PackageDownloadInfo(String pkgUrl, String pkgName, String pgCallback, String json, int progress) {
        this.pkUrl = pkgUrl;
        this.pkName = pkgName;
        this.pgCallback = pgCallback;
        this.jsonOpt = json;
        this.progress = progress;
        this.disAutoInstall = 0;
    }

    public PackageDownloadInfo(String pkgUrl, String pkgName, String pgCallback, String json, int progress, int disAutoInstall) {
        this.pkUrl = pkgUrl;
        this.pkName = pkgName;
        this.pgCallback = pgCallback;
        this.jsonOpt = json;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * Reads the four strings and then the two ints in exactly the order writeToParcel writes them.
     * Adding or reordering a field needs the same change in both places, or values land in the
     * wrong fields.
     */
    public PackageDownloadInfo(Parcel in) {
        pkUrl = in.readString();
        pkName = in.readString();
        pgCallback = in.readString();
        jsonOpt = in.readString();
        progress = in.readInt();
        disAutoInstall = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkUrl);
        dest.writeString(pkName);
        dest.writeString(pgCallback);
        dest.writeString(jsonOpt);
        dest.writeInt(progress);
        dest.writeInt(disAutoInstall);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageDownloadInfo> CREATOR = new Creator<PackageDownloadInfo>() {
        @Override
        public PackageDownloadInfo createFromParcel(Parcel in) {
            return new PackageDownloadInfo(in);
        }

        @Override
        public PackageDownloadInfo[] newArray(int size) {
            return new PackageDownloadInfo[size];
        }
    };
}

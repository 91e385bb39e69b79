/*
 * Profile and token of the logged-in user, made Parcelable so it can be passed between components.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, with level
 * as an int and every other field as a string, and CREATOR rebuilds instances through that
 * constructor. Apart from that Parcel path, nothing in the class sets the fields.
 */
package com.fentefen.cnn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息 level 1:业主 2/3:服务商
 */
public class UserInfo implements Parcelable {
    private String id;
    /**
     * The token travels with the rest of the profile every time the object is parcelled.
     */
    private String token;
    /**
     * level is the only int field, so both Parcel methods use readInt and writeInt for it at the
     * same position.
     */
    private int level;
    private String nickname;
    private String portrait_img;
    private String fac_name;
    private String logo;
    private String auth_status;
    private String clues_num;
    private String package_type;
    private String facilitator_id;
    private String cat_parent_id;
    private String check_in;
    private String mobile;

    /**
     * The no-argument constructor leaves every string null and level at 0.
     */
    public UserInfo() {
    }

    /**
     * Reads must follow writeToParcel's order field for field. A new field has to go in at the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected UserInfo(Parcel in) {
        id = in.readString();
        token = in.readString();
        level = in.readInt();
        nickname = in.readString();
        portrait_img = in.readString();
        fac_name = in.readString();
        logo = in.readString();
        auth_status = in.readString();
        clues_num = in.readString();
        package_type = in.readString();
        facilitator_id = in.readString();
        cat_parent_id = in.readString();
        check_in = in.readString();
        mobile = in.readString();
    }

    /**
     * Parcelable requires this object, and it is used to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here fixes the order of reads in the Parcel constructor, from id
        // first to mobile last.
        dest.writeString(id);
        dest.writeString(token);
        dest.writeInt(level);
        dest.writeString(nickname);
        dest.writeString(portrait_img);
        dest.writeString(fac_name);
        dest.writeString(logo);
        dest.writeString(auth_status);
        dest.writeString(clues_num);
        dest.writeString(package_type);
        dest.writeString(facilitator_id);
        dest.writeString(cat_parent_id);
        dest.writeString(check_in);
        dest.writeString(mobile);
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getFac_name() {
        return fac_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getClues_num() {
        return clues_num;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getFacilitator_id() {
        return facilitator_id;
    }

    public String getCat_parent_id() {
        return cat_parent_id;
    }

    public String getCheck_in() {
        return check_in;
    }
}

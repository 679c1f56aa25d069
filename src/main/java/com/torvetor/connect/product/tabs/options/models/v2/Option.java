/*
 * Models one entry of an options menu, read from JSON by Gson and passed between Android
 * components as a Parcelable. An entry carries display text, an icon URL, an action type and link
 * targets. It may also hold a nested menu of further entries, so the data forms a tree. The parcel
 * code writes and reads the fields in one fixed order, and the three isActionType checks classify
 * an entry by its action type string.
 */
package com.torvetor.connect.product.tabs.options.models.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class Option implements Parcelable {

    // region private members
    @Expose
    @SerializedName("isHidden")
    private boolean isHidden;

    @Expose
    @SerializedName("filterON")
    private int filterON;

    @Expose
    @SerializedName("keywords")
    private String keywords;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("iconURL")
    private String iconURL;

    @Expose
    @SerializedName("actionType")
    private String actionType;

    @Expose
    @SerializedName("menuID")
    private String menuID;

    @Expose
    @SerializedName("subscriptionType")
    private int subscriptionType;

    @Expose
    @SerializedName("openExternal")
    private String openExternal;

    @Expose
    @SerializedName("targetURL")
    private String targetURL;

    // Holds child entries of the same type, which makes the menu recursive. It stays null when the
    // JSON has no menu key, since Gson builds the object through the no-argument constructor.
    @Expose
    @SerializedName("menu")
    private List<Option> menu = null;


    // endregion

    public Option() {
    }

    // region parcelable

    @Override
    public int describeContents() {
        // Zero because none of the parcelled fields holds a file descriptor.
        return 0;
    }

    // The write order here must match the read order in Option(Parcel) exactly; adding, removing
    // or moving a field on one side only shifts every later read.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as the byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (this.isHidden ? 1 : 0));
        dest.writeInt(this.filterON);
        dest.writeString(this.keywords);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.iconURL);
        dest.writeString(this.actionType);
        dest.writeString(this.menuID);
        dest.writeInt(this.subscriptionType);
        dest.writeString(this.openExternal);
        dest.writeString(this.targetURL);
        // Each nested Option is written as a Parcelable, so the whole subtree is written
        // recursively through this same method.
        dest.writeList(this.menu);
    }

    public Option(Parcel in) {
        this.isHidden = in.readByte() != 0;
        this.filterON = in.readInt();
        this.keywords = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.iconURL = in.readString();
        this.actionType = in.readString();
        this.menuID = in.readString();
        this.subscriptionType = in.readInt();
        this.openExternal = in.readString();
        this.targetURL = in.readString();
        // The list is created before readList fills it, so an Option rebuilt from a parcel starts
        // with a non-null menu. The Option class loader lets nested entries be rebuilt through
        // CREATOR.
        this.menu = new ArrayList<Option>();
        in.readList(this.menu, Option.class.getClassLoader());
    }

    // Android calls this to rebuild Option instances from a parcel, including the nested ones
    // inside menu.
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel source) {
            return new Option(source);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    // endregion

    // region constants
    private final String ACTION_TYPE_DETAIL = "DETAIL";
    private final String ACTION_TYPE_TOGGLE = "TOGGLE";
    private final String ACTION_TYPE_LINK = "LINK";
    // endregion

    // region Getters

    public String getActionType() {
        return actionType;
    }

    public String getDescription() {
        return description;
    }

    public int getFilterON() {
        return filterON;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<Option> getMenu() {
        return menu;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getOpenExternal() {
        return openExternal;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public String getTitle() {
        return title;
    }


    // endregion

    public boolean isActionTypeDetail() {
        // Each of the three checks returns false for a null action type and compares without
        // regard to case, so "detail" matches. For any one string, at most one of the three can be
        // true.
        return (getActionType() != null && getActionType().equalsIgnoreCase(ACTION_TYPE_DETAIL));
    }

    public boolean isActionTypeLink() {
        return (getActionType() != null && getActionType().equalsIgnoreCase(ACTION_TYPE_LINK));
    }

    public boolean isActionTypeToggle()
    {
        return (getActionType() != null && getActionType().equalsIgnoreCase(ACTION_TYPE_TOGGLE));
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setFilterON(int filterON) {
        this.filterON = filterON;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }


    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    // Stores the given list itself rather than a copy, so later changes the caller makes to that
    // list show up in this entry.
    public void setMenu(List<Option> menu) {
        this.menu = menu;
    }

    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    public void setOpenExternal(String openExternal) {
        this.openExternal = openExternal;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Nested entries are printed through the list's toString, which calls this method for each
        // child, so a deep menu yields one long nested string.
        return "Option{" +
                "isHidden='" + isHidden + '\'' +
                ", filterON='" + filterON + '\'' +
                ", keywords='" + keywords + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", iconURL='" + iconURL + '\'' +
                ", actionType='" + actionType + '\'' +
                ", menuID='" + menuID + '\'' +
                ", subscriptionType=" + subscriptionType +
                ", openExternal='" + openExternal + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", menu=" + menu +
                '}';
    }
}

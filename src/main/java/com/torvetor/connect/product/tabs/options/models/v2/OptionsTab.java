/*
 * Models one tab of the options screen as read from JSON by Gson: a title, a hidden flag and a
 * list of Option entries, each of which may hold its own nested menu. Unlike Option, it is not
 * Parcelable.
 */
package com.torvetor.connect.product.tabs.options.models.v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class OptionsTab {

    // region private members
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("isHidden")
    private boolean isHidden;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Stays null when the JSON has no options key, so getOptions can return null as well as an
     * empty list.
     */
    @Expose
    @SerializedName("options")
    private List<Option> options = null;
    // endregion

    // region Getters
    public List<Option> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHidden(){
        return isHidden;
    }
    // endregion

    // region Setters
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    // endregion

    @Override
    public String toString() {
        return "OptionsTab{" +
                "isHidden='" + isHidden + '\'' +
                ", title='" + title + '\'' +
                ", options=" + options +
                '}';
    }
}

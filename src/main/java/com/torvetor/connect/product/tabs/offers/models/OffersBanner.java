/*
 * Carries a banner's title and message through a Parcel. writeToParcel writes the title and then
 * the message, and the Parcel constructor reads them back in that same order. CREATOR is what
 * Android uses to rebuild the object, one or as an array.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and message of an offers banner pop-up, handed to OfferBannerDialog in its arguments.
 */
public class OffersBanner implements Parcelable {

    private String title;
    private String message;

    public OffersBanner() {
    }

    /**
     * The reads must follow the order of writeToParcel, or the title and message swap.
     */
    protected OffersBanner(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    public static final Creator<OffersBanner> CREATOR = new Creator<OffersBanner>() {
        @Override
        public OffersBanner createFromParcel(Parcel in) {
            return new OffersBanner(in);
        }

        @Override
        public OffersBanner[] newArray(int size) {
            return new OffersBanner[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }
}

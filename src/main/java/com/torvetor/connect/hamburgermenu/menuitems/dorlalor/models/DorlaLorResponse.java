/*
 * Defines a list of recurring add-ons, each with an id, a display name and an option key. It also
 * defines how the list and its items are written to an Android Parcel and rebuilt from one. The
 * outer writeToParcel hands each item to the item's own writeToParcel. The Parcel constructor
 * reads the list back through the item CREATOR, so both sides must keep the same field order.
 */
package com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable wrapper around the list of recurring add-ons, so the whole list can travel in an
 * Intent bundle to DorlaLorActivity.
 */
public class DorlaLorResponse implements Parcelable {

    private ArrayList<DorlaLor> dorlaLor;

    /**
     * Reads the list that writeTypedList wrote in writeToParcel; a null list written there comes
     * back as null, so getDorlaLor can return null.
     */
    public DorlaLorResponse(Parcel source) {
        dorlaLor = source.createTypedArrayList(DorlaLor.CREATOR);
    }

    /**
     * Android uses this when the extras bundle is unpacked, for example when DorlaLorActivity
     * reads its extras.
     */
    public static final Creator<DorlaLorResponse> CREATOR = new Creator<DorlaLorResponse>() {
        @Override
        public DorlaLorResponse createFromParcel(Parcel in) {
            return new DorlaLorResponse(in);
        }

        @Override
        public DorlaLorResponse[] newArray(int size) {
            return new DorlaLorResponse[size];
        }
    };

    public ArrayList<DorlaLor> getDorlaLor() {
        return dorlaLor;
    }

    public void setDorlaLor(ArrayList<DorlaLor> dorlaLor) {
        this.dorlaLor = dorlaLor;
    }

    /**
     * One add-on row; its name appears in the cancel confirmation and its id is sent with the
     * cancel request.
     */
    public static class DorlaLor implements Parcelable {

        private String id, name, optionKey;

        /**
         * Reads id, name and optionKey in exactly the order writeToParcel writes them; swapping
         * either side would put values into the wrong fields.
         */
        public DorlaLor(Parcel source) {
            id = source.readString();
            name = source.readString();
            optionKey = source.readString();
        }

        public static final Creator<DorlaLor> CREATOR = new Creator<DorlaLor>() {
            @Override
            public DorlaLor createFromParcel(Parcel in) {
                return new DorlaLor(in);
            }

            @Override
            public DorlaLor[] newArray(int size) {
                return new DorlaLor[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOptionKey() {
            return optionKey;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptionKey(String optionKey) {
            this.optionKey = optionKey;
        }

        /**
         * Zero means no item holds file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(optionKey);
        }

        @Override
        public String toString() {
            return "DorlaLor{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", optionKey='" + optionKey + '\'' +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with DorlaLor.writeToParcel. The constructor reads the
        // list back with the matching CREATOR.
        dest.writeTypedList(dorlaLor);
    }

    @Override
    public String toString() {
        return "DorlaLorResponse{" +
                "dorlaLor=" + dorlaLor +
                '}';
    }
}

/*
 * Holds a list of inbox messages and lets it travel between Android components as a Parcelable.
 * Writing goes from PushNotification.writeToParcel into writeTypedList, which calls each Inbox's
 * writeToParcel. Reading runs the reverse way through the CREATOR objects, so the field order in
 * each Inbox writer and in its private Parcel constructor must stay the same.
 */
package com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class PushNotification implements Parcelable {
    /**
     * A null list is written as a null marker by writeTypedList and comes back as null from
     * createTypedArrayList.
     */
    private ArrayList<Inbox> inboxes;

    public ArrayList<Inbox> getInboxes() {
        return inboxes;
    }

    public void setInboxes(ArrayList<Inbox> inboxes) {
        this.inboxes = inboxes;
    }

    @Override
    public String toString() {
        return "PushNotification{" +
                "inboxes=" + inboxes +
                '}';
    }

    public static class Inbox implements Parcelable {
        /**
         * Sent through a parcel as epoch milliseconds, so it must be non-null before writeToParcel
         * runs.
         */
        private Date timeStamp;
        private String category, phoneNumber, title, body;

        public String getBody() {
            return body;
        }

        public String getCategory() {
            return category;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Date getTimeStamp() {
            return timeStamp;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setTimeStamp(Date timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Inbox{" +
                    "timeStamp=" + timeStamp +
                    ", category='" + category + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    '}';
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is timestamp, category, phone number, title, body. The Parcel
            // constructor reads in the same order, so a new field must be added at the same
            // position in both.
            dest.writeLong(timeStamp.getTime());
            dest.writeString(category);
            dest.writeString(phoneNumber);
            dest.writeString(title);
            dest.writeString(body);
        }

        public Inbox() {
        }

        private Inbox(Parcel in) {
            // Rebuilds the Date from the milliseconds written above; a null string written for any
            // text field reads back as null.
            timeStamp = new Date(in.readLong());
            category = in.readString();
            phoneNumber = in.readString();
            title = in.readString();
            body = in.readString();
        }

        /**
         * Used by Android and by the outer class's createTypedArrayList call to rebuild each Inbox
         * from a parcel.
         */
        public static final Creator<Inbox> CREATOR = new Creator<Inbox>() {
            @Override
            public Inbox createFromParcel(Parcel in) {
                return new Inbox(in);
            }

            @Override
            public Inbox[] newArray(int size) {
                return new Inbox[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(inboxes);
    }

    public PushNotification() {
    }

    /**
     * Reads back the list written by writeToParcel, creating each element through Inbox.CREATOR.
     */
    private PushNotification(Parcel in) {
        inboxes = in.createTypedArrayList(Inbox.CREATOR);
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
}

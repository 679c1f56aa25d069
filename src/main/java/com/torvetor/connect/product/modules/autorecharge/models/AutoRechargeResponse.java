/*
 * Carries the result of an auto recharge request so it can be passed between Android components as
 * a Parcel. The result is a message, pay and callback URLs, a saved card, a list of smart cards
 * and an optional structured message. Each nested type writes its own fields in a fixed order and
 * reads them back in that order in its Parcel constructor. SavedCard travels through
 * writeParcelable and readParcelable, while MessageV2 is written inline after a presence flag, so
 * a null value survives the round trip. MessageV2 holds Description entries, which are parcelled
 * by their own class.
 */
package com.torvetor.connect.product.modules.autorecharge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvetor.connect.product.models.SmartCardV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable response for an auto recharge request. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: message, payURL, callbackURL, savedCard, the
 * smart card list, then messageV2. Reordering either side makes every later field come back wrong.
 */
public class AutoRechargeResponse implements Parcelable {
    private String message;
    private String payURL;
    private String callbackURL;
    private SavedCard savedCard;
    private List<SmartCardV2> smartCardV2;

    private MessageV2 messageV2;

    /**
     * This is the class's only constructor, and CREATOR calls it. readParcelable needs the
     * SavedCard class loader to find the CREATOR of the class named in the parcel.
     */
    public AutoRechargeResponse(Parcel in) {
        message = in.readString();
        payURL = in.readString();
        callbackURL = in.readString();
        savedCard = in.readParcelable(SavedCard.class.getClassLoader());
        // readList appends to the list it is given, so a fresh empty list is made first. After
        // reading, the field is a non-null list even if the written list was empty.
        smartCardV2 = new ArrayList<>();
        in.readList(smartCardV2, SmartCardV2.class.getClassLoader());
        // Reads the presence flag written by writeToParcel. With 1, the MessageV2 fields follow
        // directly; with 0, nothing follows and messageV2 stays null. The private MessageV2
        // constructor can be called here because the class is nested inside this one.
        if (in.readInt() != 0) {
            messageV2 = new MessageV2(in);
        }
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getMessage() {
        return message;
    }

    public MessageV2 getMessageV2() {
        return messageV2;
    }

    public String getPayURL() {
        return payURL;
    }

    public SavedCard getSavedCard() {
        return savedCard;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<SmartCardV2> getSmartCardV2() {
        return smartCardV2;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public void setMessageV2(MessageV2 messageV2) {
        this.messageV2 = messageV2;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public void setSavedCard(SavedCard savedCard) {
        this.savedCard = savedCard;
    }

    public void setSmartCardV2(List<SmartCardV2> smartCardV2) {
        this.smartCardV2 = smartCardV2;
    }

    @Override
    public String toString() {
        return "AutoRechargeResponse{" +
                "message='" + message + '\'' +
                ", payURL='" + payURL + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", savedCard=" + savedCard +
                ", smartCardV2=" + smartCardV2 +
                ", messageV2=" + messageV2 +
                '}';
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays of this class
     * from a Parcel.
     */
    public static final Parcelable.Creator<AutoRechargeResponse> CREATOR = new Parcelable.Creator<AutoRechargeResponse>() {
        public AutoRechargeResponse createFromParcel(Parcel in) {
            return new AutoRechargeResponse(in);
        }

        public AutoRechargeResponse[] newArray(int size) {
            return new AutoRechargeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(payURL);
        dest.writeString(callbackURL);
        // writeParcelable records the class name before the fields, and readParcelable uses that
        // name to pick SavedCard's CREATOR. A null card is written as a null marker and read back
        // as null.
        dest.writeParcelable(savedCard, flags);
        dest.writeList(smartCardV2);
        // Example: when messageV2 is null, only 0 is written and the reader skips it. Otherwise 1
        // is written, followed by title and description inline with no class name, which matches
        // what the private MessageV2 constructor reads.
        dest.writeInt(messageV2 != null ? 1 : 0);
        if (messageV2 != null) {
            messageV2.writeToParcel(dest, flags);
        }
    }

    /**
     * Saved payment card details, all kept as strings, including the expiry parts and the auto pay
     * flag, so no parsing happens here.
     */
    public static class SavedCard implements Parcelable {
        private String cardSchema;
        private String lastDigits;
        private String expiryMonth;
        private String isAutoPayExisting;
        private String expiryYear;
        private String savedAutoPayURL;

        /**
         * Reads the six strings in the order writeToParcel writes them: schema, last digits,
         * expiry month, auto pay flag, expiry year, then saved auto pay URL.
         */
        public SavedCard(Parcel in) {
            cardSchema = in.readString();
            lastDigits = in.readString();
            expiryMonth = in.readString();
            isAutoPayExisting = in.readString();
            expiryYear = in.readString();
            savedAutoPayURL = in.readString();
        }

        public String getCardSchema() {
            return cardSchema;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getIsAutoPayExisting() {
            return isAutoPayExisting;
        }

        public String getLastDigits() {
            return lastDigits;
        }

        public String getSavedAutoPayURL() {
            return savedAutoPayURL;
        }

        public void setCardSchema(String cardSchema) {
            this.cardSchema = cardSchema;
        }

        public void setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setIsAutoPayExisting(String isAutoPayExisting) {
            this.isAutoPayExisting = isAutoPayExisting;
        }

        public void setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
        }

        public void setSavedAutoPayURL(String savedAutoPayURL) {
            this.savedAutoPayURL = savedAutoPayURL;
        }

        @Override
        public String toString() {
            return "SavedCard{" +
                    "cardSchema='" + cardSchema + '\'' +
                    ", lastDigits='" + lastDigits + '\'' +
                    ", expiryMonth='" + expiryMonth + '\'' +
                    ", isAutoPayExisting='" + isAutoPayExisting + '\'' +
                    ", expiryYear='" + expiryYear + '\'' +
                    ", savedAutoPayURL='" + savedAutoPayURL + '\'' +
                    '}';
        }

        public static final Parcelable.Creator<SavedCard> CREATOR = new Parcelable.Creator<SavedCard>() {
            public SavedCard createFromParcel(Parcel in) {
                return new SavedCard(in);
            }

            public SavedCard[] newArray(int size) {
                return new SavedCard[size];
            }
        };
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor. Note that expiryYear comes after
            // isAutoPayExisting, not next to expiryMonth.
            dest.writeString(cardSchema);
            dest.writeString(lastDigits);
            dest.writeString(expiryMonth);
            dest.writeString(isAutoPayExisting);
            dest.writeString(expiryYear);
            dest.writeString(savedAutoPayURL);
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A title plus a list of Description entries. Its public no-argument constructor is for
     * building one in code, and its private Parcel constructor is used by CREATOR and by
     * AutoRechargeResponse.
     */
    public static class MessageV2 implements Parcelable {
        private String title;
        private ArrayList<Description> description;

        public ArrayList<Description> getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(ArrayList<Description> description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "MessageV2{" +
                    "title='" + title + '\'' +
                    ", description=" + description +
                    '}';
        }


        public static final Parcelable.Creator<MessageV2> CREATOR = new Parcelable.Creator<MessageV2>() {
            public MessageV2 createFromParcel(Parcel in) {
                return new MessageV2(in);
            }

            public MessageV2[] newArray(int size) {
                return new MessageV2[size];
            }
        };

        public MessageV2(){
        }

        private MessageV2(Parcel in) {
            title = in.readString();
            // readList adds items to the list it is given, so a fresh list is made first
            description = new ArrayList<>();
            // The MessageV2 class loader is used to load the Description class named in each
            // written entry, so its CREATOR can rebuild it.
            in.readList(description, MessageV2.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // writeList writes the element count and then each element with its type. The
            // constructor reads this back into a fresh list, in the same position right after the
            // title.
            dest.writeList(description);
        }

    }
}

/*
 * Holds the result of setting up a bill payment: a total amount, a pay URL, a callback URL and an
 * optional saved card. It can pass between Android components as a Parcelable. Writing and reading
 * follow one fixed field order, so the Parcel constructor must stay in step with writeToParcel.
 * savedCard is typed Object but is written as a Parcelable. The nested SavedCard is a Parcelable
 * type that fits that slot and flattens its six string fields the same way.
 */
package com.torvetor.connect.product.tabs.mybills.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBillResponse implements Parcelable {

    private String totalAmount;
    private String payURL;
    private String callbackURL;
    /**
     * Declared as Object, but writeToParcel casts it to Parcelable. It must therefore hold null or
     * a Parcelable such as SavedCard; any other value makes parceling throw a ClassCastException.
     */
    private Object savedCard;

    /**
     * Reads totalAmount, payURL, callbackURL and then savedCard, the order writeToParcel writes
     * them. Reordering either side shifts every later value into the wrong field.
     */
    public PayBillResponse(Parcel in) {
        totalAmount = in.readString();
        payURL = in.readString();
        callbackURL = in.readString();
        // The PayBillResponse class loader is used to find the saved card's class. A null card
        // written by writeParcelable comes back as null.
        savedCard = in.readParcelable(PayBillResponse.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. createFromParcel hands
     * off to the Parcel constructor, and newArray only allocates an array of null entries.
     */
    public static final Creator<PayBillResponse> CREATOR = new Creator<PayBillResponse>() {
        @Override
        public PayBillResponse createFromParcel(Parcel in) {
            return new PayBillResponse(in);
        }

        @Override
        public PayBillResponse[] newArray(int size) {
            return new PayBillResponse[size];
        }
    };

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPayURL() {
        return payURL;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    /**
     * Returns Object, so callers must cast it, for example to SavedCard, before reading any card
     * details.
     */
    public Object getSavedCard() {
        return savedCard;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setPayURL(String payURL) {
        this.payURL = payURL;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setSavedCard(Object savedCard) {
        this.savedCard = savedCard;
    }

    @Override
    public String toString() {
        return "PayBillResponse{" +
                "totalAmount='" + totalAmount + '\'' +
                ", payURL='" + payURL + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", savedCard=" + savedCard +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalAmount);
        dest.writeString(payURL);
        dest.writeString(callbackURL);
        // flags are passed on unchanged to the saved card's own writeToParcel.
        dest.writeParcelable((Parcelable) savedCard, flags);
    }

    /**
     * Static, so it can be built without an enclosing PayBillResponse. Every field,
     * isAutoPayExisting included, is a string, and nothing parses the month, year or digits.
     */
    public static class SavedCard implements Parcelable {
        private String isAutoPayExisting;
        private String cardSchema;
        private String lastDigits;
        private String expiryMonth;
        private String expiryYear;
        private String savedPayURL;

        /**
         * Leaves every field null so that setters can fill them.
         */
        public SavedCard() {}

        /**
         * Reads six strings in the exact order writeToParcel writes them: isAutoPayExisting,
         * cardSchema, lastDigits, expiryMonth, expiryYear, savedPayURL.
         */
        public SavedCard(Parcel in) {
            isAutoPayExisting = in.readString();
            cardSchema = in.readString();
            lastDigits = in.readString();
            expiryMonth = in.readString();
            expiryYear = in.readString();
            savedPayURL = in.readString();
        }

        public static final Creator<SavedCard> CREATOR = new Creator<SavedCard>() {
            @Override
            public SavedCard createFromParcel(Parcel in) {
                return new SavedCard(in);
            }

            @Override
            public SavedCard[] newArray(int size) {
                return new SavedCard[size];
            }
        };

        public String getIsAutoPayExisting() {
            return isAutoPayExisting;
        }

        public String getCardSchema() {
            return cardSchema;
        }

        public String getLastDigits() {
            return lastDigits;
        }

        public String getExpiryMonth() {
            return expiryMonth;
        }

        public String getExpiryYear() {
            return expiryYear;
        }

        public String getSavedPayURL() {
            return savedPayURL;
        }

        public void setIsAutoPayExisting(String isAutoPayExisting) {
            this.isAutoPayExisting = isAutoPayExisting;
        }

        public void setCardSchema(String cardSchema) {
            this.cardSchema = cardSchema;
        }

        public void setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
        }

        public void setExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
        }

        public void setExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
        }

        public void setSavedPayURL(String savedPayURL) {
            this.savedPayURL = savedPayURL;
        }

        @Override
        public String toString() {
            return "SavedCard{" +
                    "isAutoPayExisting='" + isAutoPayExisting + '\'' +
                    ", cardSchema='" + cardSchema + '\'' +
                    ", lastDigits='" + lastDigits + '\'' +
                    ", expiryMonth='" + expiryMonth + '\'' +
                    ", expiryYear='" + expiryYear + '\'' +
                    ", savedPayURL='" + savedPayURL + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any new field must be written here and read in the Parcel constructor at the same
            // position.
            dest.writeString(isAutoPayExisting);
            dest.writeString(cardSchema);
            dest.writeString(lastDigits);
            dest.writeString(expiryMonth);
            dest.writeString(expiryYear);
            dest.writeString(savedPayURL);
        }
    }
}

/*
 * Models an offers payload shaped for Gson binding. The top-level data list holds Data entries,
 * and each entry holds a list of Offer records read from the "offerV2" key. An Offer carries the
 * strings for an offer card, its confirmation dialogs and its terms, plus a logo byte array and a
 * list of account strings; none of these values is parsed or checked here. Offer also implements
 * Parcelable so one offer can be passed between Android components. Its writeToParcel and its
 * private Parcel constructor must keep the same field order, and CREATOR is the only shown caller
 * of that constructor.
 */
package com.torvetor.connect.product.tabs.offers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Root of the response. With Gson's default naming the data field binds to the "data" key, so
 * getData returns null when that key is absent and an empty list when it is [].
 */
public class OffersResponse {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// List.toString calls Data.toString on each entry, which in turn calls Offer.toString, so
		// one call prints the whole tree.
		return "OffersResponse{" +
				"data=" + data +
				'}';
	}

	/**
	 * One element of the data array. For example, {"offerV2":[{...},{...}]} yields a Data whose
	 * getOffer() list has two Offer objects, while a missing key leaves that list null.
	 */
	public static class Data {

		/**
		 * The JSON key is offerV2 while the Java field is named offer. Renaming the field leaves
		 * the binding unchanged, but editing the annotation changes which key is read.
		 */
		@SerializedName("offerV2")
		private List<Offer> offer;

		public List<Offer> getOffer() {
			return offer;
		}

		public void setOffer(List<Offer> offer) {
			this.offer = offer;
		}

		@Override
		public String toString() {
			return "Data{" +
					"offer=" + offer +
					'}';
		}

		/**
		 * One offer with its layout, colours, button labels, links and dialog text. Every value is
		 * kept as the string received, so colours, URLs and the isOfferFZ and openDirect flags are
		 * interpreted by whoever reads them.
		 */
		public static class Offer implements Parcelable {

			/**
			 * Android rebuilds Parcelable objects through a public static CREATOR field.
			 * createFromParcel hands the parcel to the private constructor, and newArray only
			 * allocates an array of the requested size, so newArray(3) gives three null slots.
			 */
			public static final Creator<Offer> CREATOR = new Creator<Offer>(){

				@Override
				public Offer createFromParcel(Parcel parcel) {
					return new Offer(parcel);
				}

				@Override
				public Offer[] newArray(int i) {
					return new Offer[i];
				}
			};

			/**
			 * There are twenty-four string fields. Their declaration order does not matter for
			 * parceling; only the order shared by writeToParcel and the Parcel constructor does.
			 */
			private String typeOfOffer, layoutStyle, primaryBackgroundImage, primaryBackgroundColor, primaryTextColor,
					primaryButtonBackgroundColor, primaryButtonTextColor, primaryButtonText, logoImageURL,
					fullViewImageURL, offerDescriptionText, offerDetailsText, offerConfirmationText, termsAndConditionsText,
					termsAndConditionsURL, positiveButtonText, negativeButtonText, positiveButtonNavigationURL,
					isOfferFZ, openDirect, fzConfirmationTitleText, fzConfirmationMessageText, fzConfirmationPositiveButtonText,
					fzConfirmationNegativeButtonText ;
			/**
			 * Written after the strings with writeByteArray, which stores the length before the
			 * bytes. A null array therefore comes back as null, and an empty one as a zero-length
			 * array.
			 */
			private byte[] logoImageBytes;
			/**
			 * Last value in the parcel. writeStringList and createStringArrayList keep null as
			 * null, and the list read back is an ArrayList even if another List type was set.
			 */
			private List<String> restrictForAccounts;

			public String getFullViewImageURL() {
				return fullViewImageURL;
			}

			public String getFzConfirmationMessageText() {
				return fzConfirmationMessageText;
			}

			public String getFzConfirmationNegativeButtonText() {
				return fzConfirmationNegativeButtonText;
			}

			public String getFzConfirmationPositiveButtonText() {
				return fzConfirmationPositiveButtonText;
			}

			public String getFzConfirmationTitleText() {
				return fzConfirmationTitleText;
			}

			/**
			 * Returns the raw string rather than a boolean, so callers decide which values count
			 * as set.
			 */
			public String getIsOfferFZ() {
				return isOfferFZ;
			}

			public String getLayoutStyle() {
				return layoutStyle;
			}

			/**
			 * Returns the stored array itself, not a copy. Writing into it changes this offer's
			 * bytes and what a later writeToParcel sends.
			 */
			public byte[] getLogoImageBytes() {
				return logoImageBytes;
			}

			public String getLogoImageURL() {
				return logoImageURL;
			}

			public String getNegativeButtonText() {
				return negativeButtonText;
			}

			public String getOfferConfirmationText() {
				return offerConfirmationText;
			}

			public String getOfferDescriptionText() {
				return offerDescriptionText;
			}

			public String getOfferDetailsText() {
				return offerDetailsText;
			}

			public String getOpenDirect() {
				return openDirect;
			}

			public String getPositiveButtonNavigationURL() {
				return positiveButtonNavigationURL;
			}

			public String getPositiveButtonText() {
				return positiveButtonText;
			}

			public String getPrimaryBackgroundColor() {
				return primaryBackgroundColor;
			}

			public String getPrimaryBackgroundImage() {
				return primaryBackgroundImage;
			}

			public String getPrimaryButtonBackgroundColor() {
				return primaryButtonBackgroundColor;
			}

			public String getPrimaryButtonText() {
				return primaryButtonText;
			}

			public String getPrimaryButtonTextColor() {
				return primaryButtonTextColor;
			}

			public String getPrimaryTextColor() {
				return primaryTextColor;
			}

			/**
			 * Returns the stored list itself, which is null when neither the JSON nor the parcel
			 * supplied one.
			 */
			public List<String> getRestrictForAccounts() {
				return restrictForAccounts;
			}

			public String getTermsAndConditionsText() {
				return termsAndConditionsText;
			}

			public String getTermsAndConditionsURL() {
				return termsAndConditionsURL;
			}

			public String getTypeOfOffer() {
				return typeOfOffer;
			}

			public void setFullViewImageURL(String fullViewImageURL) {
				this.fullViewImageURL = fullViewImageURL;
			}

			public void setFzConfirmationMessageText(String fzConfirmationMessageText) {
				this.fzConfirmationMessageText = fzConfirmationMessageText;
			}

			public void setFzConfirmationNegativeButtonText(String fzConfirmationNegativeButtonText) {
				this.fzConfirmationNegativeButtonText = fzConfirmationNegativeButtonText;
			}

			public void setFzConfirmationPositiveButtonText(String fzConfirmationPositiveButtonText) {
				this.fzConfirmationPositiveButtonText = fzConfirmationPositiveButtonText;
			}

			public void setFzConfirmationTitleText(String fzConfirmationTitleText) {
				this.fzConfirmationTitleText = fzConfirmationTitleText;
			}

			public void setIsOfferFZ(String isOfferFZ) {
				this.isOfferFZ = isOfferFZ;
			}

			public void setLayoutStyle(String layoutStyle) {
				this.layoutStyle = layoutStyle;
			}

			/**
			 * Keeps the caller's array without copying it, so later changes the caller makes to
			 * that array show up here.
			 */
			public void setLogoImageBytes(byte[] logoImageBytes) {
				this.logoImageBytes = logoImageBytes;
			}

			public void setLogoImageURL(String logoImageURL) {
				this.logoImageURL = logoImageURL;
			}

			public void setNegativeButtonText(String negativeButtonText) {
				this.negativeButtonText = negativeButtonText;
			}

			public void setOfferConfirmationText(String offerConfirmationText) {
				this.offerConfirmationText = offerConfirmationText;
			}

			public void setOfferDescriptionText(String offerDescriptionText) {
				this.offerDescriptionText = offerDescriptionText;
			}

			public void setOfferDetailsText(String offerDetailsText) {
				this.offerDetailsText = offerDetailsText;
			}

			public void setOpenDirect(String openDirect) {
				this.openDirect = openDirect;
			}

			public void setPositiveButtonNavigationURL(String positiveButtonNavigationURL) {
				this.positiveButtonNavigationURL = positiveButtonNavigationURL;
			}

			public void setPositiveButtonText(String positiveButtonText) {
				this.positiveButtonText = positiveButtonText;
			}

			public void setPrimaryBackgroundColor(String primaryBackgroundColor) {
				this.primaryBackgroundColor = primaryBackgroundColor;
			}

			public void setPrimaryBackgroundImage(String primaryBackgroundImage) {
				this.primaryBackgroundImage = primaryBackgroundImage;
			}

			public void setPrimaryButtonBackgroundColor(String primaryButtonBackgroundColor) {
				this.primaryButtonBackgroundColor = primaryButtonBackgroundColor;
			}

			public void setPrimaryButtonText(String primaryButtonText) {
				this.primaryButtonText = primaryButtonText;
			}

			public void setPrimaryButtonTextColor(String primaryButtonTextColor) {
				this.primaryButtonTextColor = primaryButtonTextColor;
			}

			public void setPrimaryTextColor(String primaryTextColor) {
				this.primaryTextColor = primaryTextColor;
			}

			public void setRestrictForAccounts(List<String> restrictForAccounts) {
				this.restrictForAccounts = restrictForAccounts;
			}

			public void setTermsAndConditionsText(String termsAndConditionsText) {
				this.termsAndConditionsText = termsAndConditionsText;
			}

			public void setTermsAndConditionsURL(String termsAndConditionsURL) {
				this.termsAndConditionsURL = termsAndConditionsURL;
			}

			public void setTypeOfOffer(String typeOfOffer) {
				this.typeOfOffer = typeOfOffer;
			}

			@Override
			public String toString() {
				// Prints the fz confirmation fields straight after offerConfirmationText, an order
				// independent of the parcel order. It ends with the creator's own string form.
				// Logo bytes go through Arrays.toString, so a two-byte logo prints as [a, b] and a
				// null array prints as null.
				return "Offer{" +
						"typeOfOffer='" + typeOfOffer + '\'' +
						", layoutStyle='" + layoutStyle + '\'' +
						", primaryBackgroundImage='" + primaryBackgroundImage + '\'' +
						", primaryBackgroundColor='" + primaryBackgroundColor + '\'' +
						", primaryTextColor='" + primaryTextColor + '\'' +
						", primaryButtonBackgroundColor='" + primaryButtonBackgroundColor + '\'' +
						", primaryButtonTextColor='" + primaryButtonTextColor + '\'' +
						", primaryButtonText='" + primaryButtonText + '\'' +
						", logoImageURL='" + logoImageURL + '\'' +
						", fullViewImageURL='" + fullViewImageURL + '\'' +
						", offerDescriptionText='" + offerDescriptionText + '\'' +
						", offerDetailsText='" + offerDetailsText + '\'' +
						", offerConfirmationText='" + offerConfirmationText + '\'' +
						", fzConfirmationTitleText='" + fzConfirmationTitleText + '\'' +
						", fzConfirmationMessageText='" + fzConfirmationMessageText + '\'' +
						", fzConfirmationPositiveButtonText='" + fzConfirmationPositiveButtonText + '\'' +
						", fzConfirmationNegativeButtonText='" + fzConfirmationNegativeButtonText + '\'' +
						", termsAndConditionsText='" + termsAndConditionsText + '\'' +
						", termsAndConditionsURL='" + termsAndConditionsURL + '\'' +
						", positiveButtonText='" + positiveButtonText + '\'' +
						", negativeButtonText='" + negativeButtonText + '\'' +
						", positiveButtonNavigationURL='" + positiveButtonNavigationURL + '\'' +
						", isOfferFZ='" + isOfferFZ + '\'' +
						", openDirect='" + openDirect + '\'' +
						", logoImageBytes=" + Arrays.toString(logoImageBytes) +
						", restrictForAccounts=" + restrictForAccounts +
						", CREATOR=" + CREATOR +
						'}';
			}

			/**
			 * Reads values in exactly the order writeToParcel wrote them: 24 strings, then the
			 * byte array, then the string list. Parcel reads are positional, so swapping two
			 * string reads silently puts one field's text into another. A new field must be added
			 * at the same position both here and in writeToParcel.
			 */
			private Offer(Parcel parcel){
				typeOfOffer = parcel.readString();
				layoutStyle = parcel.readString();
				primaryBackgroundImage = parcel.readString();
				primaryBackgroundColor = parcel.readString();
				primaryTextColor = parcel.readString();
				primaryButtonBackgroundColor = parcel.readString();
				primaryButtonTextColor = parcel.readString();
				primaryButtonText = parcel.readString();
				logoImageURL = parcel.readString();
				fullViewImageURL = parcel.readString();
				offerDescriptionText = parcel.readString();
				offerDetailsText = parcel.readString();
				offerConfirmationText = parcel.readString();
				termsAndConditionsText = parcel.readString();
				termsAndConditionsURL = parcel.readString();
				positiveButtonText = parcel.readString();
				negativeButtonText = parcel.readString();
				positiveButtonNavigationURL = parcel.readString();
				isOfferFZ = parcel.readString();
				openDirect = parcel.readString();
				fzConfirmationTitleText = parcel.readString();
				fzConfirmationMessageText = parcel.readString();
				fzConfirmationPositiveButtonText = parcel.readString();
				fzConfirmationNegativeButtonText = parcel.readString();
				logoImageBytes = parcel.createByteArray();
				restrictForAccounts = parcel.createStringArrayList();
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel parcel, int flags) {
				parcel.writeString(typeOfOffer);
				parcel.writeString(layoutStyle);
				parcel.writeString(primaryBackgroundImage);
				parcel.writeString(primaryBackgroundColor);
				parcel.writeString(primaryTextColor);
				parcel.writeString(primaryButtonBackgroundColor);
				parcel.writeString(primaryButtonTextColor);
				parcel.writeString(primaryButtonText);
				parcel.writeString(logoImageURL);
				parcel.writeString(fullViewImageURL);
				parcel.writeString(offerDescriptionText);
				parcel.writeString(offerDetailsText);
				parcel.writeString(offerConfirmationText);
				parcel.writeString(termsAndConditionsText);
				parcel.writeString(termsAndConditionsURL);
				parcel.writeString(positiveButtonText);
				parcel.writeString(negativeButtonText);
				parcel.writeString(positiveButtonNavigationURL);
				parcel.writeString(isOfferFZ);
				parcel.writeString(openDirect);
				parcel.writeString(fzConfirmationTitleText);
				parcel.writeString(fzConfirmationMessageText);
				parcel.writeString(fzConfirmationPositiveButtonText);
				parcel.writeString(fzConfirmationNegativeButtonText);
				parcel.writeByteArray(logoImageBytes);
				parcel.writeStringList(restrictForAccounts);
			}

			/**
			 * Public no-argument constructor; Gson uses such a constructor when one exists, and
			 * callers can use it to build an offer and fill it through the setters.
			 */
			public Offer(){
			}
		}
	}
}

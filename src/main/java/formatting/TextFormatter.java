/*
 * Serves the outgoing-customer texts of a change of ownership, plus incoming input descriptions 1
 * and 3, read from the application settings on each call. Outgoing texts come through outgoing()
 * and its agreement, and incoming ones through MessageFormatter.incoming(). Each value passes
 * TitleFormatter.orDefault, so a missing block or a rejected text yields textDefault. agreements()
 * is package-private and also serves MessageFormatter for the incoming agreement pages.
 */
package formatting;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.Agreement;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.List;

import app.resources.StringResourceIds;

import static formatting.TitleFormatter.orDefault;

/**
 * Texts of the outgoing side of a change of ownership (and the incoming input descriptions): the
 * text from the remote settings when present and accepted by StringUtils.hasValue, else
 * textDefault.
 */
public abstract class TextFormatter {

    /**
     * The outgoing customer description when textDefault is that description; any other text is
     * returned as given.
     */
    public static String format(String textDefault) {
        CommonApplication commonApplication = CommonApplication.getInstance();
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        // outgoing is checked first because a non-null outgoing means getInstance returned an
        // application, so the short-circuit keeps getString from running on a null instance. Only
        // a textDefault equal to the changeOwnership_desc_outgoingCustomer string is replaced; a
        // null or other text comes back unchanged.
        if (outgoing != null && commonApplication.getString(StringResourceIds.changeOwnership_desc_outgoingCustomer).equals(textDefault)) {
            return orDefault(outgoing.getInputDescription(), textDefault);
        }
        return textDefault;
    }

    public static String formatDescription(String textDefault) {
        // Input descriptions 1 and 3 come from the incoming block; description 2 is served by
        // MessageFormatter.getIncomingCustomerDescription.
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = MessageFormatter.incoming();
        return incoming != null ? orDefault(incoming.getInputDescription1(), textDefault) : textDefault;
    }

    public static String formatIdentificationDescription(String textDefault) {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = MessageFormatter.incoming();
        return incoming != null ? orDefault(incoming.getInputDescription3(), textDefault) : textDefault;
    }

    /**
     * Same fallback as MessageFormatter.formatAgreementTitle, but reads the outgoing agreement.
     */
    public static String formatAgreementTitle(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getHeader(), textDefault) : textDefault;
    }

    public static String[] formatAgreements(String[] textDefault) {
        return agreements(agreement(), textDefault);
    }

    public static String formatConfirmation(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getPopupConfirmMessage(), textDefault) : textDefault;
    }

    public static String formatActionLabel(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getPopupConfirmButton(), textDefault) : textDefault;
    }

    public static String getSuccessTitle(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getPopupSuccessTitle(), textDefault) : textDefault;
    }

    public static String getSuccessMessage(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getPopupSuccessMessage(), textDefault) : textDefault;
    }

    public static String getSendEmailDescription(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getSendEmailDescription(), textDefault) : textDefault;
    }

    public static String getShareLinkDescription(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getShareLinkDescription(), textDefault) : textDefault;
    }

    public static String getClipboardTitle(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getContentSharingTitle(), textDefault) : textDefault;
    }

    public static String getShareMessage(String textDefault) {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? orDefault(outgoing.getContentSharingMessage(), textDefault) : textDefault;
    }

    /** The configured agreement pages when there is at least one, else textDefault. */
    static String[] agreements(Agreement agreement, String[] textDefault) {
        // Example: descriptions ["Page 1", "Page 2"] become a new two-element array. A null
        // agreement, a null list or an empty list returns the caller's textDefault array itself.
        // Entries are copied as they are, without the StringUtils.hasValue check that the
        // single-text getters apply.
        if (agreement != null) {
            List<String> descriptions = agreement.getDescriptions();
            if (descriptions != null && !descriptions.isEmpty()) {
                return descriptions.toArray(new String[0]);
            }
        }
        return textDefault;
    }

    /**
     * Null when the outgoing block or its agreement is absent, which the agreement getters turn
     * into textDefault.
     */
    private static Agreement agreement() {
        SettingsResponse.TransferOwnership.OutgoingCustomer outgoing = outgoing();
        return outgoing != null ? outgoing.getAgreement() : null;
    }

    /**
     * Mirrors MessageFormatter.incoming() but picks the outgoing customer block, returning null at
     * the first missing level.
     */
    private static SettingsResponse.TransferOwnership.OutgoingCustomer outgoing() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null
                && commonApplication.getSettings().getTransferOwnership() != null) {
            return commonApplication.getSettings().getTransferOwnership().getOutgoingCustomer();
        }
        return null;
    }
}

/*
 * Serves the incoming-customer texts of a change of ownership, read again from the application
 * settings on every call. Each public method walks from the application through settings,
 * transferOwnership and incomingCustomer via incoming(), and on to its agreement where needed. It
 * then passes the field through TitleFormatter.orDefault. incoming() is package-private so
 * TextFormatter can reuse it, and agreement pages go through TextFormatter.agreements.
 */
package formatting;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.Agreement;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.resources.StringResourceIds;

import static formatting.TitleFormatter.orDefault;

/**
 * Texts of the incoming side of a change of ownership: the text from the remote settings when
 * present and accepted by StringUtils.hasValue, else textDefault.
 */
public abstract class MessageFormatter {

    public static String formatTitle(String textDefault) {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = incoming();
        return incoming != null ? orDefault(incoming.getPopupConfirmTitle(), textDefault) : textDefault;
    }

    /**
     * The alert shown to a logged-in incoming customer when textDefault is that alert, else the
     * confirmation message.
     */
    public static String formatMessage(String textDefault) {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = incoming();
        if (incoming == null) {
            return textDefault;
        }
        // The branch is chosen by comparing textDefault with the app's
        // changeOwnership_incoming_alert_message string. A null or different textDefault takes the
        // confirmation branch, so the remote text a caller gets depends on which default it
        // passes. Reaching this line requires incoming() to have found an application instance.
        if (CommonApplication.getInstance().getString(StringResourceIds.changeOwnership_incoming_alert_message).equals(textDefault)) {
            return orDefault(incoming.getPopupAlertLogged(), textDefault);
        }
        return orDefault(incoming.getPopupConfirmMessage(), textDefault);
    }

    public static String formatSuccessTitle(String textDefault) {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = incoming();
        return incoming != null ? orDefault(incoming.getPopupSuccessTitle(), textDefault) : textDefault;
    }

    public static String getIncomingCustomerDescription(String textDefault) {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = incoming();
        return incoming != null ? orDefault(incoming.getInputDescription2(), textDefault) : textDefault;
    }

    public static String formatAgreementTitle(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getHeader(), textDefault) : textDefault;
    }

    /**
     * Uses the incoming agreement; TextFormatter.formatAgreements is the outgoing counterpart.
     */
    public static String[] formatAgreements(String[] textDefault) {
        return TextFormatter.agreements(agreement(), textDefault);
    }

    public static String formatConfirmation(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getPopupConfirmMessage(), textDefault) : textDefault;
    }

    public static String formatActionLabel(String textDefault) {
        Agreement agreement = agreement();
        return agreement != null ? orDefault(agreement.getPopupConfirmButton(), textDefault) : textDefault;
    }

    /**
     * Null when the incoming block or its agreement is missing, which every agreement getter here
     * turns into textDefault.
     */
    private static Agreement agreement() {
        SettingsResponse.TransferOwnership.IncomingCustomer incoming = incoming();
        return incoming != null ? incoming.getAgreement() : null;
    }

    /**
     * Returns null at the first missing level: no application, no settings or no transferOwnership
     * block. TextFormatter also calls it for the incoming input descriptions.
     */
    static SettingsResponse.TransferOwnership.IncomingCustomer incoming() {
        CommonApplication commonApplication = CommonApplication.getInstance();
        if (commonApplication != null && commonApplication.getSettings() != null
                && commonApplication.getSettings().getTransferOwnership() != null) {
            return commonApplication.getSettings().getTransferOwnership().getIncomingCustomer();
        }
        return null;
    }
}

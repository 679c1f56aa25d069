/*
 * The data and the work of the stand-in for the operator's REST backend (see BackendServer): customers,
 * their prepaid and postpaid services, balances, usage, bills, payments, add-ons, offers, plans and the
 * app settings, read from stubs/backend/data/accounts.json and changed in memory by the requests.
 * Each handler computes its reply from that data and the request, in the JSON shapes of the app's
 * request and response models (their Gson names).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

class Accounts {
    static final long DAY = 86_400_000L;
    /** The errorCode of an internal failure: the app's restService_errorCode, shown as its standard error. */
    static final int INTERNAL_ERROR_CODE = 5000;
    /** Error texts the app knows (restful_serverError_* and the restful_serverErrors array). */
    static final String USER_NOT_FOUND = "User not found";
    static final String NO_ACTIVE_SUBSCRIPTIONS = "No active subscriptions";
    static final String INVALID_REFRESH_TOKEN = "Invalid refresh token";
    static final String ACCESS_TOKEN_EXPIRED = "Access token expired";
    static final String ACCESS_TOKEN_NOT_APPROVED = "Access token not approved";
    static final String REFRESH_TOKEN_NOT_APPROVED = "Refresh token not approved";
    /** The zone the app shows dates in (app.util.DateUtils). */
    static final ZoneId ZONE = ZoneId.of("Australia/Sydney");

    /** An HTML page (the outside billing service's pages, documents). */
    static class Page {
        final String html;

        Page(String title, String text) {
            this.html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        }
    }

    /** A signed-in customer: tokens issued by login, refresh, two-factor or ID verification. */
    static class Session {
        String accessToken, refreshToken;
        JsonObject customer;
        long expiresAt;
        /** A quick-action session (verified code, no sign-in) may only use its customer's links. */
        boolean quick;
        /** A parental control link's session reaches only the child's service. */
        JsonObject child;
    }

    /** A reference handed out before sign-in (two-factor, quick actions, e-mail change). */
    static class Reference {
        JsonObject customer;
        boolean verified;
        String purpose;
        /** A parent's sign-in to share a parental control link: the child's number. */
        String child;
    }

    final JsonObject data;
    final long now = System.currentTimeMillis();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Reference> references = new HashMap<>();
    /** Tokens of sessions that signed out: using them again is refused, not refreshed. */
    final java.util.Set<String> signedOut = new java.util.HashSet<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    /** The parental control links handed out (parentalControlToken) and the child's number of each. */
    final Map<String, String> parentalLinks = new HashMap<>();
    int sequence = 1000;

    private Accounts(JsonObject data) {
        this.data = data;
    }

    static Accounts load(Path file) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        return new Accounts(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---------------------------------------------------------------- JSON and data helpers

    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], json(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return BackendServer.GSON.toJsonTree(v);
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double d(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static long l(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o.has(k) && o.get(k).isJsonArray()) {
            return o.getAsJsonArray(k);
        }
        JsonArray a = new JsonArray();
        o.add(k, a);
        return a;
    }

    static Iterable<JsonObject> each(JsonArray a) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    static double amount(String text) {
        if (text == null || text.isBlank()) {
            throw new Fail(400, "invalid_amount", "Please enter an amount.");
        }
        try {
            return Double.parseDouble(text.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "invalid_amount", "The amount " + text + " is not valid.");
        }
    }

    static String dataText(double mb) {
        return mb >= 1024 ? money(mb / 1024).replaceAll("\\.?0+$", "") + "GB" : Math.round(mb) + "MB";
    }

    static String normalMsn(String msn) {
        String digits = msn == null ? "" : msn.replaceAll("[^0-9]", "");
        return digits.startsWith("61") && digits.length() == 11 ? "0" + digits.substring(2) : digits;
    }

    long daysAgo(JsonObject o, String k) {
        return now - l(o, k) * DAY;
    }

    /** Reads the dates the app sends (format_rest_api yyyy-MM-dd; also yyyyMMdd, ISO date-times, epoch ms). */
    static long parseDate(String text, boolean endOfDay) {
        if (text == null || text.isBlank()) {
            throw new Fail(400, "invalid_date", "A date is missing.");
        }
        String t = text.trim();
        try {
            if (t.matches("\\d{10,}")) {
                return Long.parseLong(t);
            }
            LocalDate date;
            if (t.matches("\\d{8}")) {
                date = LocalDate.parse(t, DateTimeFormatter.BASIC_ISO_DATE);
            } else if (t.length() > 10 && t.charAt(10) == 'T') {
                return LocalDateTime.parse(t.substring(0, 19)).atZone(ZONE).toInstant().toEpochMilli();
            } else if (t.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
                date = LocalDate.parse(t, DateTimeFormatter.ofPattern("d/M/yyyy"));
            } else {
                date = LocalDate.parse(t.substring(0, 10));
            }
            long start = date.atStartOfDay(ZONE).toInstant().toEpochMilli();
            return endOfDay ? start + DAY - 1 : start;
        } catch (RuntimeException e) {
            throw new Fail(400, "invalid_date", "The date " + text + " is not valid.");
        }
    }

    static String isoDate(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate().toString();
    }

    /** Dates the app shows or reads with format_myAccount_contractEndDate ("dd MMM yyyy"). */
    static String displayDate(long millis) {
        return DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH).format(Instant.ofEpochMilli(millis).atZone(ZONE));
    }

    JsonObject plan(String code) {
        for (JsonObject p : each(data.getAsJsonArray("plans"))) {
            if (s(p, "code").equalsIgnoreCase(code)) {
                return p;
            }
        }
        return null;
    }

    JsonObject addon(String id) {
        for (JsonObject a : each(data.getAsJsonArray("addons"))) {
            if (s(a, "id").equalsIgnoreCase(id)) {
                return a;
            }
        }
        return null;
    }

    Iterable<JsonObject> customers() {
        return each(data.getAsJsonArray("customers"));
    }

    Iterable<JsonObject> services(JsonObject customer) {
        return each(customer.getAsJsonArray("services"));
    }

    /** A customer by e-mail or by the number of one of their services. */
    JsonObject customerByUsername(String username) {
        if (username == null || username.isBlank()) {
            return null;
        }
        String msn = normalMsn(username);
        for (JsonObject c : customers()) {
            if (s(c, "username").equalsIgnoreCase(username.trim())) {
                return c;
            }
            for (JsonObject svc : services(c)) {
                if (!msn.isEmpty() && s(svc, "msn").equals(msn)) {
                    return c;
                }
            }
        }
        return null;
    }

    JsonObject serviceByMsn(String number) {
        String msn = normalMsn(number);
        for (JsonObject c : customers()) {
            for (JsonObject svc : services(c)) {
                if (s(svc, "msn").equals(msn)) {
                    return svc;
                }
            }
        }
        return null;
    }

    JsonObject owner(JsonObject service) {
        for (JsonObject c : customers()) {
            for (JsonObject svc : services(c)) {
                if (svc == service) {
                    return c;
                }
            }
        }
        return null;
    }

    boolean postpaid(JsonObject svc) {
        return "postpaid".equals(s(svc, "type"));
    }

    String link(JsonObject svc, String suffix) {
        return BackendServer.BASE + "subscriptions/" + l(svc, "id") + "/billing/" + s(svc, "billingGroup") + "/isdn/" + s(svc, "msn") + "/" + suffix;
    }

    String newId(String prefix) {
        return prefix + (++sequence);
    }

    // ---------------------------------------------------------------- tokens

    Session issue(JsonObject customer) {
        Session session = new Session();
        session.customer = customer;
        session.accessToken = UUID.randomUUID().toString();
        session.refreshToken = UUID.randomUUID().toString();
        session.expiresAt = System.currentTimeMillis() + l(data, "tokenLifetimeSeconds") * 1000;
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        return session;
    }

    JsonObject tokens(Session session) {
        return o("accessToken", session.accessToken, "refreshToken", session.refreshToken,
                "expiresIn", String.valueOf(l(data, "tokenLifetimeSeconds")),
                "servicesURL", BackendServer.BASE + "services?channel=app",
                "refreshTokenURL", BackendServer.BASE + "token/refresh",
                "logoutURL", BackendServer.BASE + "logout");
    }

    static String bearer(Req r) {
        String auth = r.headers.get("authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return auth.substring(7).trim();
        }
        if (r.headers.get("accesstoken") != null) {
            return r.headers.get("accesstoken");
        }
        return r.q("token");
    }

    /** The session of the request's access token (or of a verified quick-action reference); 401 otherwise. */
    Session authenticate(Req r, boolean quickAllowed) {
        String token = bearer(r);
        Session session = token == null ? null : byAccess.get(token);
        if (session == null && quickAllowed && r.q("referenceId") != null) {
            Reference ref = references.get(r.q("referenceId"));
            if (ref != null && ref.verified) {
                session = new Session();
                session.customer = ref.customer;
                session.quick = true;
                return session;
            }
        }
        if (session == null && token != null && signedOut.contains(token)) {
            throw new Fail(401, "invalid_token", ACCESS_TOKEN_NOT_APPROVED);
        }
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new Fail(401, "invalid_token", ACCESS_TOKEN_EXPIRED);
        }
        return session;
    }

    JsonObject ownService(Session session, String id) {
        for (JsonObject svc : services(session.customer)) {
            if (String.valueOf(l(svc, "id")).equals(id.replaceFirst("^0+(?=\\d)", "")) && (session.child == null || session.child == svc)) {
                return svc;
            }
        }
        throw new Fail(403, "forbidden", "This service does not belong to your account.");
    }

    Reference reference(String id) {
        Reference ref = id == null ? null : references.get(id);
        if (ref == null) {
            throw new Fail(400, "invalid_reference", "Your verification has expired. Please start again.");
        }
        return ref;
    }

    String newReference(JsonObject customer, String purpose) {
        Reference ref = new Reference();
        ref.customer = customer;
        ref.purpose = purpose;
        String id = UUID.randomUUID().toString();
        references.put(id, ref);
        return id;
    }

    void checkOtp(JsonObject customer, String otp) {
        if (otp == null || !otp.trim().equals(s(customer, "otp"))) {
            throw new Fail(400, "invalid_otp", "The verification code you entered is incorrect.");
        }
    }

    static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "****" + email.substring(at);
    }

    /** The number (in full, or masked as the sign-in reply shows it) is one of the customer's services. */
    boolean ownsNumber(JsonObject customer, String number) {
        if (number == null || number.isBlank()) {
            return false;
        }
        for (JsonObject svc : services(customer)) {
            if (maskMsn(s(svc, "msn")).equals(number.trim())) {
                return true;
            }
        }
        return customer.equals(customerByUsername(number));
    }

    static String maskMsn(String msn) {
        return msn.length() < 7 ? msn : msn.substring(0, 4) + "***" + msn.substring(msn.length() - 3);
    }

    // ---------------------------------------------------------------- sign-in and calls before it

    Object login(Req r) {
        String username = r.str("username");
        String refreshToken = r.q("refreshToken");
        JsonObject customer;
        if (refreshToken != null) {
            // A stored session signs in again with its refresh token and reference id.
            Session old = byRefresh.get(refreshToken);
            if (old == null || !references.containsKey(r.str("referenceId"))) {
                throw new Fail(401, "invalid_grant", INVALID_REFRESH_TOKEN);
            }
            revoke(old);
            customer = old.customer;
        } else {
            customer = customerByUsername(username);
            if (customer == null) {
                throw new Fail(400, "user_not_found", USER_NOT_FOUND);
            }
            if (!s(customer, "password").equals(r.str("password"))) {
                throw new Fail(401, "invalid_grant", "The username or password you entered is incorrect.");
            }
            refuseClosedCustomer(customer);
        }
        Session session = issue(customer);
        JsonObject reply = tokens(session);
        reply.addProperty("activate", true);
        reply.addProperty("title", s(customer, "title"));
        reply.addProperty("firstName", s(customer, "firstName"));
        reply.addProperty("lastName", s(customer, "lastName"));
        reply.addProperty("clientIP", "127.0.0.1");
        reply.addProperty("twoFAURLv2", BackendServer.BASE + "twofactor/v2?channel=app");
        String referenceId = newReference(customer, "login");
        // a parent signs in with the child's number to share a parental control link for it (LoginRequest.parentalControlMSN)
        references.get(referenceId).child = r.str("parentalControlMSN") == null ? null : normalMsn(r.str("parentalControlMSN"));
        reply.addProperty("referenceId", referenceId);
        reply.addProperty("emailMasked", maskEmail(s(customer, "username")));
        JsonArray masked = new JsonArray();
        for (JsonObject svc : services(customer)) {
            masked.add(maskMsn(s(svc, "msn")));
        }
        reply.add("phoneNumbersMasked", masked);
        return reply;
    }

    /**
     * A customer whose services are all closed cannot sign in: the reply names the closed service and its final bill
     * (TerminatedUserResponse), which the app offers to pay without signing in.
     */
    void refuseClosedCustomer(JsonObject customer) {
        JsonObject closed = null;
        for (JsonObject svc : services(customer)) {
            if ("active".equals(s(svc, "status")) || "pending".equals(s(svc, "status"))) {
                return;
            }
            if ("terminated".equals(s(svc, "status"))) {
                closed = svc;
            }
        }
        if (closed == null) {
            return;
        }
        Fail fail = new Fail(403, "terminated_user", "Your service " + s(closed, "msn") + " has been closed.");
        fail.extra = o("serviceName", "terminatedUser", "terminatedUser", o("responseStatus", 0, "phoneNumber", s(closed, "msn"),
                "emailId", s(customer, "username"), "firstName", s(customer, "firstName"), "lastName", s(customer, "lastName"),
                "userId", s(customer, "username"), "accountId", s(customer, "customerNumber"), "billingGroupId", s(closed, "billingGroup"),
                "subscriptionId", String.valueOf(l(closed, "id")), "billingGroupType", "POSTPAID", "billingGroup", s(closed, "billingGroup"),
                "reason", "Closed", "isBillClosed", "0", "overDueAmount", money(outstanding(closed))));
        throw fail;
    }

    void revoke(Session session) {
        byAccess.remove(session.accessToken);
        byRefresh.remove(session.refreshToken);
    }

    /** Token refresh: the reply is read as ApiErrorResponse (accessToken, refreshToken, expiresIn). */
    Object refresh(Req r) {
        Session old = byRefresh.get(r.q("refreshToken"));
        if (old == null) {
            throw new Fail(401, "invalid_grant", signedOut.contains(r.q("refreshToken")) ? REFRESH_TOKEN_NOT_APPROVED : INVALID_REFRESH_TOKEN);
        }
        revoke(old);
        Session session = issue(old.customer);
        session.child = old.child;
        return tokens(session);
    }

    Object logout(Req r) {
        revoke(r.session);
        signedOut.add(r.session.accessToken);
        signedOut.add(r.session.refreshToken);
        return o("message", "You have been logged out.");
    }

    /**
     * Two-step verification (TwoStepsVerificationRequest): operation sendOtp/sendMail sends the code (the
     * customer's code in the data file), validateOtp checks it and signs the customer in.
     */
    Object twoFactor(Req r) {
        if (r.q("referenceId") == null && r.str("referenceId") == null && bearer(r) != null) {
            // A signed-in customer's one-time code (ApiService.verifyTwoFactorAuthV2 with a SendOtpRequest).
            r.session = authenticate(r, false);
            return sendOtp(r);
        }
        String id = r.q("referenceId") != null ? r.q("referenceId") : r.str("referenceId");
        Reference ref = references.get(id == null ? "" : id);
        if (ref == null && customerByUsername(id) != null) {
            ref = references.get(newReference(customerByUsername(id), "login"));
        }
        ref = ref != null ? ref : reference(id);
        String operation = r.str("operation") == null ? "" : r.str("operation");
        if (operation.toLowerCase(Locale.ROOT).startsWith("send")) {
            // sendOtp / sendMail (twoFacAuthV2_operation*): phoneNumberOtp and emailOtp name where the code goes.
            String phone = r.str("phoneNumberOtp"), email = r.str("emailOtp");
            // sendOption names the channel (1 = SMS, 0 = e-mail); the sign-in screens know only the masked contacts.
            boolean sms = r.str("sendOption") != null ? "1".equals(r.str("sendOption")) : phone != null && !phone.isBlank();
            if (sms && !ownsNumber(ref.customer, phone)) {
                throw new Fail(400, "invalid_number", "The number " + phone + " is not registered to this account.");
            }
            String username = s(ref.customer, "username");
            if (!sms && email != null && !email.isBlank() && !email.equalsIgnoreCase(username) && !email.equalsIgnoreCase(maskEmail(username))) {
                throw new Fail(400, "invalid_email", "The e-mail address " + email + " is not registered to this account.");
            }
            String to = sms ? (phone.contains("*") ? phone : maskMsn(normalMsn(phone))) : maskEmail(username);
            return o("responseMessage", "A verification code has been sent to " + to + ".", "message", "A verification code has been sent to " + to + ".");
        }
        if (!operation.equalsIgnoreCase("validateOtp")) {
            throw new Fail(400, "invalid_operation", "Unknown operation " + operation + ".");
        }
        checkOtp(ref.customer, r.str("otp"));
        ref.verified = true;
        JsonObject reply = tokens(issue(ref.customer));
        String message = "reset".equals(ref.purpose) ? resetSent(ref.customer) : "Verified";
        reply.addProperty("responseMessage", message);
        reply.addProperty("message", message);
        reply.addProperty("firstName", s(ref.customer, "firstName"));
        reply.addProperty("lastName", s(ref.customer, "lastName"));
        reply.addProperty("title", s(ref.customer, "title"));
        String parentalLink = UUID.randomUUID().toString();
        if (ref.child != null) {
            parentalLinks.put(parentalLink, ref.child);
        }
        reply.addProperty("parentalControlToken", parentalLink);
        if ("quick".equals(ref.purpose)) {
            // Quick actions (QuickActionsResponse): the customer's services, usable without signing in.
            JsonArray subs = new JsonArray();
            for (JsonObject svc : services(ref.customer)) {
                if ("active".equals(s(svc, "status"))) {
                    subs.add(o("id", String.valueOf(l(svc, "id")), "phoneNumber", s(svc, "msn"),
                            "serviceType", s(svc, "type").toUpperCase(Locale.ROOT), "serviceTypeNew", s(svc, "type").toUpperCase(Locale.ROOT),
                            "addonDetailsURL", link(svc, "addons"), "postpaidPayNoLoginURL", postpaid(svc) ? link(svc, "paybill") : ""));
                }
            }
            reply.add("subscriptions", subs);
        }
        return reply;
    }

    /** A one-time code for a signed-in customer's operation (SendOtpRequest), e.g. an eSIM change. */
    Object sendOtp(Req r) {
        if (r.str("msn") != null && serviceByMsn(r.str("msn")) == null) {
            throw new Fail(400, "invalid_number", "The number " + r.str("msn") + " is not one of our services.");
        }
        return o("message", "A verification code has been sent.", "referenceId", newReference(r.session.customer, "otp"));
    }

    Object verifyIdentity(Req r) {
        Reference ref = reference(r.str("referenceId"));
        JsonObject id = r.part("identification");
        // the customer's ID number, and the kind of ID (only a licence comes with a card number)
        if (id == null || !s(id, "idNumber").equalsIgnoreCase(s(ref.customer, "idNumber"))
                || "DL".equals(s(ref.customer, "idType")) == s(id, "cardNumber").isBlank()) {
            throw new Fail(400, "id_not_verified", "We could not verify your identity with the details you entered.");
        }
        ref.verified = true;
        JsonObject reply = tokens(issue(ref.customer));
        reply.addProperty("referenceId", r.str("referenceId"));
        return reply;
    }

    JsonObject customerByDetails(String phoneOrEmail, String dob) {
        JsonObject customer = customerByUsername(phoneOrEmail);
        if (customer == null || (dob != null && !dob.isBlank() && !isoDate(parseDate(dob, false)).equals(s(customer, "dob")))) {
            throw new Fail(400, "details_not_found", "We couldn't find an account with those details.");
        }
        return customer;
    }

    Object forgotPassword(Req r) {
        String who = r.str("phone") != null && !r.str("phone").isBlank() ? r.str("phone") : r.str("customerEmail");
        JsonObject customer = customerByDetails(who, r.str("dob"));
        String email = r.str("customerEmail");
        if (email != null && !email.isBlank() && !email.equalsIgnoreCase(s(customer, "username"))) {
            // The number and date of birth are the customer's, the e-mail is not: the reply leads to forgot e-mail.
            Fail fail = new Fail(400, "email_mismatch", "The e-mail address " + email + " is not the one registered to this number. "
                    + "<a href='forgotEmail:'>Forgot your e-mail address?</a>");
            fail.extra = o("phone", r.str("phone"), "referenceId", newReference(customer, "email"));
            throw fail;
        }
        return o("message", resetSent(customer), "referenceId", newReference(customer, "reset"));
    }

    static String resetSent(JsonObject customer) {
        return "We have sent a link to reset your password to " + maskEmail(s(customer, "username")) + ".";
    }

    Object canChangeEmail(Req r) {
        JsonObject customer = customerByDetails(r.str("msn"), r.str("dob"));
        if (r.str("address") != null && !r.str("address").equalsIgnoreCase(s(customer, "address"))) {
            throw new Fail(400, "details_not_found", "We couldn't find an account with those details.");
        }
        String token = newReference(customer, "email");
        references.get(token).verified = true;
        return o("updateEmailAddressToken", token, "message", "Your details are confirmed. Enter your new e-mail address.");
    }

    Object changeEmail(Req r) {
        String token = bearer(r);
        Reference ref = token == null ? null : references.get(token);
        if (ref == null || !ref.verified || !"email".equals(ref.purpose)) {
            throw new Fail(401, "invalid_token", "Your confirmation has expired. Please start again.");
        }
        // ChangeEmailRequest carries the new address in its personal details.
        JsonObject personal = r.part("personal");
        String email = personal != null && personal.has("email") ? s(personal, "email") : r.str("email");
        String emailConfirm = personal != null && personal.has("emailConfirm") ? s(personal, "emailConfirm") : r.str("emailConfirm");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "invalid_email", "Please enter a valid e-mail address.");
        }
        if (emailConfirm != null && !emailConfirm.equalsIgnoreCase(email)) {
            throw new Fail(400, "email_mismatch", "The e-mail addresses do not match.");
        }
        if (customerByUsername(email) != null) {
            throw new Fail(400, "email_in_use", "This e-mail address is already registered.");
        }
        ref.customer.addProperty("username", email);
        references.remove(token);
        return o("message", "Your registered e-mail address is now " + email + ".");
    }

    /** Quick actions without sign-in: the number and e-mail must belong to one customer. */
    Object quickValidate(Req r) {
        JsonObject customer = customerByUsername(r.str("username"));
        if (customer == null) {
            throw new Fail(400, "user_not_found", USER_NOT_FOUND);
        }
        String email = r.str("customerEmail");
        if (email != null && !email.isBlank() && !email.equalsIgnoreCase(s(customer, "username"))) {
            throw new Fail(400, "details_mismatch", "The number and e-mail address do not match our records.");
        }
        String ref = r.q("referenceId") != null && references.containsKey(r.q("referenceId")) ? r.q("referenceId") : newReference(customer, "quick");
        return o("responseMessage", "A verification code has been sent.", "referenceId", ref);
    }

    Object settings() {
        return data.get("settings");
    }

    /** OutageAlertData: the maintenance notice (settings' outageAlertServiceURL points here). */
    Object outageAlert() {
        return o("outageAlert", data.get("outageAlert"));
    }

    /** AppInfo -> NotificationResponse: tells an app older than the latest version to update. */
    Object appNotification(Req r) {
        String version = r.str("appVersion") == null ? "" : r.str("appVersion");
        boolean old = compareVersions(version, s(data, "latestAppVersion")) < 0;
        return o("notified", old, "synced", isoDate(System.currentTimeMillis()),
                "message", old ? "Version " + s(data, "latestAppVersion") + " of the app is available." : "",
                "additionalData", o("messageType", old ? "update" : "none"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The child's parental control link (its pcid is the parentalControlToken the parent shared): tokens for the child's service, as "access:refresh:number". */
    Object parentalControl(Req r) {
        String msn = parentalLinks.get(r.match.group(1));
        JsonObject svc = msn == null ? null : serviceByMsn(msn);
        if (svc == null) {
            throw new Fail(400, "invalid_link", "This parental control link is not valid.");
        }
        Session session = issue(owner(svc));
        session.child = svc;
        return o("pcid", session.accessToken + ":" + session.refreshToken + ":" + s(svc, "msn"));
    }

    // ---------------------------------------------------------------- account, services and usage

    Object serviceList(Req r) {
        if (s(r.session.customer, "customerNumber").isEmpty()) {
            // a sign-in whose customer record the operator no longer holds: the app's user-not-found case (its dialog links to Contact us)
            throw new Fail(400, "user_not_found", USER_NOT_FOUND);
        }
        JsonArray subs = new JsonArray();
        for (JsonObject svc : services(r.session.customer)) {
            if (("active".equals(s(svc, "status")) || "pending".equals(s(svc, "status"))) && (r.session.child == null || r.session.child == svc)) {
                subs.add(subscription(svc));
            }
        }
        if (subs.size() == 0) {
            throw new Fail(400, "no_active_subscriptions", NO_ACTIVE_SUBSCRIPTIONS);
        }
        return o("customerNumber", s(r.session.customer, "customerNumber"), "message", "", "subscriptions", subs,
                "phoneNumberMaskEnabled", "0", "appWidgetId", 0);
    }

    JsonObject subscription(JsonObject svc) {
        boolean post = postpaid(svc);
        String type = s(svc, "type").toUpperCase(Locale.ROOT);
        JsonObject plan = plan(s(svc, "plan"));
        return o("id", l(svc, "id"), "name", s(plan, "name"), "phoneNumber", s(svc, "msn"),
                "serviceNickname", s(svc, "nickname"), "serviceType", type, "serviceTypeNew", type,
                "startDate", daysAgo(svc, "startDaysAgo"),
                "accountDetailsURL", link(svc, "account"), "invoiceDetailsURL", post ? link(svc, "invoices") : "",
                "addonDetailsURL", link(svc, "addons"), "usageDetailsURL", link(svc, "usage"),
                "rechargeHistoryURL", post ? "" : link(svc, "recharges"),
                "prepaidSaveCard", post ? "" : link(svc, "card"), "postpaidPayURL", post ? link(svc, "paybill") : "",
                "postpaidSaveCard", post ? link(svc, "card") : "", "postpaidPaymentHistory", post ? link(svc, "payments") : "",
                "autoPaymentURL", post ? "" : link(svc, "autorecharge"), "removeAutoPaymentURL", post ? "" : link(svc, "autorecharge/remove"),
                "viewProfileURL", link(svc, "profile"), "viewRewardTransactionURL", link(svc, "rewards"),
                "updateProfileURL", link(svc, "profile/update"), "autoCompleteAddress", link(svc, "address"),
                "simSwapURL", link(svc, "simswap"), "portingFailed", b(svc, "portingFailed") ? 1 : 0, "portingError", s(svc, "portingError"), "resubmitURL", link(svc, "porting"),
                "voiceMailURL", link(svc, "voicemail"), "resetVoiceMailURL", link(svc, "voicemail/reset"),
                "postpaidReccuringAddonURL", post ? link(svc, "recurring") : "",
                "postpaidUnSubscribeReccuringAddonURL", post ? link(svc, "recurring/cancel") : "",
                "waitingForActivation", "pending".equals(s(svc, "status")) ? 1 : 0, "waitingForRecharge", b(svc, "waitingForRecharge") ? 1 : 0, "activationURL", link(svc, "activate"),
                "feedbackURLv2", link(svc, "feedback"), "popPDFURL", link(svc, "pop"), "etcURL", post ? link(svc, "etc") : "",
                "registerPushTokenURL", link(svc, "push"), "advertiseURL", link(svc, "marketing"),
                "redeemURL", link(svc, "redeem"), "referralURL", link(svc, "referral"), "orderSIM", link(svc, "ordersim"),
                "blockDataStatusURL", link(svc, "blockdata"), "blockDataForSubscriptionURL", link(svc, "blockdata/set"),
                "scheduleDataURL", link(svc, "blockdata/schedule"), "quanoVikURL", link(svc, "quanovik"),
                "addHistoryURL", link(svc, "history"), "changePlanNewURL", link(svc, "changeplan"),
                "offersURL", link(svc, "offers"), "subscribeFZUrl", link(svc, "familyzone"), "rewardsAuthURL", link(svc, "rewards"),
                "paymentExtensionURL", post ? link(svc, "paymentextension") : "",
                "canPaymentExtensionURL", post ? link(svc, "paymentextension/eligible") : "",
                "orderTrackingEnabled", "pending".equals(s(svc, "status")) ? 1 : 0, "unreadMessageCountURL", link(svc, "chat"));
    }

    long periodStart(JsonObject svc) {
        return daysAgo(svc, "periodDaysAgo");
    }

    double dataAllowanceMb(JsonObject svc) {
        double mb = d(plan(s(svc, "plan")), "dataMb") + d(svc, "bonusMb");
        for (JsonObject a : each(arr(svc, "addons"))) {
            if (daysAgo(a, "daysAgo") >= periodStart(svc) || b(addon(s(a, "id")), "recurring")) {
                mb += d(addon(s(a, "id")), "dataMb");
            }
        }
        return mb;
    }

    double dataUsedMb(JsonObject svc) {
        double mb = 0;
        for (JsonObject u : each(arr(svc, "usage"))) {
            if ("Data".equals(s(u, "type")) && daysAgo(u, "daysAgo") >= periodStart(svc)) {
                mb += d(u, "mb");
            }
        }
        return mb;
    }

    double outstanding(JsonObject svc) {
        double due = 0;
        for (JsonObject inv : each(arr(svc, "invoices"))) {
            if (!"Paid".equals(s(inv, "status"))) {
                due += d(inv, "amount");
            }
        }
        return due;
    }

    /** A usage bar of data: its ring's total and amount left are numbers in the unit of the total. */
    static JsonObject dataBar(String name, double total, double left) {
        double unit = total >= 1024 ? 1024 : 1;
        int percentLeft = total <= 0 ? 0 : (int) Math.round(100 * left / total);
        return o("name", name, "totalValueV2", money(total / unit).replaceAll("\\.?0+$", ""), "progressValueV2", money(left / unit).replaceAll("\\.?0+$", ""),
                "progressValueUnitV2", unit > 1 ? "GB" : "MB", "text", dataText(left).replaceFirst("(?=[A-Z]+$)", " "),
                "leftText2", "left of " + dataText(total),
                "rightText", dataText(total - left) + " used", "percentageRemaining", String.valueOf(percentLeft),
                "percentageRemainingData", String.valueOf(percentLeft), "usageHistoryID", "Data", "barNewTitle", name);
    }

    /** MyAccountResponse: plan, balance or amount owing, usage bars and credit accounts of one service. */
    Object account(Req r) {
        JsonObject svc = r.service;
        JsonObject plan = plan(s(svc, "plan"));
        boolean post = postpaid(svc);
        double allowance = dataAllowanceMb(svc), used = Math.min(dataUsedMb(svc), allowance), left = allowance - used;
        long expiry = post ? 0 : now + l(svc, "expiryInDays") * DAY;
        JsonArray bars = new JsonArray();
        bars.add(dataBar("Data", allowance, left));
        // the dashboard's rings (strings myAccount_lbl_data, _days, _bank): days left of the plan's period, and the data bank
        long days = l(plan, "days"), daysLeft = post ? Math.max(0, days - l(svc, "periodDaysAgo")) : l(svc, "expiryInDays");
        bars.add(o("name", "Days", "totalValueV2", String.valueOf(days), "progressValueV2", String.valueOf(daysLeft),
                "progressValueUnitV2", "days", "text", String.valueOf(daysLeft), "leftText2", "days left of " + days,
                "percentageRemaining", String.valueOf(days <= 0 ? 0 : Math.round(100.0 * daysLeft / days))));
        double bank = d(svc, "dataBankMb");
        if (bank > 0) {
            // the bank is used once the period's data has run out
            bars.add(dataBar("Bank", bank, bank - Math.min(bank, Math.max(0, dataUsedMb(svc) - allowance))));
        }
        JsonArray accounts = new JsonArray();
        if (!post) {
            accounts.add(o("accountId", "MAIN", "actualvalue", money(d(svc, "balance")), "creditvalue", money(d(svc, "balance")),
                    "expdate", isoDate(expiry), "startdate", isoDate(periodStart(svc))));
        }
        if (allowance > 0) {
            // data gifting (the settings' dataGifting account ids), in bytes: the most a service may gift a period, and what is left of it
            accounts.add(o("accountId", "GIFT_MAX", "creditvalue", String.valueOf((long) giftLimitMb() * 1024 * 1024), "expdate", ""));
            accounts.add(o("accountId", "GIFT_LEFT", "creditvalue", String.valueOf((long) giftLeftMb(svc) * 1024 * 1024), "expdate", ""));
        }
        JsonObject bonus = svc.has("quanoVik") ? svc.getAsJsonObject("quanoVik") : null;
        if (bonus != null) {
            // the holiday bonus (strings quanoVik_defaultAccountId_earn/_bank): stars earned towards the next bonus, bonuses banked
            accounts.add(o("accountId", "QV_EARN", "creditvalue", String.valueOf(l(bonus, "earned")), "expdate", ""));
            accounts.add(o("accountId", "QV_BANK", "creditvalue", String.valueOf(l(bonus, "banked")),
                    "expdate", isoDate(now + l(bonus, "bankExpiryInDays") * DAY)));
        }
        JsonObject contract = svc.has("contract") && svc.get("contract").isJsonObject() ? svc.getAsJsonObject("contract") : null;
        double due = outstanding(svc);
        JsonObject reply = o("name", s(plan, "name"), "nameDetails", s(plan, "description"),
                "balance", post ? money(due) : money(d(svc, "balance")), "expiryDate", expiry,
                "expiresIn", post ? "" : String.valueOf(l(svc, "expiryInDays")),
                "debugExpiry", post ? "" : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochMilli(expiry).atZone(ZONE).withNano(0)),
                "outstanding", post ? money(due + d(svc, "unbilled")) : "",
                "reminder", post && due > 0 ? "$" + money(due) + " is due on your current bill." : "",
                "handsetFee", contract == null ? "" : s(contract, "handsetFee"),
                "contractPeriod", contract == null ? "" : s(contract, "period"),
                "contractStartDate", contract == null ? "" : displayDate(daysAgo(contract, "startDaysAgo")),
                // without a contract nothing binds the service past its start: that is its end date (change plan reads it)
                "contractEndDate", contract == null ? displayDate(daysAgo(svc, "startDaysAgo")) : displayDate(daysAgo(contract, "startDaysAgo") + l(contract, "months") * 30 * DAY),
                "cisLink", BackendServer.BASE + s(plan, "cisLink"), "edrNumber", s(owner(svc), "edrNumber"),
                "isPlanEligibleForMDO", b(plan, "marketDayOffer") ? 1 : 0, "isMSNOutOfData", left <= 0 ? 1 : 0,
                "marketingPreference", b(svc, "marketing") ? 1 : 0, "shouldShowTravelInsurancePromoPopup", 0,
                "daysGapForTravelInsurancePromoPopUp", 0, "familyZoneSubscription", "",
                "values", bars, "accounts", accounts, "promotions", new JsonArray(), "smartCardV2", new JsonArray(),
                "dashboardOffers", new JsonArray(),
                "entitlements", o("description", s(plan, "description"), "descriptionDetails", s(plan, "name") + ": " + s(plan, "description"),
                        "descriptionDetailsV2", o("plan-title1-v2", s(plan, "name"), "plan-title2-v2", "$" + money(d(plan, "price")),
                                "inclusions", o("amount", "$" + money(d(plan, "price")), "expiry", l(plan, "days") + " days",
                                        "data", dataText(d(plan, "dataMb")), "dataText", "Data"),
                                "exclusions", new JsonArray())));
        return reply;
    }

    /** The account summary of a postpaid service (CancelServiceResponse / etc). */
    Object accountSummary(Req r) {
        JsonObject reply = (JsonObject) account(r);
        JsonArray invoices = new JsonArray();
        for (JsonObject inv : each(arr(r.service, "invoices"))) {
            invoices.add(invoice(inv));
        }
        reply.add("invoices", invoices);
        reply.addProperty("message", "Early termination charge: $" + money(earlyTermination(r.service)));
        reply.addProperty("code", "0");
        return reply;
    }

    double earlyTermination(JsonObject svc) {
        JsonObject contract = svc.has("contract") && svc.get("contract").isJsonObject() ? svc.getAsJsonObject("contract") : null;
        if (contract == null) {
            return 0;
        }
        long monthsLeft = l(contract, "months") - l(contract, "startDaysAgo") / 30;
        return Math.max(0, monthsLeft) * 5.0;
    }

    JsonObject invoice(JsonObject inv) {
        return o("id", s(inv, "id"), "invoiceDate", daysAgo(inv, "daysAgo"), "dueDate", now + l(inv, "dueInDays") * DAY,
                "invoiceAmount", money(d(inv, "amount")), "invoiceNumber", s(inv, "number"),
                "documentURL", BackendServer.BASE + "cis/" + s(inv, "id"), "paymentStatus", s(inv, "status"));
    }

    /** MyBillsResponse: the bills issued between from and to. */
    Object invoices(Req r) {
        long from = r.q("from") == null ? 0 : parseDate(r.q("from"), false), to = r.q("to") == null ? Long.MAX_VALUE : parseDate(r.q("to"), true);
        JsonArray list = new JsonArray();
        for (JsonObject inv : each(arr(r.service, "invoices"))) {
            long date = daysAgo(inv, "daysAgo");
            if (date >= from && date <= to) {
                list.add(invoice(inv));
            }
        }
        return o("invoices", list, "smartCardV2", new JsonArray());
    }

    /** UsageSummary: usage records between from and to, grouped by type (level=DOWNLOAD gives the same list). */
    Object usage(Req r) {
        // The side menu's usage history asks without dates (from=&to=): all usage on record.
        long from = isBlank(r.q("from")) ? 0 : parseDate(r.q("from"), false), to = isBlank(r.q("to")) ? Long.MAX_VALUE : parseDate(r.q("to"), true);
        Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonObject u : each(arr(r.service, "usage"))) {
            long time = daysAgo(u, "daysAgo");
            if (time >= from && time <= to) {
                groups.computeIfAbsent(s(u, "type"), k -> new JsonArray()).add(o("chargeDate", time, "receiver", s(u, "receiver"),
                        "carrier", s(u, "carrier"), "quantity", quantity(u), "sumTime", (int) l(u, "seconds")));
            }
        }
        JsonArray usages = new JsonArray();
        groups.forEach((name, values) -> usages.add(o("name", name, "values", values)));
        return o("usages", usages);
    }

    static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    static String quantity(JsonObject u) {
        if (u.has("mb")) {
            return dataText(d(u, "mb"));
        } else if (u.has("seconds")) {
            return (l(u, "seconds") / 60) + ":" + String.format(Locale.ROOT, "%02d", l(u, "seconds") % 60);
        }
        return String.valueOf(l(u, "count"));
    }

    /** UsageDetailsResponse: the records of one type (search) on one day (date) or from..to. */
    Object usageDetails(Req r) {
        String search = r.q("search") == null ? "" : r.q("search");
        long from = parseDate(r.q("date"), false), to = r.q("to") != null ? parseDate(r.q("to"), true) : from + DAY - 1;
        JsonArray list = new JsonArray();
        for (JsonObject u : each(arr(r.service, "usage"))) {
            long time = daysAgo(u, "daysAgo");
            if (time >= from && time <= to && (search.isEmpty() || s(u, "type").equalsIgnoreCase(search))) {
                list.add(o("reciever", s(u, "receiver"), "carrier", s(u, "carrier"), "time", time, "quantity", quantity(u), "cost", s(u, "cost")));
            }
        }
        return o("usages", list);
    }

    /** RechargeHistoryResponse: recharges between from and to. */
    Object recharges(Req r) {
        long from = r.q("from") == null ? 0 : parseDate(r.q("from"), false), to = r.q("to") == null ? Long.MAX_VALUE : parseDate(r.q("to"), true);
        JsonArray list = new JsonArray();
        for (JsonObject rc : each(arr(r.service, "recharges"))) {
            long date = daysAgo(rc, "daysAgo");
            if (date >= from && date <= to) {
                list.add(o("rechargeDate", date, "rechargeAmt", money(d(rc, "amount")), "rechargeChannel", s(rc, "channel"),
                        "refillType", s(rc, "type"), "status", s(rc, "status"), "type", s(rc, "type"), "label", s(rc, "channel") + " recharge"));
            }
        }
        return o("rechargeHistories", list);
    }

    // ---------------------------------------------------------------- add-ons, recharge and payments

    /** AddonsResponse: planOnly=true lists the recharge plans, false plans and add-ons; postpaid lists its add-ons. */
    Object addons(Req r) {
        JsonObject svc = r.service;
        String type = s(svc, "type");
        boolean planOnly = "true".equalsIgnoreCase(r.q("planOnly"));
        JsonArray groups = new JsonArray();
        if (!postpaid(svc)) {
            JsonArray values = new JsonArray();
            for (JsonObject p : each(data.getAsJsonArray("plans"))) {
                if (type.equals(s(p, "type"))) {
                    values.add(purchaseItem(svc, s(p, "code"), s(p, "name"), d(p, "price"), s(p, "description")));
                }
            }
            groups.add(o("name", "Plans", "information", "Recharge your plan", "descriptionAndroid", "Recharge plans", "addonGroupId", "PLANS", "values", values));
        }
        if (!planOnly) {
            Map<String, JsonArray> byGroup = new java.util.LinkedHashMap<>();
            for (JsonObject a : each(data.getAsJsonArray("addons"))) {
                if (type.equals(s(a, "type"))) {
                    byGroup.computeIfAbsent(s(a, "group"), k -> new JsonArray())
                            .add(purchaseItem(svc, s(a, "id"), s(a, "title"), d(a, "price"), s(a, "title") + (b(a, "recurring") ? ", renews every month" : "")));
                }
            }
            byGroup.forEach((name, values) -> groups.add(o("name", name, "information", name + " add-ons", "descriptionAndroid", name + " add-ons",
                    "addonGroupId", name.toUpperCase(Locale.ROOT), "values", values)));
        }
        return o("addons", groups);
    }

    JsonObject purchaseItem(JsonObject svc, String id, String title, double price, String description) {
        String how = postpaid(svc) ? "will be charged to your next bill" : "will be paid by card";
        return o("addonURL", link(svc, "addons/purchase?id=" + id), "title", title, "titleV2", title, "value", "$" + money(price),
                "description", description, "confirmationMessage", "You are about to buy " + title + " for $" + money(price) + ".\nPlan: " + title
                        + "\nThe amount " + how + ".", "planIconUrl", "", "descriptionLink", "", "descriptionLinkTitle", "",
                "extraText", "", "extraTextColor", "");
    }

    /**
     * Buying a plan or add-on. Postpaid: added at once and charged to the next bill (MessageResponse).
     * Prepaid: a payment is opened at the outside billing service (RechargePaymentResponse), which never pays here;
     * a promoCode in the body (PromoCodeRequest) takes its discount off.
     */
    Object purchase(Req r) {
        JsonObject svc = r.service;
        String id = r.q("id");
        JsonObject item = addon(id);
        JsonObject plan = plan(id);
        if ((item == null || !s(item, "type").equals(s(svc, "type"))) && (plan == null || !s(plan, "type").equals(s(svc, "type")))) {
            throw new Fail(400, "not_available", "This add-on is not available for your service.");
        }
        String title = item != null ? s(item, "title") : s(plan, "name");
        double price = item != null ? d(item, "price") : d(plan, "price");
        if (postpaid(svc)) {
            for (JsonObject a : each(arr(svc, "addons"))) {
                if (s(a, "id").equals(id) && b(item, "recurring")) {
                    throw new Fail(400, "already_active", title + " is already active on your service.");
                }
            }
            arr(svc, "addons").add(o("id", id, "daysAgo", 0));
            svc.addProperty("unbilled", d(svc, "unbilled") + price);
            return o("message", title + " has been added to your service. $" + money(price) + " will be charged to your next bill.");
        }
        JsonArray records = new JsonArray();
        records.add(o("name", title, "value", "$" + money(price)));
        String code = r.str("promoCode");
        if (code != null) {
            // PromoCodeRequest: a valid code takes its discount off this payment.
            JsonObject promo = null;
            for (JsonObject p : each(data.getAsJsonArray("promoCodes"))) {
                if (s(p, "code").equalsIgnoreCase(code.trim())) {
                    promo = p;
                }
            }
            if (promo == null) {
                throw new Fail(400, "invalid_promo", "The promo code " + code + " is not valid.");
            }
            double discount = Math.min(price, d(promo, "discount"));
            records.add(o("name", "Promo " + s(promo, "code"), "value", "-$" + money(discount)));
            price -= discount;
        }
        JsonObject payment = openPayment(svc, title, price);
        return o("showAutoRecharge", code == null, "payURL", s(payment, "payURL"), "callbackURL", s(payment, "callbackURL"),
                "transactionDetails", o("transactionRecords", records, "transactionTotal", o("name", "Total", "value", "$" + money(price))),
                "savedCard", savedCardOf(svc, s(payment, "savedPayURL")));
    }

    JsonObject openPayment(JsonObject svc, String title, double price) {
        String pid = newId("P");
        JsonObject payment = o("id", pid, "subscriptionId", l(svc, "id"), "title", title, "amount", money(price), "status", "UNPAID",
                "payURL", BackendServer.BASE + "webpay/" + pid, "callbackURL", BackendServer.BASE + "webpay/" + pid + "/status",
                "savedPayURL", BackendServer.BASE + "webpay/" + pid + "/savedcard");
        payments.put(pid, payment);
        return payment;
    }

    JsonElement savedCardOf(JsonObject svc, String savedPayURL) {
        JsonObject card = svc.has("card") && svc.get("card").isJsonObject() ? svc.getAsJsonObject("card") : null;
        if (card == null) {
            return JsonNull.INSTANCE;
        }
        return o("isAutoPayExisting", String.valueOf(b(svc, "autoRecharge")), "cardSchema", s(card, "schema"), "lastDigits", s(card, "lastDigits"),
                "expiryMonth", s(card, "expiryMonth"), "expiryYear", s(card, "expiryYear"), "savedPayURL", savedPayURL,
                "savedAutoPayURL", savedPayURL);
    }

    /** A voucher recharge: the code must be valid and unused; the balance grows and the expiry moves on. */
    Object voucher(Req r) {
        r.session = authenticate(r, true);
        JsonObject svc = ownService(r.session, r.match.group(1));
        if (postpaid(svc)) {
            throw new Fail(400, "not_prepaid", "Vouchers can only recharge a prepaid service.");
        }
        if (r.q("msn") != null && !normalMsn(r.q("msn")).equals(s(svc, "msn"))) {
            throw new Fail(400, "invalid_number", "The mobile number does not match this service.");
        }
        String code = r.q("code") == null ? "" : r.q("code").replaceAll("\\s", "");
        JsonObject voucher = null;
        for (JsonObject v : each(data.getAsJsonArray("vouchers"))) {
            if (s(v, "code").equals(code)) {
                voucher = v;
            }
        }
        if (voucher == null) {
            throw new Fail(400, "invalid_voucher", "The voucher code " + code + " is not valid.");
        }
        if (b(voucher, "used")) {
            throw new Fail(400, "voucher_used", "This voucher has already been used.");
        }
        voucher.addProperty("used", true);
        double amount = d(voucher, "amount");
        svc.addProperty("balance", d(svc, "balance") + amount);
        JsonObject plan = plan(s(voucher, "plan"));
        if (plan != null) {
            svc.addProperty("plan", s(plan, "code"));
            svc.addProperty("expiryInDays", Math.max(0, l(svc, "expiryInDays")) + l(plan, "days"));
        }
        arr(svc, "recharges").add(o("daysAgo", 0, "amount", amount, "channel", "Voucher", "type", "Plan", "status", "Success"));
        svc.remove("waitingForRecharge");
        return o("message", "Your recharge of $" + money(amount) + " was successful. Your balance is now $" + money(d(svc, "balance")) + ".");
    }

    /** Paying a postpaid bill (PayBillRequest / PayBillCyberSourceRequest amount): a card payment at the billing service. */
    Object payBill(Req r) {
        double due = outstanding(r.service);
        double amount = r.str("amount") == null ? due : amount(r.str("amount"));
        if (amount <= 0 || amount > due + d(r.service, "unbilled")) {
            throw new Fail(400, "invalid_amount", "Please enter an amount between $0.01 and $" + money(due + d(r.service, "unbilled")) + ".");
        }
        JsonObject payment = openPayment(r.service, "Bill payment", amount);
        return o("totalAmount", money(amount), "payURL", s(payment, "payURL"), "callbackURL", s(payment, "callbackURL"),
                "savedCard", savedCardOf(r.service, s(payment, "savedPayURL")), "message", "");
    }

    Object terminatedPayBill(Req r) {
        JsonObject svc = serviceByMsn(r.match.group(1));
        if (svc == null || !String.valueOf(l(svc, "id")).equals(r.match.group(2)) || !s(svc, "billingGroup").equals(r.match.group(3))) {
            throw new Fail(400, "invalid_number", "We couldn't find a closed service with those details.");
        }
        r.service = svc;
        return payBill(r);
    }

    /** The saved card of a service (PaymentOptionsResponse); a cv2 body pays with it at the billing service. */
    Object savedCard(Req r) {
        if (r.str("cv2") != null) {
            throw new Fail(402, "unpaid", "The payment was not completed. Card payments are not available.");
        }
        JsonObject card = r.service.has("card") && r.service.get("card").isJsonObject() ? r.service.getAsJsonObject("card") : null;
        JsonObject payment = openPayment(r.service, "Saved card", 0);
        // isRemoveCard asks the app to remove the card instead of opening the card page: not for this request
        return o("isRemoveCard", false, "message", card == null ? "No card is saved for this service." : "",
                "payURL", s(payment, "payURL"), "callbackURL", s(payment, "callbackURL"), "removeCardURL", link(r.service, "card/remove"),
                "savedCard", card == null ? null : o("isAutoPayExisting", b(r.service, "autoRecharge"), "cardSchema", s(card, "schema"),
                        "lastDigits", s(card, "lastDigits"), "expiryMonth", s(card, "expiryMonth"), "expiryYear", s(card, "expiryYear")));
    }

    Object removeCard(Req r) {
        if (!r.service.has("card") || r.service.get("card").isJsonNull()) {
            throw new Fail(400, "no_card", "No card is saved for this service.");
        }
        r.service.remove("card");
        r.service.addProperty("autoRecharge", false);
        return o("message", "Your saved card has been removed.", "statusMessage", "REMOVED");
    }

    /** PaymentHistoryV2Response (also reached through the history link with accountPaymentDetails). */
    Object paymentHistory(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : each(arr(r.service, "payments"))) {
            list.add(o("accountId", s(r.service, "billingGroup"), "amount", money(d(p, "amount")), "feeAmount", "0.00",
                    "reference", s(p, "reference"), "paymentType", s(p, "type"), "transactionStatus", s(p, "status"),
                    "label", s(p, "type") + " payment", "paymentDate", daysAgo(p, "daysAgo")));
        }
        return o("serviceName", r.body == null ? "paymentHistory" : s(r.body, "serviceName"),
                "accountPaymentDetails", o("billingGroupId", s(r.service, "billingGroup"), "responseStatus", "SUCCESS", "accountPaymentList", list));
    }

    /** Auto recharge of a prepaid plan (AutoRechargeResponse): it needs a card, which the billing service never takes. */
    Object autoRecharge(Req r) {
        JsonObject payment = openPayment(r.service, "Auto recharge", d(plan(s(r.service, "plan")), "price"));
        boolean on = b(r.service, "autoRecharge");
        return o("message", on ? "Auto recharge is on.\nPlan: " + s(plan(s(r.service, "plan")), "name") : "Do you want to set up auto recharge.", "payURL", s(payment, "payURL"),
                "callbackURL", s(payment, "callbackURL"), "savedCard", savedCardOf(r.service, s(payment, "savedPayURL")),
                "smartCardV2", new JsonArray(), "messageV2", o("title", on ? "Auto recharge is on" : "Set up auto recharge",
                        "description", json(java.util.List.of(o("title", "Plan", "value", s(plan(s(r.service, "plan")), "name"), "identifier", "plan")))));
    }

    Object removeAutoRecharge(Req r) {
        if (!b(r.service, "autoRecharge")) {
            throw new Fail(400, "not_active", "Auto recharge is not active on this service.");
        }
        r.service.addProperty("autoRecharge", false);
        return o("message", "Auto recharge has been turned off.");
    }

    // ---------------------------------------------------------------- the outside billing service (stand-in)

    JsonObject payment(Req r) {
        JsonObject p = payments.get(r.match.group(1));
        if (p == null) {
            throw new Fail(404, "not_found", "No such payment.");
        }
        return p;
    }

    Object webPayPage(Req r) {
        JsonObject p = payment(r);
        if (r.path.endsWith("/done")) {
            return new Page("Card payment", "The payment of $" + s(p, "amount") + " was not completed.");
        }
        // The link back carries dts_reference, the app's web-pay-done trigger (settings_webPayCallBack).
        return new Page("Card payment", "Payment of $" + s(p, "amount") + " for " + s(p, "title")
                + ". Card payments are made at the outside billing service, which is not available here: the payment stays unpaid. <a href=\""
                + s(p, "id") + "/done?dts_reference=" + s(p, "id") + "\">Return to the app</a>");
    }

    Object webPayStatus(Req r) {
        JsonObject p = payment(r);
        return o("error", "unpaid", "isError", "1", "message", "The payment of $" + s(p, "amount") + " was not completed.",
                // the payment options screens take a non-empty statusMessage as the card saved: none while unpaid
                "statusMessage", "", "status", s(p, "status"), "lastDigit", "", "expiryMonth", "", "expiryYear", "", "cardSchema", "",
                "saveCard", "0", "saveautopayCard", "0");
    }

    Object webPaySavedCard(Req r) {
        payment(r);
        throw new Fail(402, "unpaid", "The payment was not completed. Card payments are not available.");
    }

    // ---------------------------------------------------------------- customer details and preferences

    /** ProfileResponse of the signed-in customer for one service. */
    Object profile(Req r) {
        JsonObject c = r.session.customer;
        JsonObject svc = r.service != null ? r.service : services(c).iterator().next();
        return o("name", s(c, "firstName") + " " + s(c, "lastName"), "birthDay", s(c, "dob"), "address", s(c, "address"),
                "phone", s(svc, "msn"), "email", s(c, "username"), "company", s(c, "company"), "abn", s(c, "abn"), "acn", s(c, "acn"),
                "edrNumber", s(c, "edrNumber"), "rewardsPoints", s(c, "rewardsPoints"), "rewardsDollars", money(d(c, "rewardsPoints") / 200),
                "icc", s(svc, "icc"), "activationCode", "", "qrCode", "", "puk", s(svc, "puk"), "nickName", s(svc, "nickname"),
                "accountId", s(c, "customerNumber"), "userId", s(c, "username"), "subscriptionId", String.valueOf(l(svc, "id")));
    }

    /** ProfileUpdateRequest -> ProfileUpdateResponse: the changes hold for later requests. */
    Object updateProfile(Req r) {
        JsonObject c = r.session.customer;
        JsonObject svc = r.service != null ? r.service : services(c).iterator().next();
        String email = r.str("email");
        if (email != null && !email.isBlank() && !email.equalsIgnoreCase(s(c, "username"))) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail(400, "invalid_email", "Please enter a valid e-mail address.");
            }
            c.addProperty("username", email);
        }
        String edr = r.str("edrNumber");
        if (edr != null && !edr.isBlank() && !edr.matches("\\d{16}")) {
            throw new Fail(400, "invalid_rewards_number", "The rewards card number must have 16 digits.");
        }
        for (String k : new String[] {"address", "company", "abn", "acn", "edrNumber"}) {
            // a blank address is what the app sends when the address is unchanged
            if (r.str(k) != null && !("address".equals(k) && r.str(k).isBlank())) {
                c.addProperty(k, r.str(k));
            }
        }
        if (r.str("nickName") != null) {
            svc.addProperty("nickname", r.str("nickName"));
        }
        return o("message", "Your details have been updated.", "messageV2", "Your details have been updated.");
    }

    /** ProfileAddressResponse: address suggestions of the data's customers matching the text (q). */
    Object addressLookup(Req r) {
        String text = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
        JsonArray result = new JsonArray();
        for (JsonObject c : customers()) {
            if (!text.isEmpty() && s(c, "address").toLowerCase(Locale.ROOT).contains(text)) {
                result.add(s(c, "address"));
            }
        }
        return o("result", result);
    }

    Object changePassword(Req r) {
        JsonObject c = r.session.customer;
        if (!s(c, "password").equals(r.str("oldPassword"))) {
            throw new Fail(400, "invalid_password", "Your current password is incorrect.");
        }
        String next = r.str("newPassword");
        if (next == null || next.length() < 8 || next.equals(r.str("oldPassword"))) {
            throw new Fail(400, "weak_password", "Your new password must have at least 8 characters and differ from the current one.");
        }
        c.addProperty("password", next);
        return o("message", "Your password has been changed.");
    }

    Object voiceMail(Req r) {
        if ("POST".equals(r.method) && r.str("voiceMailEnable") != null) {
            String v = r.str("voiceMailEnable");
            r.service.addProperty("voiceMail", "1".equals(v) || "true".equalsIgnoreCase(v) || "Y".equalsIgnoreCase(v));
        }
        boolean on = b(r.service, "voiceMail");
        return o("message", on ? "Voicemail is on." : "Voicemail is off.", "voiceMailEnable", on ? "1" : "0");
    }

    Object resetVoiceMail(Req r) {
        if (!b(r.service, "voiceMail")) {
            throw new Fail(400, "voicemail_off", "Voicemail is off for this service.");
        }
        String pin = String.format(Locale.ROOT, "%04d", (l(r.service, "id") * 7919 + (++sequence)) % 10000);
        return o("message", "Your voicemail PIN has been reset. Your new PIN is " + pin + ".");
    }

    /** Marketing preferences: GET reads them (GetPreferenceResponse), POST with "advertising" sets them. */
    Object marketing(Req r) {
        if ("POST".equals(r.method) && r.body != null && r.body.has("advertising")) {
            r.service.addProperty("marketing", r.body.get("advertising").getAsBoolean());
        }
        boolean on = b(r.service, "marketing");
        return o("advertising", on, "message", on ? "You will receive offers from us." : "You will not receive offers from us.");
    }

    Object registerPush(Req r) {
        if (r.str("token") == null || r.str("token").isBlank()) {
            throw new Fail(400, "invalid_token", "A push token is required.");
        }
        r.service.addProperty("pushToken", r.str("token"));
        return o("message", "Registered");
    }

    Object feedback(Req r) {
        String message = r.str("message");
        if (message == null || message.isBlank()) {
            throw new Fail(400, "empty_feedback", "Please enter your feedback.");
        }
        arr(r.service, "feedback").add(r.body);
        return o("message", "Thank you for your feedback.");
    }

    Object receipts(Req r) {
        JsonObject c = r.session.customer;
        double thisMonth = 0, lastMonth = 0;
        for (JsonObject svc : services(c)) {
            for (JsonObject rc : each(arr(svc, "recharges"))) {
                long days = l(rc, "daysAgo");
                if (days < 30) {
                    thisMonth += d(rc, "amount") * 0.05;
                } else if (days < 60) {
                    lastMonth += d(rc, "amount") * 0.05;
                }
            }
        }
        return o("currentMonthSavings", money(thisMonth), "lastMonthSavings", money(lastMonth), "edrNumber", s(c, "edrNumber"));
    }

    Object trackSearch(Req r) {
        arr(r.session.customer, "searches").add(r.body == null ? new JsonObject() : r.body);
        return o("message", "Recorded");
    }

    // ---------------------------------------------------------------- plans, offers, referrals

    /**
     * The change-plan link: ChangePlanDetailsRequest (changePlan part) lists the plans the service may move to;
     * ChangePlanRequest (oldPlanCode, newPlanCode) moves it.
     */
    Object changePlan(Req r) {
        JsonObject svc = r.service;
        if (r.part("changePlan") != null) {
            return planDetails(r);
        }
        JsonObject current = plan(s(svc, "plan"));
        if (!s(current, "code").equalsIgnoreCase(r.str("oldPlanCode"))) {
            throw new Fail(400, "plan_changed", "Your current plan is " + s(current, "name") + ". Please reload and try again.");
        }
        JsonObject next = plan(r.str("newPlanCode"));
        if (next == null || !s(next, "type").equals(s(svc, "type")) || next == current) {
            throw new Fail(400, "invalid_plan", "The plan " + r.str("newPlanCode") + " is not available for your service.");
        }
        if (postpaid(svc) && outstanding(svc) > 0 && daysOverdue(svc) > 0) {
            throw new Fail(400, "overdue", "Please pay your overdue bill before changing plan.");
        }
        svc.addProperty("plan", s(next, "code"));
        return o("message", "Your plan is now " + s(next, "name") + ".");
    }

    long daysOverdue(JsonObject svc) {
        long days = 0;
        for (JsonObject inv : each(arr(svc, "invoices"))) {
            if (!"Paid".equals(s(inv, "status")) && l(inv, "dueInDays") < 0) {
                days = Math.max(days, -l(inv, "dueInDays"));
            }
        }
        return days;
    }

    JsonObject planDetails(Req r) {
        JsonObject svc = r.service;
        JsonObject current = plan(s(svc, "plan"));
        JsonArray choices = new JsonArray();
        for (JsonObject p : each(data.getAsJsonArray("plans"))) {
            if (s(p, "type").equals(s(svc, "type")) && p != current) {
                choices.add(o("productId", s(p, "code"), "planName", s(p, "name"), "priceCode", s(p, "code"), "optionKey", s(p, "code"),
                        "planPriority", String.valueOf(d(p, "price")), "changePlanCode", s(p, "code"), "description", s(p, "description"),
                        "title", s(p, "name"), "value", "$" + money(d(p, "price")), "cisLink", BackendServer.BASE + s(p, "cisLink")));
            }
        }
        boolean eligible = daysOverdue(svc) == 0;
        return o("serviceName", s(r.body, "serviceName"), "changePlan", o("subscriptionId", String.valueOf(l(svc, "id")),
                "checkIfEligible", s(r.part("changePlan"), "checkIfEligible"), "lastChangePlanDay", "", "isEligible", eligible ? "Y" : "N",
                "currentAirtimePlan", o("productId", s(current, "code"), "planName", s(current, "name"), "priceCode", s(current, "code"),
                        "optionKey", s(current, "code"), "planType", s(svc, "type").toUpperCase(Locale.ROOT), "planPriority", String.valueOf(d(current, "price")),
                        "changePlanCode", s(current, "code")),
                "newAirtimePlan", choices));
    }

    Object offers(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject off : each(data.getAsJsonArray("offers"))) {
            String code = "ReferAFriend".equals(s(off, "category")) ? s(r.session.customer, "referralCode") : s(off, "referralCode");
            if ("ReferAFriend".equals(s(off, "category")) && code.isEmpty()) {
                continue;
            }
            // the tiles' look as the app draws it: colours, font size and the font style that names its font asset;
            // the small tile's title lies on the offers tab's white in both themes, so its dark-theme colour is dark too
            list.add(o("referralCode", code, "category", s(off, "category"),
                    "smallTile", o("title", text(s(off, "title"), "#000000"), "button", o("text", "View", "textColor", "#FFFFFF", "bgColor", "#C24D00",
                            "fontSizeAndroid", "14", "fontStyleAndroid", "Bold", "type", "details", "targetURL", "")),
                    "largeTile", o("bgColorLight", "#FFFFFF", "bgColorDark", "#202020", "title", text(s(off, "title")),
                            "description", json(java.util.List.of(text(s(off, "text")))),
                            "details", o("text", "Terms and conditions", "textColorLight", "#000000", "textColorDark", "#FFFFFF",
                                    "fontSizeAndroid", "12", "fontStyleAndroid", "Bold", "isUnderlined", "true", "type", "link", "targetURL", ""),
                            "button", o("text", "OK", "textColor", "#FFFFFF", "bgColor", "#C24D00", "fontSizeAndroid", "16", "fontStyleAndroid", "Bold", "type", "close"))));
        }
        return o("data", json(java.util.List.of(o("offerV6", list))));
    }

    private static JsonObject text(String text) {
        return text(text, "#FFFFFF");
    }

    private static JsonObject text(String text, String textColorDark) {
        return o("text", text, "textColorLight", "#000000", "textColorDark", textColorDark, "fontSizeAndroid", "16", "fontStyleAndroid", "Bold");
    }

    Object referral(Req r) {
        JsonObject c = r.session.customer;
        int uses = 0;
        for (JsonObject rc : each(data.getAsJsonArray("referralCodes"))) {
            if (s(rc, "owner").equals(s(c, "customerNumber"))) {
                uses += (int) l(rc, "uses");
            }
        }
        return o("referralCode", s(c, "referralCode"), "message", s(c, "referralCode").isEmpty() ? "You have no referral code yet."
                : "Share your code " + s(c, "referralCode") + " with friends.", "uses", uses);
    }

    /** ReferralCodeRequest: another customer's code gives this service its credit once. */
    Object redeem(Req r) {
        String code = r.str("referralCode") == null ? "" : r.str("referralCode").trim();
        for (JsonObject rc : each(data.getAsJsonArray("referralCodes"))) {
            if (s(rc, "code").equalsIgnoreCase(code)) {
                if (s(rc, "owner").equals(s(r.session.customer, "customerNumber"))) {
                    throw new Fail(400, "own_code", "You can't redeem your own referral code.");
                }
                if (b(r.service, "referralRedeemed")) {
                    throw new Fail(400, "already_redeemed", "A referral code has already been redeemed on this service.");
                }
                r.service.addProperty("referralRedeemed", true);
                rc.addProperty("uses", l(rc, "uses") + 1);
                if (postpaid(r.service)) {
                    r.service.addProperty("unbilled", d(r.service, "unbilled") - d(rc, "credit"));
                } else {
                    r.service.addProperty("balance", d(r.service, "balance") + d(rc, "credit"));
                }
                return o("message", "$" + money(d(rc, "credit")) + " credit has been added to your service.");
            }
        }
        throw new Fail(400, "invalid_code", "The referral code " + code + " is not valid.");
    }

    /** Redeems one banked holiday bonus of the service: the plan's data once more for this period. */
    Object quanoVik(Req r) {
        JsonObject bonus = r.service.has("quanoVik") ? r.service.getAsJsonObject("quanoVik") : null;
        if (bonus == null || l(bonus, "banked") < 1) {
            throw new Fail(400, "nothing_banked", "There is no bonus to redeem on this service.");
        }
        double mb = d(plan(s(r.service, "plan")), "dataMb");
        bonus.addProperty("banked", l(bonus, "banked") - 1);
        r.service.addProperty("bonusMb", d(r.service, "bonusMb") + mb);
        return o("message", "Your data has doubled: " + dataText(mb) + " has been added to your service.");
    }

    // ---------------------------------------------------------------- recurring add-ons, data block, SIM

    Object recurringAddons(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject a : each(arr(r.service, "addons"))) {
            JsonObject item = addon(s(a, "id"));
            if (b(item, "recurring")) {
                list.add(o("id", s(item, "id"), "name", s(item, "title"), "optionKey", s(item, "id")));
            }
        }
        return o("dorlaLor", list);
    }

    /** DorlaLorCancelRequest / UpdateAccountRequest (unsubscribeId): stops a recurring add-on. */
    Object cancelRecurring(Req r) {
        String id = r.str("unsubscribeId");
        JsonArray list = arr(r.service, "addons");
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i).getAsJsonObject();
            if (s(a, "id").equalsIgnoreCase(id) && b(addon(id), "recurring")) {
                list.remove(i);
                return o("message", s(addon(id), "title") + " will not renew.");
            }
        }
        throw new Fail(400, "not_found", "No recurring add-on " + id + " is active on this service.");
    }

    Object blockDataStatus(Req r) {
        JsonObject svc = r.service;
        JsonObject schedule = svc.has("schedule") && svc.get("schedule").isJsonObject() ? svc.getAsJsonObject("schedule") : null;
        return o("statusArray", json(java.util.List.of(o("msn", s(svc, "msn"), "subscriptionId", String.valueOf(l(svc, "id")),
                "dataEnabled", !svc.has("dataEnabled") || b(svc, "dataEnabled")))), "scheduledData", schedule);
    }

    /** BlockDataForSubscriptionRequest (enableData "1"/"0") or ScheduleDataRequest (off/on times; empty or equal times, as the app's remove sends, remove it). */
    Object blockData(Req r) {
        JsonObject svc = r.service;
        if (r.str("enableData") != null) {
            // enableData is the state of the app's "data enabled" switch: "1" allows data, "0" blocks it.
            boolean block = !("1".equals(r.str("enableData")) || "true".equalsIgnoreCase(r.str("enableData")));
            svc.addProperty("dataEnabled", !block);
            return o("message", block ? "Mobile data is now blocked." : "Mobile data is now allowed.");
        }
        String off = r.str("dataOffTime"), on = r.str("dataOnTime");
        if (off == null || off.isBlank() || on == null || on.isBlank() || off.equals(on)) {
            svc.remove("schedule");
            return o("message", "The data schedule has been removed.");
        }
        if (!off.matches("\\d{1,2}:\\d{2}") || !on.matches("\\d{1,2}:\\d{2}")) {
            throw new Fail(400, "invalid_time", "Times must be given as HH:MM.");
        }
        String stamp = Instant.now().toString();
        svc.add("schedule", o("dataOffTime", off, "dataOnTime", on, "created", stamp, "modified", stamp,
                "documentId", "61" + s(svc, "msn").substring(1), "subscriptionId", String.valueOf(l(svc, "id"))));
        return o("message", "Mobile data will be off from " + off + " to " + on + ".");
    }

    /** The order-SIM link (POST, no body): a replacement SIM is sent to the customer's address. */
    Object orderSim(Req r) {
        r.service.addProperty("simOrdered", isoDate(System.currentTimeMillis()));
        return o("message", "A replacement SIM for " + s(r.service, "msn") + " will be sent to " + s(owner(r.service), "address") + ".");
    }

    /** The app's help pages (faq/{topic}, and the coverage page): the topic's title and text from the data file's faq entries. */
    Object faq(Req r) {
        JsonObject pages = data.getAsJsonObject("faq");
        String topic = r.match.group(1);
        if (pages == null || !pages.has(topic)) {
            throw new Fail(404, "not_found", "No such page: " + topic);
        }
        JsonObject page = pages.getAsJsonObject(topic);
        return new Page(s(page, "title"), s(page, "text"));
    }

    /** ChangeSimSerialRequest (new SIM) or ChangeESimRequest (eSIM, with the one-time code). */
    Object simSwap(Req r) {
        JsonObject svc = r.service;
        if (r.body != null && r.body.has("esim")) {
            checkOtp(r.session.customer, r.str("otp"));
            svc.addProperty("icc", "esim-" + l(svc, "id"));
            return o("message", "Your eSIM is on its way: check your e-mail to install it.");
        }
        String serial = r.str("simSerialNumber") == null ? "" : r.str("simSerialNumber").replaceAll("\\s", "");
        if (!serial.matches("\\d{13,19}")) {
            throw new Fail(400, "invalid_sim", "The SIM serial number " + serial + " is not valid.");
        }
        for (JsonObject c : customers()) {
            for (JsonObject other : services(c)) {
                if (s(other, "icc").equals(serial)) {
                    throw new Fail(400, "sim_in_use", "This SIM is already in use.");
                }
            }
        }
        svc.addProperty("icc", serial);
        return o("message", "Your new SIM will be active within an hour.");
    }

    /** ActivationRequest: the SIM serial of a new service. */
    Object activate(Req r) {
        String serial = r.str("simSerial") == null ? "" : r.str("simSerial").replaceAll("\\s", "");
        if (!serial.equals(s(r.service, "icc"))) {
            throw new Fail(400, "invalid_sim", "The SIM serial number does not match this service.");
        }
        r.service.addProperty("status", "active");
        return o("message", "Your service is active.");
    }

    /** PortingUpdateRequest: the number to bring over, with its account at the other carrier. */
    Object porting(Req r) {
        String msn = normalMsn(r.str("msn"));
        if (!msn.matches("04\\d{8}")) {
            throw new Fail(400, "invalid_number", "Please enter a valid mobile number.");
        }
        if (serviceByMsn(msn) != null && serviceByMsn(msn) != r.service) {
            throw new Fail(400, "number_in_use", "The number " + msn + " is already with us.");
        }
        r.service.addProperty("portingMsn", msn);
        r.service.remove("portingFailed");
        return o("message", "Your request to bring over " + msn + " from " + r.str("operator") + " has been resubmitted.");
    }

    Object paymentExtensionEligible(Req r) {
        String wanted = r.str("invoiceId");
        for (JsonObject inv : each(arr(r.service, "invoices"))) {
            if (!"Paid".equals(s(inv, "status")) && !b(inv, "extended") && (wanted == null || wanted.isEmpty() || wanted.equals(s(inv, "id")))) {
                long due = now + l(inv, "dueInDays") * DAY;
                return o("invoices", o("id", s(inv, "id"), "invoiceNumber", s(inv, "number"), "invoiceAmount", money(d(inv, "amount")),
                        "dueDate", displayDate(due), "extendedDueDate", displayDate(due + extensionDays() * DAY)));
            }
        }
        throw new Fail(400, "not_eligible", "You have no bill that can be extended.");
    }

    long extensionDays() {
        JsonObject ext = data.getAsJsonObject("settings").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("paymentExtension");
        return ext == null ? 14 : l(ext, "extensionInDays");
    }

    /** PaymentExtensionInvoiceRequestBody (invoiceId): moves that bill's due date on. */
    Object paymentExtension(Req r) {
        for (JsonObject inv : each(arr(r.service, "invoices"))) {
            if (s(inv, "id").equals(r.str("invoiceId")) && !"Paid".equals(s(inv, "status"))) {
                if (b(inv, "extended")) {
                    throw new Fail(400, "already_extended", "This bill has already been extended.");
                }
                inv.addProperty("extended", true);
                inv.addProperty("dueInDays", l(inv, "dueInDays") + extensionDays());
                return o("message", "Your bill " + s(inv, "number") + " is now due on " + displayDate(now + l(inv, "dueInDays") * DAY) + ".");
            }
        }
        throw new Fail(400, "invalid_invoice", "No unpaid bill " + r.str("invoiceId") + " was found.");
    }

    Object chat(Req r) {
        return o("unreadMessageCount", arr(r.service, "messages").size(), "chatSessionId", r.str("chatSessionId"));
    }

    /**
     * The service-request link (addHistoryURL): the body's part (serviceName and one keyed object) says which
     * request it is, as the app's addHistory_serviceName_* requests build them.
     */
    Object serviceRequest(Req r) {
        JsonObject svc = r.service;
        String serviceName = r.body == null ? "" : s(r.body, "serviceName");
        String id = String.valueOf(l(svc, "id"));
        if (r.part("history") != null) {
            JsonObject h = r.part("history");
            arr(svc, "history").add(h);
            return o("serviceName", serviceName, "history", o("channel", s(h, "channel"), "historyNote", s(h, "historyNote"),
                    "responseErrorMessage", "", "responseStatus", 0, "subscriptionId", id, "updateResult", "SUCCESS"));
        } else if (r.part("terminateSubscription") != null) {
            svc.addProperty("status", "cancelling");
            String cancelled = "Your request to cancel " + s(svc, "msn") + " has been received. Early termination charge: $" + money(earlyTermination(svc)) + ".";
            return o("serviceName", serviceName, "terminateSubscription", o("subscriptionId", id, "responseStatus", "SUCCESS", "responseErrorMessage", cancelled),
                    "message", cancelled);
        } else if (r.part("dataGifting") != null) {
            return giftData(r, serviceName);
        } else if (r.part("postToPreMigration") != null) {
            JsonObject m = r.part("postToPreMigration");
            if (!postpaid(svc)) {
                throw new Fail(400, "not_postpaid", "This service is already prepaid.");
            }
            if (!s(m, "birthDate").isEmpty() && !isoDate(parseDate(s(m, "birthDate"), false)).equals(s(r.session.customer, "dob"))) {
                throw new Fail(400, "details_mismatch", "The date of birth does not match our records.");
            }
            if (outstanding(svc) > 0) {
                return o("serviceName", serviceName, "postToPreMigration", o("responseStatus", "FAILED", "subscriptionId", id,
                        "responseErrorMessage", "Please pay your outstanding balance of $" + money(outstanding(svc)) + " first."));
            }
            svc.addProperty("type", "prepaid");
            svc.addProperty("plan", "PRE30");
            svc.addProperty("expiryInDays", 0);
            return o("serviceName", serviceName, "postToPreMigration", o("responseStatus", "SUCCESS", "subscriptionId", id, "responseErrorMessage",
                    s(svc, "msn") + " is now a prepaid service on PRE30."));
        } else if (r.part("checkActiveBusinessProcess") != null) {
            boolean cancelling = "cancelling".equals(s(svc, "status"));
            return o("serviceName", serviceName, "checkActiveBusinessProcess", o("isActiveChangePlan", "N",
                    "isActiveMigration", cancelling ? "Y" : "N", "isActiveRecontract", "N", "isEligible", postpaid(svc) && !cancelling ? "Y" : "N",
                    "responseErrorMessage", postpaid(svc) && !cancelling ? "" : "This service can't change to prepaid.", "responseStatus", 0, "subscriptionId", id));
        } else if (r.part("pushNotificationBySubscription") != null) {
            JsonObject p = r.part("pushNotificationBySubscription");
            if (!s(p, "channel").isEmpty()) {
                svc.addProperty("pushChannel", s(p, "channel"));
            }
            String edr = s(owner(svc), "edrNumber");
            return o("serviceName", serviceName, "marketDayOfferEligible", marketDayOfferEligible(svc) ? 1 : 0, "isStaffMDODiscountEligible", 0,
                    "edrLast4Digits", edr.length() > 4 ? edr.substring(edr.length() - 4) : edr,
                    "pushNotificationBySubscription", o("subscriptionId", id, "channel", s(svc, "pushChannel"), "responseStatus", "SUCCESS",
                            "notificationList", notifications(svc)));
        } else if (r.part("accountPaymentDetails") != null) {
            return paymentHistory(r);
        } else if (r.part("orderTracking") != null) {
            JsonArray statuses = json(java.util.List.of(
                    o("statusKey", "ORDERED", "isCompleted", "Y", "statusTitle", "Order received", "statusDescription", "",
                            "completedDate", isoDate(daysAgo(svc, "startDaysAgo"))),
                    o("statusKey", "active".equals(s(svc, "status")) ? "ACTIVE" : "OT_WAITING_CUST_ACTIVATION",
                            "isCompleted", "active".equals(s(svc, "status")) ? "Y" : "P", "statusTitle", "SIM activation",
                            "statusDescription", "", "completedDate", ""))).getAsJsonArray();
            if (b(svc, "waitingForRecharge")) {
                // A prepaid service waiting for its first recharge: the app offers its recharge when a status links the recharge page.
                statuses.add(o("statusKey", "OT_WAITING_RECHARGE", "isCompleted", "P", "statusTitle", "First recharge",
                        "statusDescription", "Recharge to start using " + s(svc, "msn") + ". <a href='" + link(svc, "my-account/recharge/") + "'>Recharge now</a>",
                        "completedDate", ""));
            }
            return o("serviceName", serviceName, "orderTracking", o("subscriptionId", id, "responseStatus", 0, "billingGroup", s(svc, "billingGroup"),
                    "isNpSignup", svc.has("portingMsn") ? "1" : "0", "orderStatus", statuses));
        } else if (r.part("assignNewNumber") != null) {
            String msn;
            do {
                msn = "04" + String.format(Locale.ROOT, "%08d", (l(svc, "id") * 104729 + (++sequence)) % 100000000);
            } while (serviceByMsn(msn) != null);
            svc.addProperty("msn", msn);
            svc.remove("portingMsn");
            svc.remove("portingFailed");
            return o("serviceName", serviceName, "assignNewNumber", o("subscriptionId", id, "phoneNumber", msn, "responseErrorMessage", "Your new number is " + msn + ".", "responseStatus", 0));
        } else if (r.part("simcard") != null) {
            JsonObject sim = r.part("simcard");
            if (sim.has("icc")) {
                for (JsonObject c : customers()) {
                    for (JsonObject other : services(c)) {
                        if (s(other, "icc").equals(s(sim, "icc"))) {
                            return o("serviceName", serviceName, "simcard", o("icc", s(sim, "icc"), "msn", s(other, "msn"), "updateResult", "SUCCESS"));
                        }
                    }
                }
                throw new Fail(400, "invalid_sim", "The SIM " + s(sim, "icc") + " is not one of ours.");
            }
            svc.addProperty("icc", "");
            return o("serviceName", serviceName, "simcard", o("subscriptionId", id, "updateResult", "SUCCESS"));
        } else if (r.part("zalteRenStatus") != null) {
            JsonObject z = r.part("zalteRenStatus");
            if (!s(z, "zalteRenStatus").isEmpty()) {
                svc.addProperty("zalteRenStatus", s(z, "zalteRenStatus"));
            }
            return o("serviceName", serviceName, "zalteRenStatus", o("phoneNumber", s(svc, "msn"), "responseCode", 0, "responseErrorCode", "",
                    "responseErrorMessage", "", "responseStatus", "SUCCESS", "zalteRenStatus", s(svc, "zalteRenStatus").isEmpty() ? "OFF" : s(svc, "zalteRenStatus")));
        } else if (r.part("changePlan") != null) {
            return planDetails(r);
        } else if (r.str("unsubscribeId") != null) {
            return cancelRecurring(r);
        }
        throw new Fail(400, "unknown_request", "Unknown service request " + serviceName + ".");
    }

    JsonArray notifications(JsonObject svc) {
        JsonArray list = new JsonArray();
        if (!postpaid(svc)) {
            list.add(o("notificationCategory", "balance", "phoneNumber", s(svc, "msn"), "accountbalance", money(d(svc, "balance")),
                    "accountType", "PREPAID", "expiryDate", isoDate(now + l(svc, "expiryInDays") * DAY), "title", "Balance",
                    "pushMessage", "Your plan expires in " + l(svc, "expiryInDays") + " days.", "pushNotificationDate", now));
        } else if (outstanding(svc) > 0) {
            list.add(o("notificationCategory", "bill", "billingGroup", s(svc, "billingGroup"), "phoneNumber", s(svc, "msn"),
                    "accountType", "POSTPAID", "title", "Bill", "pushMessage", "$" + money(outstanding(svc)) + " is due.", "pushNotificationDate", now));
        }
        return list;
    }

    /** GiftDataRequest: moves GB of this period's data to another of our services. */
    Object giftData(Req r, String serviceName) {
        JsonObject g = r.part("dataGifting");
        JsonObject target = serviceByMsn(s(g, "targetphoneNumber"));
        if (target == null || target == r.service) {
            throw new Fail(400, "invalid_number", "The number " + s(g, "targetphoneNumber") + " can't receive data gifts.");
        }
        double gb = amount(s(g, "amount"));
        double leftMb = dataAllowanceMb(r.service) - dataUsedMb(r.service);
        if (gb <= 0 || gb * 1024 > leftMb) {
            throw new Fail(400, "not_enough_data", "You have " + dataText(Math.max(0, leftMb)) + " left to gift.");
        }
        if (gb * 1024 > giftLeftMb(r.service)) {
            throw new Fail(400, "gift_limit", "You can gift " + dataText(giftLeftMb(r.service)) + " more this month.");
        }
        arr(r.service, "gifts").add(o("daysAgo", 0, "mb", gb * 1024, "to", s(target, "msn")));
        r.service.addProperty("bonusMb", d(r.service, "bonusMb") - gb * 1024);
        target.addProperty("bonusMb", d(target, "bonusMb") + gb * 1024);
        return o("serviceName", serviceName, "dataGifting", o("targetphoneNumber", s(target, "msn"), "amount", s(g, "amount"),
                "giftType", "DATA", "giftUnit", "GB", "responseStatus", "SUCCESS", "responseErrorCode", "", "responseErrorMessage", ""));
    }

    /** The MB a service may gift a period: the settings' dataGifting maximumData (in GB). */
    double giftLimitMb() {
        JsonObject gifting = data.getAsJsonObject("settings").getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("dataGifting");
        return gifting == null ? 0 : d(gifting, "maximumData") * 1024;
    }

    double giftLeftMb(JsonObject svc) {
        double gifted = 0;
        for (JsonObject g : each(arr(svc, "gifts"))) {
            if (daysAgo(g, "daysAgo") >= periodStart(svc)) {
                gifted += d(g, "mb");
            }
        }
        return Math.max(0, giftLimitMb() - gifted);
    }

    /** The market day offer: a plan that carries it, recharged in the current period. */
    boolean marketDayOfferEligible(JsonObject svc) {
        if (!b(plan(s(svc, "plan")), "marketDayOffer")) {
            return false;
        }
        for (JsonObject rc : each(arr(svc, "recharges"))) {
            if ("Success".equals(s(rc, "status")) && daysAgo(rc, "daysAgo") >= periodStart(svc)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- ownership, rewards, documents

    Object canChangeOwnership(Req r) {
        JsonObject c = r.session.customer;
        for (JsonObject svc : services(c)) {
            if (postpaid(svc) && outstanding(svc) > 0) {
                throw new Fail(400, "not_eligible", "Please pay the outstanding balance of " + s(svc, "msn") + " before transferring it.");
            }
        }
        return o("message", "You can transfer your services.", "appLaunchURL", "");
    }

    /**
     * CanChangeOwnershipRequest: the outgoing owner confirms with password and one-time code (customer "outgoing":
     * answers the link the new owner opens), sends that link to the new owner's e-mail (operation sendMail), or the
     * new owner confirms the code (customer "incoming"; the stand-in's code is the owner's one-time code).
     */
    Object requestOwnershipChange(Req r) {
        JsonObject c = r.session.customer;
        if ("sendMail".equalsIgnoreCase(r.str("operation"))) {
            if (r.str("email") == null || r.str("email").isBlank()) {
                throw new Fail(400, "missing_email", "Please enter the new owner's e-mail address.");
            }
            return o("message", "The transfer link has been sent to " + r.str("email") + ".", "appLaunchURL", "");
        }
        if (r.str("password") != null && !s(c, "password").equals(r.str("password"))) {
            throw new Fail(400, "invalid_password", "Your password is incorrect.");
        }
        if (r.str("otp") != null) {
            checkOtp(c, r.str("otp"));
        }
        return o("message", "Transfer started. The new owner will receive an e-mail.",
                "appLaunchURL", "outgoing".equalsIgnoreCase(r.str("customer")) ? transferLink(c) : "",
                "referenceId", newReference(c, "ownership"));
    }

    /**
     * The link the new owner opens: torvetorconnect://ownership?deeplink=Base64 of a new session's access token (28
     * characters) + refresh token (32) + the postpaid service's number in 61 form (11) + its id (18, zero-padded) + its
     * billing group, the widths at which DeepLinkActivity cuts the decoded text.
     */
    String transferLink(JsonObject c) {
        JsonObject svc = null;
        for (JsonObject candidate : services(c)) {
            if (svc == null && postpaid(candidate)) {
                svc = candidate;
            }
        }
        if (svc == null) {
            throw new Fail(400, "not_eligible", "Only a postpaid service can be transferred.");
        }
        Session session = issue(c);
        byAccess.remove(session.accessToken);
        byRefresh.remove(session.refreshToken);
        session.accessToken = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        session.refreshToken = UUID.randomUUID().toString().replace("-", "");
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        String text = session.accessToken + session.refreshToken + "61" + s(svc, "msn").substring(1)
                + String.format(Locale.ROOT, "%018d", l(svc, "id")) + s(svc, "billingGroup");
        return "torvetorconnect://ownership?deeplink=" + java.net.URLEncoder.encode(
                java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /** Customer (personal + identification): the incoming owner's details. */
    Object changeOwnership(Req r) {
        JsonObject personal = r.part("personal");
        if (personal == null || s(personal, "firstName").isEmpty() || s(personal, "lastName").isEmpty() || s(personal, "email").isEmpty()) {
            throw new Fail(400, "missing_details", "Please enter the new owner's name and e-mail address.");
        }
        if (customerByUsername(s(personal, "email")) != null) {
            throw new Fail(400, "email_in_use", "This e-mail address is already registered.");
        }
        r.session.customer.addProperty("pendingOwner", s(personal, "email"));
        return o("message", "The transfer to " + s(personal, "firstName") + " " + s(personal, "lastName") + " has been submitted.");
    }

    Object rewardsStateToken(Req r) {
        return o("stateToken", newReference(r.session.customer, "rewards"), "tokenStage", "CREATED", "deviceID", r.str("deviceID"));
    }

    /** The rewards sign-in reference that a rewards call carries (stateToken header, or a bearer/query token). */
    String rewardsToken(Req r) {
        for (String token : new String[] {r.headers.get("statetoken"), r.headers.get("rewardsaccesstoken"), bearer(r), r.q("stateToken")}) {
            Reference ref = token == null ? null : references.get(token);
            if (ref != null && "rewards".equals(ref.purpose)) {
                return token;
            }
        }
        throw new Fail(400, "invalid_state_token", "The rewards sign-in has expired.");
    }

    /** The state token is verified once the customer has a rewards card linked. */
    Object rewardsCheckStateToken(Req r) {
        String token = rewardsToken(r);
        Reference ref = references.get(token);
        return o("stateToken", token, "tokenState", ref.verified ? "approved" : "pending", "deviceID", "",
                "rewardsAccessToken", ref.verified ? token : "", "rewardsRefreshToken", ref.verified ? token : "");
    }

    /**
     * The loyalty program's sign-in page (an outside service; rewardsAuth_iFrameURL points here): it shows the
     * customer's card and a link that approves the state token (rewards/link/done = rewardsAuth_completionDetectToken).
     */
    Object rewardsLinkPage(Req r) {
        Reference ref = references.get(rewardsToken(r));
        String card = s(ref.customer, "edrNumber");
        if (r.path.endsWith("/done")) {
            ref.verified = !card.isEmpty();
            return new Page("Rewards", ref.verified ? "Your rewards card is linked." : "No rewards card was linked.");
        }
        return new Page("Rewards", card.isEmpty() ? "No rewards card is registered for " + s(ref.customer, "username") + "."
                : "Link rewards card ending " + card.substring(card.length() - 4) + ": <a href=\"link/done?stateToken=" + r.q("stateToken") + "\">Link</a>");
    }

    Object rewardsDetails(Req r) {
        Reference ref = references.get(rewardsToken(r));
        JsonObject c = ref.customer;
        if (!ref.verified || s(c, "edrNumber").isEmpty()) {
            throw new Fail(400, "no_rewards_card", "No rewards card is linked to your account.");
        }
        return o("data", o("memberDetails", o("card", o("number", s(c, "edrNumber"), "type", "REWARDS"))));
    }

    /** The zero-rating probes (UrlDecorator.buildUrl): this stand-in is always reachable, so each answers. */
    Object probe(Req r) {
        return o("probe", Integer.parseInt(r.match.group(1)), "status", "ok");
    }

    /**
     * Documents the app opens in a browser: cis/{plan} (critical information summary), cis/{invoice} (a bill),
     * a subscription's pop (proof of purchase: its latest recharge) and its other pages.
     */
    Object page(Req r) {
        String what = r.match.group(r.match.groupCount());
        if (r.path.startsWith("cis/")) {
            JsonObject plan = plan(what);
            if (plan != null) {
                return new Page(s(plan, "name"), s(plan, "description") + ". $" + money(d(plan, "price")) + " for " + l(plan, "days")
                        + " days, " + dataText(d(plan, "dataMb")) + " data.");
            }
            for (JsonObject c : customers()) {
                for (JsonObject svc : services(c)) {
                    for (JsonObject inv : each(arr(svc, "invoices"))) {
                        if (s(inv, "id").equals(what)) {
                            // A bill is shown to its owner only (the app adds "&token=" + access token).
                            ownService(authenticate(r, false), String.valueOf(l(svc, "id")));
                            return new Page("Bill " + s(inv, "number"), "Service " + s(svc, "msn") + ", issued " + displayDate(daysAgo(inv, "daysAgo"))
                                    + ", due " + displayDate(now + l(inv, "dueInDays") * DAY) + ": $" + money(d(inv, "amount")) + " (" + s(inv, "status") + ").");
                        }
                    }
                }
            }
            throw new Fail(404, "not_found", "No such document: " + what);
        }
        JsonObject svc = null;
        for (JsonObject c : customers()) {
            for (JsonObject candidate : services(c)) {
                if (String.valueOf(l(candidate, "id")).equals(r.match.group(1))) {
                    svc = candidate;
                }
            }
        }
        if (svc == null) {
            throw new Fail(404, "not_found", "No such service.");
        }
        if ("pop".equals(what)) {
            JsonArray recharges = arr(svc, "recharges");
            if (recharges.size() == 0) {
                return new Page("Proof of purchase", "No purchase has been made on " + s(svc, "msn") + ".");
            }
            JsonObject last = recharges.get(0).getAsJsonObject();
            for (JsonObject rc : each(recharges)) {
                if (l(rc, "daysAgo") < l(last, "daysAgo")) {
                    last = rc;
                }
            }
            return new Page("Proof of purchase", s(svc, "msn") + ": " + s(last, "type") + " recharge of $" + money(d(last, "amount")) + " by "
                    + s(last, "channel") + " on " + displayDate(daysAgo(last, "daysAgo")) + ".");
        }
        return new Page(what.toUpperCase(Locale.ROOT), "The " + what + " page of " + s(svc, "msn") + " is part of the operator's web site, not of this stand-in.");
    }
}

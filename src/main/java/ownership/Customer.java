/*
 * Models the incoming customer for a change of ownership as two nested parts, personal details and
 * an identity document, each reached through a getter and setter pair. Nothing is computed or
 * checked here, so any part left unset stays null.
 */
package ownership;

import com.torvetor.connect.login.models.Identification;

/**
 * The incoming customer's details for a change of ownership: personal details and the identity
 * document, sent as the body of the change-ownership request.
 */
public class Customer {

    /**
     * Null until setPersonal runs; the setter keeps the reference it is given, so later edits to
     * that PersonalDetails object show through this Customer.
     */
    private PersonalDetails personal;
    /**
     * Typed as IdentificationDetails, so it carries whatever fields Identification declares; null
     * until setIdentification runs.
     */
    private IdentificationDetails identification;

    public PersonalDetails getPersonal() {
        return personal;
    }

    public void setPersonal(PersonalDetails personal) {
        this.personal = personal;
    }

    public IdentificationDetails getIdentification() {
        return identification;
    }

    public void setIdentification(IdentificationDetails identification) {
        this.identification = identification;
    }

    /** The identity document, with the same fields as the ID verification one. */
    public static class IdentificationDetails extends Identification {
    }

    /**
     * Every field is a String stored without checks, so empty or badly formed values pass through
     * unchanged.
     */
    public static class PersonalDetails {

        private String title;
        private String firstName;
        private String middleName;
        private String lastName;
        /**
         * Kept as free text; no date parsing or format is applied here, so the form the caller
         * sets is the form that is sent.
         */
        private String dateOfBirth;
        private String phone;
        private String email;
        private String address;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

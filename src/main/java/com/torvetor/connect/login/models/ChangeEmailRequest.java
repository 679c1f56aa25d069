package com.torvetor.connect.login.models;

/**
 * Request that changes the registered email after the customer proved who they are: the device,
 * the screen and reference ids, the service number, the personal details (with the new email)
 * and the identification document. Fields left unset stay null.
 */
public class ChangeEmailRequest {

    private String deviceID;

    private String screenID;

    private String referenceId;

    private String msn;

    private PersonalDetails personal;

    private IdentificationDetails identification;

    public IdentificationDetails getIdentification() {
        return identification;
    }

    public PersonalDetails getPersonal() {
        return personal;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setIdentification(IdentificationDetails identification) {
        this.identification = identification;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setPersonal(PersonalDetails personal) {
        this.personal = personal;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    /**
     * The customer's own details, the new email twice and the details they were checked by.
     */
    public static class PersonalDetails {

        private String title;

        private String firstName;

        private String middleName;

        private String lastName;

        private String email;

        private String emailConfirm;

        private String dateOfBirth;

        private String phone;

        private String address;

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getEmail() {
            return email;
        }

        public String getEmailConfirm() {
            return emailConfirm;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getTitle() {
            return title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailConfirm(String emailConfirm) {
            this.emailConfirm = emailConfirm;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMiddleName(String middleName) {
            this.middleName = middleName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The identification document: the same fields as the ID verification sends.
     */
    public static class IdentificationDetails extends Identification {
    }
}

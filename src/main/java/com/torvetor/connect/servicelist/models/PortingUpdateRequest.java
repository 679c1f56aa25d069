/*
 * Carries porting details as five String fields (msn, operator, dnoId, dob,
 * accountReferenceNumber) with plain getters and setters and no checks; unset fields are null.
 * Unlike PortingUpdate it has no checkedActRefNo flag.
 */
package com.torvetor.connect.servicelist.models;

public class PortingUpdateRequest {

    private String msn;

    private String operator;

    private String dnoId;

    /**
     * dob is stored as an unparsed String; its format is whatever the setter received.
     */
    private String dob;

    private String accountReferenceNumber;

    public String getAccountReferenceNumber() {
        return accountReferenceNumber;
    }

    public String getDnoId() {
        return dnoId;
    }

    public String getDob() {
        return dob;
    }

    public String getMsn() {
        return msn;
    }

    public String getOperator() {
        return operator;
    }

    public void setAccountReferenceNumber(String accountReferenceNumber) {
        this.accountReferenceNumber = accountReferenceNumber;
    }

    public void setDnoId(String dnoId) {
        this.dnoId = dnoId;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        // Prints all five fields, dob and accountReferenceNumber included, so any log of this
        // request carries them.
        return "PortingUpdateRequest{" +
                "msn='" + msn + '\'' +
                ", operator='" + operator + '\'' +
                ", dnoId='" + dnoId + '\'' +
                ", dob='" + dob + '\'' +
                ", accountReferenceNumber='" + accountReferenceNumber + '\'' +
                '}';
    }
}

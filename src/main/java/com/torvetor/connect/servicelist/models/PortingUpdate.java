/*
 * Holds porting details as a mutable bean: the same five String fields as PortingUpdateRequest
 * (msn, operator, dnoId, dob, accountReferenceNumber) plus a boolean checkedActRefNo. Nothing is
 * validated, so any of the strings may be null.
 */
package com.torvetor.connect.servicelist.models;

public class PortingUpdate {

    private String msn;

    private String operator;

    private String dnoId;

    private String dob;

    /**
     * Starts false and is set on its own, not derived from accountReferenceNumber, so the two can
     * disagree unless the caller keeps them in step.
     */
    private boolean checkedActRefNo;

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

    public boolean isCheckedActRefNo() {
        return checkedActRefNo;
    }

    public void setAccountReferenceNumber(String accountReferenceNumber) {
        this.accountReferenceNumber = accountReferenceNumber;
    }

    public void setCheckedActRefNo(boolean checkedActRefNo) {
        this.checkedActRefNo = checkedActRefNo;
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
        // Prints every field, dob and accountReferenceNumber included, so any log of this object
        // carries them.
        return "PortingUpdate{" +
                "msn='" + msn + '\'' +
                ", operator='" + operator + '\'' +
                ", dnoId='" + dnoId + '\'' +
                ", dob='" + dob + '\'' +
                ", checkedActRefNo=" + checkedActRefNo +
                ", accountReferenceNumber='" + accountReferenceNumber + '\'' +
                '}';
    }
}

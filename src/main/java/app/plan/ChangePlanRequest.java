/*
 * Holds the old and new plan codes for a plan change as plain strings, with getters, setters and a
 * toString that quotes both; nothing checks that they are set or differ.
 */
package app.plan;

public class ChangePlanRequest {

    private String oldPlanCode;
    private String newPlanCode;

    public String getNewPlanCode() {
        return newPlanCode;
    }

    public String getOldPlanCode() {
        return oldPlanCode;
    }

    public void setNewPlanCode(String newPlanCode) {
        this.newPlanCode = newPlanCode;
    }

    public void setOldPlanCode(String oldPlanCode) {
        this.oldPlanCode = oldPlanCode;
    }

    @Override
    public String toString() {
        return "ChangePlanRequest{" +
            "oldPlanCode='" + oldPlanCode + '\'' +
            ", newPlanCode='" + newPlanCode + '\'' +
            '}';
    }
}

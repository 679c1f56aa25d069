/*
 * Describes one row of a porting form as a mutable bean: a tag, a title, a current value, an int
 * inputType and two flags for whether the row is editable and mandatory. No field is checked or
 * defaulted beyond Java's own defaults.
 */
package com.torvetor.connect.servicelist.models;

public class PortingRow {

    /**
     * Plain int with no constants defined here; unset it reads 0.
     */
    private int inputType;
    private String tag;
    private String title;
    private String value;
    /**
     * Both flags start false, so a row is neither editable nor mandatory until the setters say
     * otherwise.
     */
    private boolean editable;
    private boolean mandatory;

    public int getInputType() {
        return inputType;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PortingRow{" +
                "tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                ", editable=" + editable +
                ", mandatory=" + mandatory +
                ", inputType=" + inputType +
                '}';
    }
}

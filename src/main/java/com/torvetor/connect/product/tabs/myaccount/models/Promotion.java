package com.torvetor.connect.product.tabs.myaccount.models;

/**
 * One promotion on the account's plan; only its description is shown.
 */
public class Promotion {
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "Promotion{" +
                "description='" + description + '\'' +
                '}';
    }
}

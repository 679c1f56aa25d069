/*
 * Holds a list of ids, each paired with a flag saying whether it is displayed. It is a plain data
 * object with getters, setters and a toString, and the list is kept and returned by reference.
 */
package com.torvetor.connect.product.models;

import java.util.ArrayList;

public class SmartCardIds {
    private ArrayList<DisplayedId> displayedIds;

    public ArrayList<DisplayedId> getDisplayedIds() {
        return displayedIds;
    }

    public void setDisplayedIds(ArrayList<DisplayedId> displayedIds) {
        this.displayedIds = displayedIds;
    }

    @Override
    public String toString() {
        return "SmartCardIds{" +
                "displayedIds=" + displayedIds +
                '}';
    }

    /**
     * One id string with its displayed flag. The flag is false until setDisplayed is called.
     */
    public static class DisplayedId {
        private String id;
        private boolean displayed;

        public String getId() {
            return id;
        }

        public boolean isDisplayed() {
            return displayed;
        }

        public void setDisplayed(boolean displayed) {
            this.displayed = displayed;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "DisplayedId{" +
                    "displayed=" + displayed +
                    ", id='" + id + '\'' +
                    '}';
        }
    }
}

/*
 * Holds the data for a menu: a list of MenuItem entries and a single-account flag, with plain
 * getters and setters and no other logic. The list is stored and returned by reference, so a
 * caller that edits the list it gets from getItems changes the menu itself. Until their setters
 * are called, items is null and singleAccount is false.
 */
package com.torvetor.connect.product.models;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class HamburgerMenu {
    
    private ArrayList<MenuItem> items;
    private boolean singleAccount;

    public ArrayList<MenuItem> getItems() {
        return items;
    }

    public boolean isSingleAccount() {
        return singleAccount;
    }

    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
    }

    public void setSingleAccount(boolean singleAccount) {
        this.singleAccount = singleAccount;
    }

    @Override
    public String toString() {
        return "HamburgerMenu{" +
                "singleAccount=" + singleAccount +
                ", items=" + items +
                '}';
    }

    /**
     * One menu entry holding an int resource id, a Drawable and a name. resId is 0 until it is
     * set, and the other two fields are null until then.
     */
    public static class MenuItem {
        private int resId;
        private Drawable drawableIcon;
        private String name;

        public Drawable getDrawableIcon() {
            return drawableIcon;
        }

        public String getName() {
            return name;
        }

        public int getResId() {
            return resId;
        }

        public void setDrawableIcon(Drawable drawableIcon) {
            this.drawableIcon = drawableIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "resId=" + resId +
                    ", drawableIcon=" + drawableIcon +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}

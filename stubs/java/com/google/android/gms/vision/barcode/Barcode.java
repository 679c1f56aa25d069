// Stand-in for Play services vision's Barcode: the value read from one code.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;
    public String rawValue;
    public String displayValue;

    Barcode(String value) {
        this.rawValue = value;
        this.displayValue = value;
    }
}

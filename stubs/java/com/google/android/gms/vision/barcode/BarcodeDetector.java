// Stand-in for Play services vision's BarcodeDetector: a frame that holds a code yields one Barcode.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {

    @Override
    protected SparseArray<Barcode> detect(String frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        if (frame != null && !frame.isEmpty()) {
            // Any non-empty frame becomes one barcode at key 0; the real one decodes images.
            barcodes.append(0, new Barcode(frame));
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}

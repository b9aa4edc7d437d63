/*
 * Holds one shared ZXing MultiFormatReader whose hints limit it to QR codes. getReader builds it
 * lazily through init when nothing has built it yet, and any later init replaces it.
 */
package co.hyperverge.hvqrmodule;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Collections;

/**
 * The QR module: one reader set up for QR codes, made by init.
 */
public class QRCodeSDK {
    private static MultiFormatReader reader;

    public static void init() {
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        // The POSSIBLE_FORMATS hint keeps the reader from trying other barcode kinds on each
        // frame.
        multiFormatReader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.QR_CODE)));
        reader = multiFormatReader;
    }

    public static MultiFormatReader getReader() {
        if (reader == null) {
            init();
        }
        return reader;
    }
}

package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for the QR scanner screen of the scanner library (not served; the camera is a device).
 * It shows no preview: the picture the camera would take is handed to {@link #onPicture}, which
 * decodes it with zxing core and hands the text back as "SCAN_RESULT" to the screen that started
 * it for request code 0.
 */
public class CaptureActivity extends Activity {

    public static final String ACTION = "com.google.zxing.client.android.SCAN";

    public static void startScan(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class).setAction(ACTION), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
    }

    /** A picture from the camera: a QR code in it ends the scan with its text. */
    public void onPicture(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            setResult(RESULT_OK, new Intent(ACTION).putExtra("SCAN_RESULT", text));
            finish();
        } catch (ReaderException e) {
            // No code in this picture: keep scanning.
        }
    }
}

/*
 * Holds an image Uri and an Intent together in public fields so both can be returned as one value.
 */
package com.dorbera.utils;

import android.content.Intent;
import android.net.Uri;

public class CaptureImageIntentResult {
    public Uri ImageUri;
    public Intent CaptureImageIntent;

    public CaptureImageIntentResult(Uri imageUri, Intent intent) {
        ImageUri = imageUri;
        CaptureImageIntent = intent;
    }
}

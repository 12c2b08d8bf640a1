// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by Maven Central): only the
// crop result the screens read back, the cropped image's uri or the error that stopped the crop.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}

/*
 * Handles the camera choice in the source dialog: asks the adapter to open the camera, then
 * dismisses that dialog.
 */
package app.gallery;

import android.view.View;

public class CameraOptionListener implements View.OnClickListener {
    public final ImagePickerAdapter owner;

    public CameraOptionListener(ImagePickerAdapter imagePickerAdapter) {
        this.owner = imagePickerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.owner.openCamera();
        this.owner.dialog.cancel();
    }
}

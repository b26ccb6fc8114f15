/*
 * Handles the gallery choice in the source dialog: starts the adapter's image chooser for a result
 * with request code 200, then dismisses the dialog.
 */
package app.gallery;

import android.view.View;

public class GalleryOptionListener implements View.OnClickListener {

    public final ImagePickerAdapter owner;


    public GalleryOptionListener(ImagePickerAdapter imagePickerAdapter) {
        this.owner = imagePickerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.startActivityForResult(this.owner.createGalleryIntent(), 200);
        this.owner.dialog.cancel();

    }
}

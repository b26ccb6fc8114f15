/*
 * Dismisses the source dialog without picking a source; the dialog must already have been built by
 * the adapter's showSourceDialog.
 */
package app.gallery;

import android.view.View;

public class CancelListener implements View.OnClickListener {
    public final ImagePickerAdapter owner;

    public CancelListener(ImagePickerAdapter imagePickerAdapter) {
        this.owner = imagePickerAdapter;
    }

    @Override
    public void onClick(View view) {
        this.owner.dialog.cancel();
    }
}

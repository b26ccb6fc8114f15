/*
 * Opens one saved photo from the gallery list in ImageViewer when its item is tapped, passing the
 * file path held at the bound position.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.alliswelleditors.cutelovephotoeditor.ImageViewer;

public class ImageClickListener implements View.OnClickListener {

    public final PhotoGalleryAdapter adapter;
    public final int position;

    public ImageClickListener(PhotoGalleryAdapter photoGalleryAdapter, int position) {
        this.adapter = photoGalleryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ImageViewer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The position was fixed at bind time, so it indexes the adapter's paths list as it stands
        // at the moment of the tap.
        intent.putExtra("saved", this.adapter.paths.get(this.position));
        intent.putExtra("crea", "crea");
        view.getContext().startActivity(intent);
    }
}

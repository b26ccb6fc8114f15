package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alliswelleditors.cutelovephotoeditor.ImageViewer;

/**
 * Opens ImageViewer for the path at the position captured when this row was bound.
 */
public class ImageClickListener implements View.OnClickListener {

    public final PhotoGalleryAdapter adapter;
    public final int position;

    public ImageClickListener(PhotoGalleryAdapter photoGalleryAdapter, int i) {
        this.adapter = photoGalleryAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        String startPath = "";
        Uri fromFile = Uri.parse(startPath + this.adapter.paths.get(this.position));


        Intent intent = new Intent(view.getContext(), ImageViewer.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(32768);
        intent.putExtra("saved", this.adapter.paths.get(this.position));
        intent.putExtra("crea", "crea");
        view.getContext().startActivity(intent);
        Activity activity = this.adapter.activity;
    }
}

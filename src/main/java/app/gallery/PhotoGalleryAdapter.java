/*
 * Lists saved photo files by path, each captioned with its file name and loaded from the file
 * through Glide. The item count comes from the count argument rather than from paths, so count
 * must not exceed paths.size() or binding throws. Screen width picks the scaling: 720 pixels or
 * less uses centerInside, and anything wider uses fitCenter. Tapping an item opens that photo in
 * the viewer through ImageClickListener.
 */
package app.gallery;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.alliswelleditors.cutelovephotoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.PhotoViewHolder> {
    public Activity activity;
    public int count;
    /**
     * Replaced by the constructor's list; ImageClickListener reads it by position when an item is
     * tapped.
     */
    public ArrayList<String> paths = new ArrayList<>();
    public int screenWidth;

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public CardView cardView;
        public TextView caption;



        public PhotoViewHolder(View view) {

            super(view);
            this.image = view.findViewById(R.id.image_full_1);
            this.cardView = view.findViewById(R.id.card_view_back);
            this.caption = view.findViewById(R.id.text_full_1);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Reads the display width each time a holder is created; activity must be set first,
            // which the constructor does before any holder exists.
            PhotoGalleryAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            if (width <= 720) {
                this.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                this.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }



    public PhotoGalleryAdapter(FragmentActivity activity, ArrayList<String> paths, int count, ArrayList<String> arrayList2, int i2, int screenWidth) {
        this.activity = activity;
        this.paths = paths;
        this.count = count;
        // The screen width, in pixels, picks the load options.
        this.screenWidth = screenWidth;


    }




    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder photoViewHolder, int position) {
        // Only the last path segment is shown, for example IMG_1.jpg for
        // /sdcard/Pictures/IMG_1.jpg.
        String name = new File(this.paths.get(position)).getName();
        photoViewHolder.caption.setText(name);



        if (this.screenWidth <= 720) {
            Glide.with(this.activity).load("file://" + this.paths.get(position)).apply(new RequestOptions().centerInside()).into(photoViewHolder.image);
        } else {
            Glide.with(this.activity).load("file://" + this.paths.get(position)).apply(new RequestOptions().fitCenter()).into(photoViewHolder.image);
        }

        // A new listener on each bind captures the current position.
        photoViewHolder.itemView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.count;
    }
}

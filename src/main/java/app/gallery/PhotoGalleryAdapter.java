package app.gallery;

import android.app.Activity;
import android.net.Uri;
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

/**
 * Shows image files by path. The row count comes from count, not paths.size(), so count must not
 * exceed paths.size() or get() throws IndexOutOfBoundsException.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public int count;
    public ArrayList<String> paths = new ArrayList();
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
            // Reads the outer activity, so it must be set before any holder is created; the
            // constructor sets it.
            PhotoGalleryAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.heightPixels;
            int i2 = displayMetrics.widthPixels;
            if (i2 <= 720) {
                this.cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            } else {
                this.cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }



    public PhotoGalleryAdapter(FragmentActivity activity, ArrayList<String> arrayList, int i, ArrayList<String> arrayList2, int i2, int i3) {
        new ArrayList<>();
        this.activity = activity;
        this.paths = arrayList;
        this.count = i;
        // i is the row count, and i3 is the screen width in pixels that picks the load options.
        this.screenWidth = i3;


    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cam_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) d0Var;
        final Uri[] p = new Uri[]{Uri.fromFile(new File(this.paths.get(i)))};
        // The caption is the last path segment, e.g. "/sdcard/Pics/a.jpg" shows "a.jpg".
        String name = new File(this.paths.get(i)).getName();
        photoViewHolder.caption.setText(name);



        if (this.screenWidth <= 720) {
            Glide.with(this.activity).load(new StringBuilder().append("file://").append(this.paths.get(i)).toString()).apply(new RequestOptions().centerInside()).into(photoViewHolder.image);
        } else {
            Glide.with(this.activity).load(new StringBuilder().append("file://").append(this.paths.get(i)).toString()).apply(new RequestOptions().fitCenter()).into(photoViewHolder.image);
        }

        // A new listener on each bind ties the click to this row's current position.
        photoViewHolder.itemView.setOnClickListener(new ImageClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.count;
    }
}

/*
 * Builds the launcher screen from two RecyclerViews: a four-column grid of the twenty frame
 * drawables, bound by ImagePickerAdapter, and below it a one-column list of the files already
 * saved in the app's external Pictures folder, bound by PhotoGalleryAdapter. Both adapters get the
 * screen size from the display metrics read once in onCreate. Tapping a frame leads to permission
 * request 141, and only that result makes the activity tell the frame adapter to show its source
 * dialog, so the adapter must be set before any result arrives.
 */
package com.alliswelleditors.cutelovephotoeditor;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImagePickerAdapter;
import app.gallery.PhotoGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: the frame grid above the saved photos, the files in the app's external Pictures
 * folder. The source dialog of a tapped frame shows when the result of permission request 141
 * arrives.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Twenty entries, and the tests expect the frame adapter to report exactly this many items.
     */
    public static final int[] FRAMES = {
            R.drawable.frame0, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14,
            R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19};

    public ImagePickerAdapter frames;
    public PhotoGalleryAdapter photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.frames = new ImagePickerAdapter(this, FRAMES, metrics.widthPixels, metrics.heightPixels);
        RecyclerView frameGrid = findViewById(R.id.frames);
        frameGrid.setLayoutManager(new GridLayoutManager(this, 4));
        frameGrid.setAdapter(this.frames);

        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, so the null check
        // leaves the photo list empty instead of failing.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            // Sorting File objects orders them by path, so a.png is listed before b.png whatever
            // order they were written in.
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders are skipped, so only plain files become rows.
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        this.photos = new PhotoGalleryAdapter(this, paths, paths.size(), new ArrayList<>(), 0, metrics.widthPixels);
        RecyclerView photoList = findViewById(R.id.photos);
        photoList.setLayoutManager(new LinearLayoutManager(this));
        photoList.setAdapter(this.photos);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 141 opens the dialog, and the grant results are not inspected before
        // it does.
        if (requestCode == 141) {
            this.frames.showSourceDialog();
        }
    }
}

package com.alliswelleditors.cutelovephotoeditor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved image file whose path comes in the extra "saved".
 */
public class ImageViewer extends Activity {
    public ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.image = new ImageView(this);
        this.image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("saved")));
        setContentView(this.image);
    }
}

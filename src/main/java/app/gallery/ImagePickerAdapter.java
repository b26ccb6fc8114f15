package app.gallery;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.AppPreferences;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.alliswelleditors.cutelovephotoeditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Grid of frame images from resource ids, one row per id. The locks map 3 to "one", 7 to "two", 11
 * to "three", 15 to "four" and 19 to "five". ItemClickListener uses the same mapping, so both must
 * change together.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public int[] imageIds;
    public RewardedAdLoadCallback loadCallback;
    public RewardedAdCallback rewardListener;
    public boolean adLoaded = false;
    public RewardedAd rewardedAd;

    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public CardView cardView;
        public RelativeLayout addValue;

        public ImagePickerViewHolder(View view) {

            super(view);

            image = view.findViewById(R.id.image);
            TextView textvalue = view.findViewById(R.id.text);
            this.cardView = view.findViewById(R.id.loveframes);
            RelativeLayout linearLayout = view.findViewById(R.id.linearlayout);
            this.addValue = view.findViewById(R.id.addvalue);


        }
    }

    public ImagePickerAdapter(FragmentActivity activity, int[] iArr, int i, int i2) {
        new ArrayList<>();
        this.activity = activity;
        this.imageIds = iArr;



    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImagePickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false));
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        ImagePickerViewHolder imagePickerViewHolder = (ImagePickerViewHolder) d0Var;
        // Every bind replaces rewardedAd. adLoaded is set as soon as a load is requested, so it
        // marks a request made, not a finished load. Only a bind that finds it false starts a
        // load.
        this.rewardedAd = new RewardedAd(this.activity, this.activity.getResources().getString(R.string.rewarded));
        if (!this.adLoaded) {
            this.rewardedAd.loadAd(new AdRequest.Builder().build(), this.loadCallback);
            this.adLoaded = true;
        }
        // Opened on the first bind. ItemClickListener reads preferences without a null check, and
        // its listener is only attached after this runs.
        if (AppPreferences.preferences == null) {
            AppPreferences.preferences = this.activity.getSharedPreferences("Cutephoto", 0);
        }
        Glide.with(this.activity).load(Integer.valueOf(this.imageIds[i])).placeholder(R.mipmap.loading_image).into(imagePickerViewHolder.image);
        imagePickerViewHolder.addValue.setVisibility(8);
        if (i == 3 && !AppPreferences.preferences.getBoolean("one", false)) {
            imagePickerViewHolder.addValue.setVisibility(0);
        }
        if (i == 7 && !AppPreferences.preferences.getBoolean("two", false)) {
            imagePickerViewHolder.addValue.setVisibility(0);
        }
        if (i == 11 && !AppPreferences.preferences.getBoolean("three", false)) {
            imagePickerViewHolder.addValue.setVisibility(0);
        }
        if (i == 15 && !AppPreferences.preferences.getBoolean("four", false)) {
            imagePickerViewHolder.addValue.setVisibility(0);
        }
        if (i == 19 && !AppPreferences.preferences.getBoolean("five", false)) {
            imagePickerViewHolder.addValue.setVisibility(0);
        }
        imagePickerViewHolder.cardView.setOnClickListener(new ItemClickListener(this, i, imagePickerViewHolder));
    }



    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }





    /**
     * Starts the capture only when some activity can handle it; with none, the tap does nothing.
     */
    public final void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivityForResult(intent, 1);
        }
    }


    /**
     * Shows the camgal dialog that offers the camera or the gallery as the photo's source.
     */
    public final void showSourceDialog() {
        this.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.dialogView = this.activity.getLayoutInflater().inflate(R.layout.camgal, null);
        this.dialogBuilder.setView(this.dialogView);
        this.dialog = this.dialogBuilder.create();
        // Color 0 has zero alpha, so only the inflated layout is visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((LinearLayout) this.dialogView.findViewById(R.id.OpenCamera)).setOnClickListener(new CameraOptionListener(this));
        ((LinearLayout) this.dialogView.findViewById(R.id.OpenGallery)).setOnClickListener(new GalleryOptionListener(this));
        ((ImageView) this.dialogView.findViewById(R.id.cancelimagegall)).setOnClickListener(new CancelListener(this));
        this.dialog.show();
    }


    public final Intent createGalleryIntent() {
        List arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        List queryIntentActivities = this.activity.getPackageManager().queryIntentActivities(intent, 0);
        // The empty check only skips the loop. With no picker the list stays empty, and get(size()
        // - 1) below throws IndexOutOfBoundsException.
        if (!queryIntentActivities.isEmpty()) {
            Iterator it = queryIntentActivities.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                Intent intent2 = new Intent(intent);
                intent2.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                // Setting both component and package makes each entry open only that app's picker.
                intent2.setPackage(resolveInfo.activityInfo.packageName);
                arrayList.add(intent2);
            }
        }
        // Prefer the system documents picker as the main choice, the rest become extra options
        Intent intent3 = (Intent) arrayList.get(arrayList.size() - 1);
        // The documents UI wins if present; otherwise the last resolved picker stays the main
        // choice.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Intent intent4 = (Intent) it2.next();
            if (intent4.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                intent3 = intent4;
                break;
            }
        }
        // Removed so the main choice is not also listed among the extras. With pickers A, B and
        // documents, the chooser opens documents and offers A and B as extra options.
        arrayList.remove(intent3);
        Intent createChooser = Intent.createChooser(intent3, "Select source");
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[arrayList.size()]));
        return createChooser;
    }
}

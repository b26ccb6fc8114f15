/*
 * Shows a grid of frame images from resource ids and sends a tapped frame either to a rewarded ad
 * or to a choice of photo source. Each bind loads the frame with Glide, shows a lock badge on
 * positions 3, 7, 11, 15 and 19 until their preference flag is set, and attaches an
 * ItemClickListener. The listeners work through its public fields: ItemClickListener reads and
 * replaces rewardedAd, adRequested and rewardListener, while showSourceDialog builds the dialog
 * that the camera, gallery and cancel listeners dismiss. Camera and gallery results return to the
 * hosting activity with request codes 1 and 200.
 */
package app.gallery;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImagePickerViewHolder> {
    public FragmentActivity activity;
    /**
     * Built anew by each showSourceDialog call; the option listeners cancel whichever dialog was
     * built last.
     */
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public int[] imageIds;
    /**
     * Passed to loads started from bind and from the ad close handler; loads started on a tap use
     * a RewardCallback instead.
     */
    public RewardedAdLoadCallback loadCallback;
    public RewardedAdCallback rewardListener;
    public boolean adRequested = false;
    /**
     * Replaced by every bind and by a tap that finds no loaded ad, so isLoaded is checked on
     * whichever object was set last.
     */
    public RewardedAd rewardedAd;

    public class ImagePickerViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public CardView cardView;
        public RelativeLayout addValue;

        public ImagePickerViewHolder(View view) {

            super(view);

            image = view.findViewById(R.id.image);
            this.cardView = view.findViewById(R.id.loveframes);
            this.addValue = view.findViewById(R.id.addvalue);


        }
    }

    public ImagePickerAdapter(FragmentActivity activity, int[] imageIds, int i, int i2) {
        this.activity = activity;
        this.imageIds = imageIds;



    }




    @Override
    public ImagePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }




    @Override
    public void onBindViewHolder(ImagePickerViewHolder imagePickerViewHolder, int position) {
        // Every bind replaces rewardedAd. adRequested marks a load requested, not a finished one.
        // Only a bind that finds it false starts a load.
        this.rewardedAd = new RewardedAd(this.activity, this.activity.getResources().getString(R.string.rewarded));
        if (!this.adRequested) {
            this.rewardedAd.loadAd(new AdRequest.Builder().build(), this.loadCallback);
            this.adRequested = true;
        }
        // Lazily opens the shared preferences that the lock checks read; ItemClickListener reads
        // the same static without opening it and relies on a bind having run first.
        if (AppPreferences.preferences == null) {
            AppPreferences.preferences = this.activity.getSharedPreferences("Cutephoto", Context.MODE_PRIVATE);
        }
        Glide.with(this.activity).load(this.imageIds[position]).placeholder(R.mipmap.loading_image).into(imagePickerViewHolder.image);
        // Reset first because holders are recycled: a holder last used for a locked position would
        // otherwise keep its badge at an unlocked one.
        imagePickerViewHolder.addValue.setVisibility(View.GONE);
        // Locked positions are every fourth one from 3, each tied to its own flag; for example,
        // position 7 shows the badge until two is true.
        if (position == 3 && !AppPreferences.preferences.getBoolean("one", false)) {
            imagePickerViewHolder.addValue.setVisibility(View.VISIBLE);
        }
        if (position == 7 && !AppPreferences.preferences.getBoolean("two", false)) {
            imagePickerViewHolder.addValue.setVisibility(View.VISIBLE);
        }
        if (position == 11 && !AppPreferences.preferences.getBoolean("three", false)) {
            imagePickerViewHolder.addValue.setVisibility(View.VISIBLE);
        }
        if (position == 15 && !AppPreferences.preferences.getBoolean("four", false)) {
            imagePickerViewHolder.addValue.setVisibility(View.VISIBLE);
        }
        if (position == 19 && !AppPreferences.preferences.getBoolean("five", false)) {
            imagePickerViewHolder.addValue.setVisibility(View.VISIBLE);
        }
        // The listener captures this position and holder, so a reward unlocks the frame at the
        // tapped position and hides this holder's badge.
        imagePickerViewHolder.cardView.setOnClickListener(new ItemClickListener(this, position, imagePickerViewHolder));
    }



    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }





    /**
     * Starts the system image capture action only when some activity can handle it; otherwise
     * nothing starts, though the caller still cancels the dialog.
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
        // A transparent background, so only the inflated layout is visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each option listener reads owner.dialog when clicked, which is the dialog assigned just
        // above.
        this.dialogView.findViewById(R.id.OpenCamera).setOnClickListener(new CameraOptionListener(this));
        this.dialogView.findViewById(R.id.OpenGallery).setOnClickListener(new GalleryOptionListener(this));
        this.dialogView.findViewById(R.id.cancelimagegall).setOnClickListener(new CancelListener(this));
        this.dialog.show();
    }


    public final Intent createGalleryIntent() {
        List<Intent> pickerIntents = new ArrayList<>();
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        List<ResolveInfo> queryIntentActivities = this.activity.getPackageManager().queryIntentActivities(intent, 0);
        if (!queryIntentActivities.isEmpty()) {
            Iterator<ResolveInfo> it = queryIntentActivities.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = it.next();
                Intent pickerIntent = new Intent(intent);
                pickerIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                pickerIntent.setPackage(resolveInfo.activityInfo.packageName);
                pickerIntents.add(pickerIntent);
            }
        }
        // Prefer the system documents picker as the main choice, the rest become extra options
        Intent mainIntent = pickerIntents.get(pickerIntents.size() - 1);
        Iterator<Intent> it2 = pickerIntents.iterator();
        while (it2.hasNext()) {
            Intent candidate = it2.next();
            if (candidate.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = candidate;
                break;
            }
        }
        // Removed so the main choice is not listed twice in the chooser.
        pickerIntents.remove(mainIntent);
        Intent chooser = Intent.createChooser(mainIntent, "Select source");
        // The remaining explicit intents appear next to the main one; with a single match this
        // array is empty.
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", pickerIntents.toArray(new Parcelable[pickerIntents.size()]));
        return chooser;
    }
}

/*
 * Handles a tap on a frame in the picker grid. It records the frame index in
 * FrameSelection.position, installs a fresh reward listener on the adapter, then branches. A
 * locked frame shows a loaded rewarded ad, or starts a new load whose RewardCallback shows the ad.
 * An unlocked frame requests storage permissions on Android M and later, or opens the source
 * dialog directly on older versions. Earning a reward writes the frame's unlock flag, so later
 * binds and taps treat that frame as unlocked.
 */
package app.gallery;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.AppPreferences;
import app.FrameSelection;

import com.alliswelleditors.cutelovephotoeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class ItemClickListener implements View.OnClickListener {

    /**
     * The holder from the bind that made this listener; its badge is hidden once a reward is
     * earned.
     */
    public final ImagePickerAdapter.ImagePickerViewHolder holder;
    public final int index;
    public final ImagePickerAdapter owner;

    public ItemClickListener(ImagePickerAdapter imagePickerAdapter, int index, ImagePickerAdapter.ImagePickerViewHolder imagePickerViewHolder) {
        this.owner = imagePickerAdapter;
        this.index = index;
        this.holder = imagePickerViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Set first because the lock check below reads FrameSelection.position.
        FrameSelection.position = this.index;
        // Replaced on every tap, before the branch below shows a ready ad with it.
        this.owner.rewardListener = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                super.onRewardedAdClosed();
                // Runs when an ad shown with this listener closes, and reloads the current
                // rewardedAd with loadCallback only while adRequested is false, which both the
                // show path and the reward handler set.
                if (!ItemClickListener.this.owner.adRequested) {
                    ItemClickListener.this.owner.rewardedAd.loadAd(new AdRequest.Builder().build(), ItemClickListener.this.owner.loadCallback);
                }
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                super.onRewardedAdFailedToShow(errorCode);
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // The index was fixed when bind created this listener, so the flag written matches
                // the tapped frame; index 11 writes three, for instance, and indexes outside the
                // five locked ones write nothing.
                int selected = ItemClickListener.this.index;
                if (selected == 3) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("one", true);
                    // commit writes synchronously, so a bind right after the ad sees the new flag.
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(View.GONE);
                } else if (selected == 7) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("two", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(View.GONE);
                } else if (selected == 11) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("three", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(View.GONE);
                } else if (selected == 15) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("four", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(View.GONE);
                } else if (selected == 19) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("five", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(View.GONE);
                }
                // Cleared so closing this ad loads another one.
                ItemClickListener.this.owner.adRequested = false;
            }

            @Override
            public void onRewardedAdOpened() {
                super.onRewardedAdOpened();
            }
        };
        // Locked frames have to be unlocked by watching a rewarded ad
        if (FrameSelection.position == 3 && !AppPreferences.preferences.getBoolean("one", false) || FrameSelection.position == 7 && !AppPreferences.preferences.getBoolean("two", false) || FrameSelection.position == 11 && !AppPreferences.preferences.getBoolean("three", false) || FrameSelection.position == 15 && !AppPreferences.preferences.getBoolean("four", false) || FrameSelection.position == 19 && !AppPreferences.preferences.getBoolean("five", false)) {
            // A ready ad is shown with rewardListener. Otherwise a new ad object is created and
            // handed to RewardCallback, which shows it with the owner's rewardListener once it
            // loads.
            if (this.owner.rewardedAd.isLoaded()) {
                this.owner.rewardedAd.show(this.owner.activity, this.owner.rewardListener);
                // Cleared so the listener's close handler requests a fresh load with loadCallback.
                this.owner.adRequested = false;
            } else {
                // The new object replaces owner.rewardedAd, so later isLoaded checks and the close
                // handler's reload use it.
                this.owner.rewardedAd = new RewardedAd(this.owner.activity, this.owner.activity.getResources().getString(R.string.rewarded));
                // RewardCallback shows the ad as soon as it loads; its failed-load handler does
                // nothing, so the user has to tap again.
                this.owner.rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardCallback(this.owner, this.owner.rewardedAd));
                Toast.makeText(this.owner.activity, "Please wait loading. . .", Toast.LENGTH_SHORT).show();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 141 comes back to the activity's permission result handler; the source
            // dialog is not opened in this branch.
            this.owner.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 141);
            FrameSelection.position = this.index;
        } else {
            // Before Android M, storage permissions are granted at install, so the source dialog
            // opens at once.
            FrameSelection.position = this.index;
            this.owner.showSourceDialog();
        }


    }


}

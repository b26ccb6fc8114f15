package app.gallery;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.AppPreferences;
import app.FrameSelection;

import com.alliswelleditors.cutelovephotoeditor.R;

/**
 * Handles a tap on a frame. Frames 3, 7, 11, 15 and 19 stay locked until preference keys "one" to
 * "five" are true. Other frames go on to picking a photo source.
 */
public class ItemClickListener implements View.OnClickListener {

    public final ImagePickerAdapter.ImagePickerViewHolder holder;
    public final int index;
    public final ImagePickerAdapter owner;

    public ItemClickListener(ImagePickerAdapter imagePickerAdapter, int i, ImagePickerAdapter.ImagePickerViewHolder imagePickerViewHolder) {
        this.owner = imagePickerAdapter;
        this.index = i;
        this.holder = imagePickerViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Set first because the lock check below reads FrameSelection.position.
        FrameSelection.position = this.index;
        // Replaced on every tap, before the branch below shows a ready ad with it.
        this.owner.rewardListener = new c.d.b.a.a.s.c_2() {
            @Override
            public void a() {
                super.a();
                if (!ItemClickListener.this.owner.adLoaded) {
                    ItemClickListener.this.owner.rewardedAd.a.a(new c.d.b.a.a.d_2.a_2().a().a, ItemClickListener.this.owner.loadCallback);
                }
            }

            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void a(c.d.b.a.a.s.a_2 reward) {
                int selected = ItemClickListener.this.index;
                if (selected == 3) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("one", true);
                    AppPreferences.editor.commit();
                    // commit() writes synchronously, so the unlock is stored before the lock
                    // overlay is hidden.
                    ItemClickListener.this.holder.addValue.setVisibility(8);
                } else if (selected == 7) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("two", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(8);
                } else if (selected == 11) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("three", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(8);
                } else if (selected == 15) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("four", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(8);
                } else if (selected == 19) {
                    AppPreferences.editor = AppPreferences.preferences.edit();
                    AppPreferences.editor.putBoolean("five", true);
                    AppPreferences.editor.commit();
                    ItemClickListener.this.holder.addValue.setVisibility(8);
                }
                // Cleared so a later a() call on this listener loads another ad.
                ItemClickListener.this.owner.adLoaded = false;
            }

            @Override
            public void b() {
                super.b();
            }
        };
        // Locked frames have to be unlocked by watching a rewarded ad
        if (FrameSelection.position == 3 && !AppPreferences.preferences.getBoolean("one", false) || FrameSelection.position == 7 && !AppPreferences.preferences.getBoolean("two", false) || FrameSelection.position == 11 && !AppPreferences.preferences.getBoolean("three", false) || FrameSelection.position == 15 && !AppPreferences.preferences.getBoolean("four", false) || FrameSelection.position == 19 && !AppPreferences.preferences.getBoolean("five", false)) {
            // A ready ad is shown with rewardListener. Otherwise a new ad object is created and
            // handed to RewardCallback, whose a() shows it with the owner's rewardListener.
            if (this.owner.rewardedAd.a.a()) {
                this.owner.rewardedAd.a.a(this.owner.activity, this.owner.rewardListener);
                // Cleared so the listener's a() requests a fresh load with loadCallback.
                this.owner.adLoaded = false;
            } else {
                this.owner.rewardedAd = new c.d.b.a.a.s.b_2(this.owner.activity, this.owner.activity.getResources().getString(R.string.rewarded));
                this.owner.rewardedAd.a.a(new c.d.b.a.a.d_2.a_2().a().a, new RewardCallback(this.owner, this.owner.rewardedAd));
                Toast.makeText(this.owner.activity, "Please wait loading. . .", 0).show();
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            this.owner.activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 141);
            FrameSelection.position = this.index;
        } else {
            FrameSelection.position = this.index;
            this.owner.showSourceDialog();
        }


    }


}

/*
 * Robolectric tests that launch MainActivity and drive the frame grid, the reward-ad unlock flow,
 * the photo-source dialog and the saved-photo list. A shadow stands in for RewardedAd so that
 * loads and shows finish on the main looper, and the tests advance them by idling that looper.
 * Preferences and the frame selection are static, so setUp resets them before each test. Helpers
 * fetch view holders by adapter position and register fake apps with the package-manager shadow,
 * so the camera and gallery paths can be checked with and without a matching app.
 */
package com.alliswelleditors.cutelovephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppPreferences;
import app.FrameSelection;
import app.gallery.ImagePickerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The tall screen lets every frame and photo row be laid out at once, which the tests need when
 * they fetch holders by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = MainActivityTest.ShadowRewardedAd.class)
public class MainActivityTest {
    /**
     * No ad server is reached here: a load completes, and a shown ad opens and closes without a
     * reward, on the main thread after the call returns.
     */
    @Implements(RewardedAd.class)
    public static class ShadowRewardedAd {
        /**
         * Set only by a completed load and cleared by show, so a true value after a show means a
         * new load has finished.
         */
        private boolean loaded;

        @Implementation
        protected void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
            // Posting instead of calling straight away makes the load finish only when a test
            // idles the main looper, the way a real load completes later.
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (callback != null) {
                    callback.onRewardedAdLoaded();
                }
            });
        }

        @Implementation
        protected boolean isLoaded() {
            return loaded;
        }

        @Implementation
        protected void show(Activity activity, RewardedAdCallback callback) {
            // Cleared before the callbacks are posted, so isLoaded is already false when show
            // returns.
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The ad opens and closes but never calls onUserEarnedReward, so tests that need a
                // reward call the listener themselves.
                callback.onRewardedAdOpened();
                callback.onRewardedAdClosed();
            });
        }
    }

    /**
     * The package-manager shadow returns apps registered for these intents when the adapter looks
     * up camera and gallery apps.
     */
    private static final Intent CAPTURE = new Intent("android.media.action.IMAGE_CAPTURE");
    private static final Intent PICK = new Intent("android.intent.action.GET_CONTENT").setType("image/*");

    private SharedPreferences preferences;
    private File pictures;

    @Before
    public void setUp() {
        // Statics outlive the application that each test gets.
        AppPreferences.preferences = null;
        FrameSelection.position = 0;
        Context context = RuntimeEnvironment.getApplication();
        // Same preference file name as the app's own, so keys written here are the ones the frame
        // adapter reads.
        preferences = context.getSharedPreferences("Cutephoto", Context.MODE_PRIVATE);
        pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * idle runs every task queued on the main looper, including tasks posted by tasks it has just
     * run, such as an ad load started from a close callback.
     */
    private static <T extends Activity> T idled(T activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MainActivity launch() {
        // setupActivity takes the activity through create, start, resume and visible, so both
        // lists lay out their child views.
        return idled(Robolectric.setupActivity(MainActivity.class));
    }

    private static ImagePickerAdapter.ImagePickerViewHolder frame(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.frames);
        // Returns null for a position that has not been laid out.
        return (ImagePickerAdapter.ImagePickerViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    /** Taps unlocked frame 0 and answers permission request 141, which shows the source dialog. */
    private static MainActivity launchWithDialog() {
        MainActivity activity = launch();
        frame(activity, 0).cardView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(141, request.requestCode);
        // The dialog does not exist yet, which proves the permission result, and not the tap,
        // creates it.
        assertNull(activity.frames.dialog);
        // Takes off any intent the tap started for a result, so later checks see only intents
        // started from the dialog.
        shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric does not deliver permission results itself, so the test calls the handler
        // directly.
        activity.onRequestPermissionsResult(141, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return idled(activity);
    }

    private static ResolveInfo app(String packageName, String className) {
        // Only the package and class names are set, which is enough for the adapter to build
        // explicit intents from it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = className;
        return info;
    }

    private void savePhoto(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            // A 30 by 20 PNG, and its width of 30 is checked again once ImageViewer decodes the
            // file.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void framesBindWithLocksUntilTheirKeyIsSet() {
        // The reward test links key "two" to frame 7, and with "two" already set, frames 3, 11, 15
        // and 19 are still expected to show a lock, so they depend on something other than this
        // key.
        preferences.edit().putBoolean("two", true).commit();
        MainActivity activity = launch();
        assertEquals(20, activity.frames.getItemCount());
        for (int position = 0; position < 20; position++) {
            ImagePickerAdapter.ImagePickerViewHolder holder = frame(activity, position);
            assertNotNull(holder.image.getDrawable());
            boolean locked = position == 3 || position == 11 || position == 15 || position == 19;
            assertEquals("frame " + position, locked ? View.VISIBLE : View.GONE, holder.addValue.getVisibility());
        }
        // A holder that showed a lock, bound again to an unlocked frame.
        ImagePickerAdapter.ImagePickerViewHolder recycled = frame(activity, 3);
        // Binding the holder of locked frame 3 to unlocked position 0 checks that binding hides
        // the lock, instead of only ever showing it.
        activity.frames.onBindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.addValue.getVisibility());
    }

    @Test
    public void lockedFrameWithNoReadyAdLoadsOneThenShowsIt() {
        MainActivity activity = launch();
        frame(activity, 3).cardView.performClick();
        // This toast shows that no ad was ready, so tapping started a load.
        assertEquals("Please wait loading. . .", ShadowToast.getTextOfLatestToast());
        final boolean[] opened = {false};
        // RewardCallback shows the ad with the listener that stands when the load completes.
        activity.frames.rewardListener = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                opened[0] = true;
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
            }
        };
        // Idling runs the shadow load, whose callback shows the ad, and the opened flag proves the
        // show used the listener set after the tap.
        idled(activity);
        assertTrue(opened[0]);
        // A locked frame never asks for the permissions.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void readyAdIsShownWithTheTappedFramesListener() {
        MainActivity activity = launch();
        // Loading through the adapter's own callback makes an ad ready before the tap.
        activity.frames.rewardedAd.loadAd(new AdRequest.Builder().build(), activity.frames.loadCallback);
        idled(activity);
        frame(activity, 3).cardView.performClick();
        // Idling runs the open and close, and the close leads to a new load that the same idle
        // completes; because show cleared loaded, a true value can only come from that new load.
        idled(activity);
        // Only the tapped frame's listener, once the ad closes, loads the next ad.
        assertTrue(activity.frames.rewardedAd.isLoaded());
    }

    @Test
    public void rewardUnlocksTheSelectedFrame() {
        MainActivity activity = launch();
        ImagePickerAdapter.ImagePickerViewHolder holder = frame(activity, 7);
        holder.cardView.performClick();
        // The shadow never grants a reward, so the test delivers one directly.
        activity.frames.rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        assertTrue(preferences.getBoolean("two", false));
        // Only the key for the selected frame is set, and the lock on its holder is hidden at
        // once, without waiting for a rebind.
        assertFalse(preferences.getBoolean("one", false));
        assertEquals(View.GONE, holder.addValue.getVisibility());
        assertFalse(activity.frames.adRequested);
    }

    @Test
    public void unlockedFrameAsksPermissionThenShowsSourceDialog() {
        assertTrue(launchWithDialog().frames.dialog.isShowing());
    }

    @Test
    public void cameraStartsCaptureOnlyWhenAnAppTakesIt() {
        MainActivity activity = launchWithDialog();
        // With no camera app registered, nothing is started, but the dialog is still dismissed.
        activity.frames.dialogView.findViewById(R.id.OpenCamera).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.frames.dialog.isShowing());

        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(CAPTURE, app("camera.app", "camera.app.Capture"));
        // Once an app can take the capture intent, openCamera starts it with request code 1.
        activity.frames.openCamera();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(CAPTURE.getAction(), started.intent.getAction());
    }

    @Test
    public void galleryOpensChooserWithDocumentsUiFirst() {
        MainActivity activity = launchWithDialog();
        // Three pickers, with the system documents UI in the middle, to check it is moved out of
        // the list order.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(PICK, Arrays.asList(app("a.app", "a.app.Pick"),
                app("com.android.documentsui", "com.android.documentsui.DocumentsActivity"), app("b.app", "b.app.Pick")));
        activity.frames.dialogView.findViewById(R.id.OpenGallery).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        Intent main = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The documents UI becomes the chooser's main intent, aimed explicitly at its package and
        // class.
        assertEquals("com.android.documentsui.DocumentsActivity", main.getComponent().getClassName());
        assertEquals("com.android.documentsui", main.getPackage());
        Object[] extras = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The two other pickers stay in the initial intents in the order they were resolved.
        assertEquals(2, extras.length);
        assertEquals("a.app.Pick", ((Intent) extras[0]).getComponent().getClassName());
        assertEquals("b.app.Pick", ((Intent) extras[1]).getComponent().getClassName());
        assertFalse(activity.frames.dialog.isShowing());
    }

    @Test
    public void galleryWithoutDocumentsUiKeepsLastPickerAsMain() {
        MainActivity activity = launch();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(PICK, Arrays.asList(app("a.app", "a.app.Pick"), app("b.app", "b.app.Pick")));
        // Without the documents UI the last resolved picker, b, becomes the main intent, leaving
        // one initial intent.
        Intent chooser = activity.frames.createGalleryIntent();
        Intent main = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("b.app.Pick", main.getComponent().getClassName());
        assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void cancelClosesTheDialog() {
        MainActivity activity = launchWithDialog();
        activity.frames.dialogView.findViewById(R.id.cancelimagegall).performClick();
        assertFalse(activity.frames.dialog.isShowing());
        // Cancel only dismisses the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void savedPhotosShowTheirFileNames() throws Exception {
        // Files are written in reverse order so the sorted list proves that MainActivity does the
        // ordering.
        savePhoto("b.png");
        savePhoto("a.png");
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.photos);
        assertEquals(2, activity.photos.getItemCount());
        // The row shows the file name only, although the adapter was given full paths.
        assertEquals("a.png", ((TextView) list.getChildAt(0).findViewById(R.id.text_full_1)).getText().toString());
        assertEquals("b.png", ((TextView) list.getChildAt(1).findViewById(R.id.text_full_1)).getText().toString());
    }

    @Test
    public void tapOnSavedPhotoOpensItInImageViewer() throws Exception {
        savePhoto("a.png");
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.photos);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), started.getComponent().getClassName());
        // The extra carries the full path, which ImageViewer decodes, and the width of 30 shows
        // that the saved bitmap was read back.
        assertEquals(new File(pictures, "a.png").getPath(), started.getStringExtra("saved"));
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, started).setup().get();
        assertEquals(30, viewer.image.getDrawable().getIntrinsicWidth());
    }
}

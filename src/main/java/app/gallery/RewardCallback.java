package app.gallery;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Receives an ad created on tap. Once it loads, it shows that ad with the owner's rewardListener as
 * it stands at that time.
 */
public class RewardCallback extends RewardedAdLoadCallback {
    public final ImagePickerAdapter owner;
    public final RewardedAd rewardedAd;

    public RewardCallback(ImagePickerAdapter imagePickerAdapter, RewardedAd rewardedAd) {
        this.owner = imagePickerAdapter;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdLoaded() {
        this.rewardedAd.show(this.owner.activity, this.owner.rewardListener);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}

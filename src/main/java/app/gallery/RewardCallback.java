package app.gallery;

/**
 * Receives an ad created on tap. Its a() shows that ad with the owner's rewardListener as it
 * stands at call time.
 */
public class RewardCallback extends c.d.b.a.a.s.d_2 {
    public final ImagePickerAdapter owner;
    public final c.d.b.a.a.s.b_2 rewardedAd;

    public RewardCallback(ImagePickerAdapter imagePickerAdapter, c.d.b.a.a.s.b_2 rewardedAd2) {
        this.owner = imagePickerAdapter;
        this.rewardedAd = rewardedAd2;
    }

    @Override
    public void a() {
        this.rewardedAd.a.a(this.owner.activity, this.owner.rewardListener);
    }

    @Override
    public void a(int i) {
    }
}

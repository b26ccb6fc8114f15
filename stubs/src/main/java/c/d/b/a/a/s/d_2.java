// Stand-in for the ad SDK's rewarded ad load callback.
package c.d.b.a.a.s;

public abstract class d_2 {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int error) {
    }
}

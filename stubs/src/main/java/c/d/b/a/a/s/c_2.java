// Stand-in for the ad SDK's rewarded ad show callback.
package c.d.b.a.a.s;

public abstract class c_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void a(int error) {
    }

    /** The ad was opened. */
    public void b() {
    }

    /** The user earned the reward. */
    public abstract void a(a_2 reward);
}

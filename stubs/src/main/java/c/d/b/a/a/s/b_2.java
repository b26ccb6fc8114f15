// Stand-in for the ad SDK's rewarded ad. No ad server is reached: a load completes on the main
// thread after the call returns, and showing never grants the reward.
package c.d.b.a.a.s;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public final Ad a = new Ad();

    public b_2(Context context, String adUnitId) {
    }

    public static class Ad {
        private final Handler mainThread = new Handler(Looper.getMainLooper());
        private boolean ready;

        /** Loads; once loaded the ad is ready and a non-null callback hears a(). */
        public void a(Object request, d_2 callback) {
            mainThread.post(() -> {
                ready = true;
                if (callback != null) {
                    callback.a();
                }
            });
        }

        /** Whether the ad is ready to show. */
        public boolean a() {
            return ready;
        }

        /** Shows a ready ad once: a non-null callback hears b() (opened), then a() (closed). */
        public void a(Activity activity, c_2 callback) {
            if (!ready) {
                return;
            }
            ready = false;
            if (callback != null) {
                mainThread.post(() -> {
                    callback.b();
                    callback.a();
                });
            }
        }
    }
}

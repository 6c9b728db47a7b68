// Stand-in for the ad SDK's interstitial ad; the ad service is not rebuilt. A load request makes
// the ad ready, and showing it only logs it and clears ready.
package b.b.b.a.a;

import android.content.Context;
import android.util.Log;

import b.b.b.a.f.a.Cca;

public class i_2 {
    public final Ad a_5 = new Ad();

    public i_2(Context context) {
    }

    public void a(String adUnitId) {
        a_5.adUnitId = adUnitId;
    }

    public static class Ad {
        public String adUnitId;
        private boolean ready;

        public void a(Cca request) {
            ready = true;
        }

        public boolean b() {
            return ready;
        }

        public void c() {
            Log.i("i_2", "interstitial shown: " + adUnitId);
            ready = false;
        }
    }
}

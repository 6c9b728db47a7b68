/*
 * Receives the callback passed to MobileAds.initialize in MainActivity and ignores the status,
 * because onCreate requests the interstitial separately.
 */
package app.language.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.raldatro.idiomaespanol.MainActivity;

public class InterstitialCallback implements OnInitializationCompleteListener {

    public InterstitialCallback(MainActivity activity) {
    }

    public void onInitializationComplete(InitializationStatus status) {
    }
}

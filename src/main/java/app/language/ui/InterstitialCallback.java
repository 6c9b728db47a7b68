package app.language.ui;

import com.raldatro.idiomaespanol.MainActivity;

public class InterstitialCallback implements b.b.b.a.a.e.c {

    public InterstitialCallback(MainActivity activity) {
    }

    /**
     * The status is ignored. MainActivity.onCreate passes an instance into its initialisation
     * call.
     */
    public void a(b.b.b.a.a.e.b_2 status) {
    }
}

// Stand-in for the ad SDK's entry point; the ad service is not rebuilt. Initialisation reports to
// the listener at once.
package b.b.b.a.f.a;

import android.content.Context;

import b.b.b.a.a.e.b_2;
import b.b.b.a.a.e.c;

public class Jca {
    private static final Jca INSTANCE = new Jca();

    public static Jca a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings, c listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}

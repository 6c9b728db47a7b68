// Stand-in for the support library's dialog parameters, which no registry serves under this name:
// it only holds what the caller sets for a.b.a.l.a_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class a_2 {
        public final Context a;
        public CharSequence h;
        public boolean r = true;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public a_2(Context context) {
            a = context;
        }
    }
}

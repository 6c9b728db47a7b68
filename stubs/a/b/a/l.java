// Stand-in for the support library's alert dialog and its builder, which no registry serves under
// these names. The builder turns what the caller sets into a real android.app.AlertDialog.
package a.b.a;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class l {

    public static class a_2 {
        public final AlertController.a_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.a_2(context);
        }

        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a_5.a)
                .setMessage(a_5.h)
                .setCancelable(a_5.r);
            if (a_5.i != null) {
                builder.setPositiveButton(a_5.i, a_5.k);
            }
            if (a_5.l != null) {
                builder.setNegativeButton(a_5.l, a_5.n);
            }
            return builder.create();
        }
    }
}

/*
 * Opens this app's market details page from the about dialog's positive button.
 */
package app.language.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.raldatro.idiomaespanol.MainActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            // The package name fills the id query; any failure, such as no app being able to open
            // the URI, is only logged.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(marketIntent);
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }
}

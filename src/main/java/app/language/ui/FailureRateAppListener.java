/*
 * Opens this app's market details page from the failure dialog of a LocaleChangeTask, reaching the
 * activity through the task's getActivity.
 */
package app.language.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.raldatro.idiomaespanol.MainActivity;

public class FailureRateAppListener implements DialogInterface.OnClickListener {
    public final MainActivity.LocaleChangeTask owner;

    public FailureRateAppListener(MainActivity.LocaleChangeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            // Throwable is caught, so a device with no app that can open market URIs only logs the
            // error instead of crashing.
            Uri uri = Uri.parse("market://details?id=" + owner.getActivity().getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            owner.getActivity().startActivity(marketIntent);
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }
}

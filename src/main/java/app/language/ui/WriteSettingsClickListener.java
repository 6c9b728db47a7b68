/*
 * Sends the user to the system screen for letting this app modify system settings, from the dialog
 * MainActivity shows in onResume.
 */
package app.language.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.raldatro.idiomaespanol.MainActivity;

public class WriteSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public WriteSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI opens that screen for this app specifically.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}

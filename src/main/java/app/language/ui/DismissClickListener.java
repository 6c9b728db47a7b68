/*
 * Closes the dialog whose button was tapped; it serves as the about dialog's negative button in
 * MainActivity.
 */
package app.language.ui;

import android.content.DialogInterface;

import com.raldatro.idiomaespanol.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}

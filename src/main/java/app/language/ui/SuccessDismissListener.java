/*
 * Closes the confirmation dialog that LocaleChangeTask shows after the new locale has been
 * applied.
 */
package app.language.ui;

import android.content.DialogInterface;

import com.raldatro.idiomaespanol.MainActivity;

public class SuccessDismissListener implements DialogInterface.OnClickListener {

    public SuccessDismissListener(MainActivity.LocaleChangeTask parent) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}

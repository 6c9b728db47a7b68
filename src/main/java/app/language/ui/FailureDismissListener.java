/*
 * Closes the dialog that LocaleChangeTask shows after a failed locale change; nothing further
 * happens after that.
 */
package app.language.ui;

import android.content.DialogInterface;

import com.raldatro.idiomaespanol.MainActivity;

public class FailureDismissListener implements DialogInterface.OnClickListener {

    public FailureDismissListener(MainActivity.LocaleChangeTask parent) {

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        dialog.dismiss();
    }
}

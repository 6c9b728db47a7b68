/*
 * Handles a tap on a language row by looking up the LocaleEntry at that position, deciding whether
 * the device looks rooted, and starting the matching task on the activity. On a rooted-looking
 * device PermissionGrantTask runs first and then chains into LocaleChangeTask; otherwise
 * LocaleChangeTask runs directly.
 */
package app.language.ui;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.raldatro.idiomaespanol.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public LanguageItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes LanguageList.languages directly, which holds because MainActivity's
        // adapter is backed by that same list.
        LocaleEntry lang = LanguageList.languages.get(position);
        // The root check decides the path only at API level 17 and above; at 16 and below
        // LocaleChangeTask always runs directly.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {

            // Treated as rooted when built with test keys, an su binary exists, or "which su" finds one
            boolean rooted = true;
            // Builds carrying test-keys skip both the file check and the which check, and rooted
            // stays true.
            if (!(Build.TAGS != null && Build.TAGS.contains("test-keys"))) {
                final String[] paths = new String[] { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
                boolean suFileExists = false;
                // Stops at the first path that exists; for example, an existing /sbin/su ends the
                // loop and leaves rooted true.
                for(String path: paths) {
                    if(new File(path).exists()) {
                        suFileExists = true;
                        break;
                    }
                }
                if(!suFileExists) {
                    Process p = null;
                    boolean whichFindsSu = false;
                    try {
                        // This runs only when none of the fixed paths exist. Any line of output
                        // counts as found. A failed exec leaves whichFindsSu false.
                        p = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        if (in.readLine() != null) {
                            whichFindsSu = true;
                        } else {
                            whichFindsSu = false;
                        }
                    } catch (Throwable t) {
                        // counts as not rooted
                    } finally {
                        if (p != null)
                            p.destroy();
                    }
                    // Reached only when no listed path exists, so the which result alone decides.
                    rooted = whichFindsSu;
                }
            }

            // Rooted-looking devices first try to get the configuration permission granted through
            // su.
            if (rooted) {
                activity.new PermissionGrantTask(activity, lang).execute();
            } else {
                activity.new LocaleChangeTask(activity, lang).execute();
            }
        } else {
            activity.new LocaleChangeTask(activity, lang).execute();
        }
    }
}

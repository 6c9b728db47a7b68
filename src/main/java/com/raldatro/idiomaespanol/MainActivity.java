/*
 * Shows a list of Spanish locales and applies the chosen one to the device configuration, while
 * loading and showing an interstitial ad. A tap starts either PermissionGrantTask, which tries to
 * grant CHANGE_CONFIGURATION through su and then starts LocaleChangeTask, or LocaleChangeTask
 * directly. LocaleChangeTask shows the shared progressDialog, changes the configuration by
 * reflection on a background thread, and reports the result in a dialog. On API 24 and above,
 * onResume asks for the write-settings permission whenever it is missing.
 */
package com.raldatro.idiomaespanol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.language.ui.DismissClickListener;
import app.language.ui.FailureDismissListener;
import app.language.ui.FailureRateAppListener;
import app.language.ui.InterstitialCallback;
import app.language.ui.LanguageItemClickListener;
import app.language.ui.LanguageList;
import app.language.ui.LocaleEntry;
import app.language.ui.RateAppClickListener;
import app.language.ui.SuccessDismissListener;
import app.language.ui.WriteSettingsClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import eu.chainfire.libsuperuser.Shell;

public class MainActivity extends AppCompatActivity {
    public ListView languageList;
    /**
     * All LocaleChangeTask instances and onDestroy share this dialog; each onPreExecute replaces
     * it, and it stays null until the first task starts.
     */
    public ProgressDialog progressDialog = null;

    public InterstitialAd interstitialAd;

    /**
     * Shows the ad only if loading has finished, and does nothing otherwise; within this class,
     * only onCreate requests an ad.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad is requested right after initialization starts, without waiting for the callback,
        // which does nothing.
        MobileAds.initialize(this, new InterstitialCallback(MainActivity.this));
        this.interstitialAd = new InterstitialAd(MainActivity.this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.IdInterstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        languageList = findViewById(R.id.listlanguages);
        // Row text comes from LocaleEntry.toString, and row positions equal list indexes, which
        // the click listener relies on.
        ArrayAdapter<LocaleEntry> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LanguageList.languages);
        languageList.setAdapter(arrayAdapter);
        languageList.setOnItemClickListener(new LanguageItemClickListener(MainActivity.this));
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, with the configuration change on a
     * background thread between them; success starts true and any failure in doInBackground clears
     * it.
     */
    public class LocaleChangeTask extends AsyncTask<Void,Void,Void> {
        public Context context = null;
        public LocaleEntry targetLanguage;
        public boolean success = true;

        public LocaleChangeTask(Context context, LocaleEntry targetLanguage) {
            this.context = context;
            this.targetLanguage = targetLanguage;
        }

        /**
         * Lets listeners that hold only the task reach the outer activity, as
         * FailureRateAppListener does to get the package name.
         */
        public MainActivity getActivity() {
            return MainActivity.this;
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so it stays until onPostExecute or onDestroy
            // dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Performing task ...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
            showInterstitialAd();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Apply the locale system-wide through the hidden ActivityManagerNative API
                Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
                // getDefault is static, so invoke ignores the class object passed as its receiver;
                // the configuration read back is then edited in place.
                Object am = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
                Object config = am.getClass().getMethod("getConfiguration").invoke(am);
                // Fields are set by reflection on the object's runtime class; a missing field
                // throws, lands in the catch and marks failure.
                config.getClass().getDeclaredField("locale").set(config, targetLanguage.locale);
                config.getClass().getDeclaredField("userSetLocale").setBoolean(config, true);
                // Layout direction is derived from the locale only on API 17 and above.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    ((Configuration) config).setLayoutDirection(targetLanguage.locale);
                }
                // API 24 and above uses updatePersistentConfiguration, and older levels use
                // updateConfiguration; a refused call throws into the catch below and sets success
                // false.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    am.getClass().getMethod("updatePersistentConfiguration", Configuration.class).invoke(am, config);
                } else {
                    am.getClass().getMethod("updateConfiguration", Configuration.class).invoke(am, config);
                }
                // Tells the backup service that the settings provider changed, so a backup
                // includes the new locale.
                BackupManager.dataChanged("com.android.providers.settings");
                // These saves run only after the update call returns, so a failure saves nothing;
                // es-AR, for example, stores es and AR.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_lang", targetLanguage.locale.getLanguage()).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("default_country", targetLanguage.locale.getCountry()).apply();
            } catch(Throwable t) {
                t.printStackTrace();
                success = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On failure the dialog offers OK or the market page; on success it shows a cancelable
            // confirmation.
            if(!success) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                builder.setMessage(R.string.failedMessage);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.okay, new FailureDismissListener(LocaleChangeTask.this));
                builder.setNegativeButton(R.string.openPlayStore, new FailureRateAppListener(LocaleChangeTask.this));
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Idioma cambiado exitosamente")
                    .setCancelable(true)
                    .setPositiveButton("bueno", new SuccessDismissListener(LocaleChangeTask.this));
                builder.show();
            }
        }
    }

    /**
     * Runs before the locale change on rooted-looking devices: it tries to grant this app
     * CHANGE_CONFIGURATION through su, then always hands off to a new LocaleChangeTask.
     */
    public class PermissionGrantTask extends AsyncTask<Void,Void,Void> {
        public LocaleEntry language;
        public Context context;

        public PermissionGrantTask(Context context, LocaleEntry language) {
            this.language = language;
            this.context = context;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // When no root shell is available, the grant is skipped silently.
                if(Shell.SU.available()) {
                    Shell.SU.run(new String[] { "pm grant " + context.getPackageName() + " android.permission.CHANGE_CONFIGURATION" });
                }
            }  catch (Throwable ex) {
                // the locale change is attempted regardless
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Starts the change even if the grant failed or was skipped, so the outcome appears as
            // LocaleChangeTask's success or failure dialog.
            new LocaleChangeTask(context, language).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_items, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the activity; a task that
        // finishes later sees it as not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item is handled here; every other item goes to the superclass.
        if (item.getItemId() != R.id.action_about) {
            return super.onOptionsItemSelected(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(R.string.about_msg);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name) + " 1.1.0");
        builder.setPositiveButton(R.string.rate, new RateAppClickListener(MainActivity.this));
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(MainActivity.this));
        AlertDialog alert = builder.create();
        alert.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so if the user returns from the settings screen without
        // granting, the dialog appears again.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !Settings.System.canWrite(MainActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setMessage(R.string.MsgWriteSetting);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setCancelable(false);
            // The single button opens this app's write-settings screen; because setCancelable is
            // false, the back button cannot dismiss the dialog.
            builder.setTitle("se necesita un permiso!").setPositiveButton(android.R.string.yes, new WriteSettingsClickListener(MainActivity.this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}

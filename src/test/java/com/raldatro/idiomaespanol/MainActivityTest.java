/*
 * Robolectric tests that drive MainActivity through its language list, write-settings prompt,
 * locale change, root permission grant, about dialog and teardown. Each test builds the activity
 * with setup(), then clicks list rows or dialog buttons and checks dialogs, started intents,
 * preferences and the ad. A locale change ends in a result dialog that may appear only after later
 * work, so tapAndAwaitResult polls the main looper for it. The nested shadows, enabled per test
 * through @Config, replace the system activity manager and the root shell and record what they
 * receive in static fields that the tests read afterwards.
 */
package com.raldatro.idiomaespanol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManagerNative;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.IActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.language.ui.LanguageList;

import eu.chainfire.libsuperuser.Shell;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Store page that both the about dialog's rate button and the failure dialog's negative button
     * must open.
     */
    private static final String MARKET = "market://details?id=com.raldatro.idiomaespanol";
    /**
     * Row index of the Mexican Spanish locale, whose row reads "español (México)" as asserted
     * below.
     */
    private static final int MEXICO = 16;

    @Test
    public void launchListsTheSpanishLocalesInTheirOwnNames() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listlanguages);
        // The adapter holds 27 rows in LanguageList.languages order, and each row shows that
        // locale's toString.
        assertEquals(27, list.getAdapter().getCount());
        for (int i = 0; i < 27; i++) {
            assertEquals(LanguageList.languages.get(i).toString(), rowText(list, i));
        }
        assertEquals("español", rowText(list, 0));
        assertEquals("español (México)", rowText(list, MEXICO));
        // The ad is loaded at launch; the locale-change test shows it is consumed afterwards,
        // since the stub's show() clears its loaded flag.
        assertTrue(activity.interstitialAd.isLoaded());
        // Writing settings is allowed, so no prompt shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void writeSettingsPromptLeadsToThisAppsSettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying OP_WRITE_SETTINGS must happen before the activity is built, because the
        // permission check runs during setup().
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
            Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // A prompt that cannot be cancelled can only be left through its button.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(activity.getString(R.string.MsgWriteSetting), shadowOf(prompt).getMessage().toString());
        press(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The package URI makes the settings screen open on this app's own entry.
        assertEquals("package:com.raldatro.idiomaespanol", intent.getDataString());
        assertFalse(prompt.isShowing());
    }

    @Test
    @Config(shadows = SystemActivityManager.class)
    public void localeChangeAppliesTheTappedLocaleAndReportsSuccess() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog result = (AlertDialog) tapAndAwaitResult(activity, MEXICO);
        // Showing the ad during the change clears isLoaded on the stub.
        assertFalse(activity.interstitialAd.isLoaded());
        assertFalse(activity.progressDialog.isShowing());
        // The shadow captured the Configuration passed to updatePersistentConfiguration, so its
        // locale is the tapped row's es-MX.
        assertEquals(new Locale("es", "MX"), SystemActivityManager.applied.locale);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Language and country are stored as separate preference keys, "es" and "MX".
        assertEquals("es", prefs.getString("default_lang", null));
        assertEquals("MX", prefs.getString("default_country", null));
        assertEquals("Idioma cambiado exitosamente", shadowOf(result).getMessage().toString());
        assertEquals("bueno", result.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(result.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(result.isShowing());
    }

    @Test
    public void failedLocaleChangeOffersToCloseOrOpenTheStore() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the activity manager shadow the change fails; this failure dialog is the
        // appcompat AlertDialog, so its message is read from the android.R.id.message view instead
        // of the shadow.
        androidx.appcompat.app.AlertDialog result = (androidx.appcompat.app.AlertDialog) tapAndAwaitResult(activity, MEXICO);
        assertEquals(activity.getString(R.string.failedMessage),
            ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(result).isCancelable());
        // A failed change stores no language preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("default_lang"));
        press(result.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());
        // The negative button dismissed the dialog, so it is shown again before the positive
        // button is tested.
        result.show();
        press(result.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(result.isShowing());
        // The positive button only closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = RootShell.class, instrumentedPackages = "eu.chainfire.libsuperuser")
    public void rootedDeviceGrantsThisAppTheConfigurationPermissionFirst() throws Exception {
        // The "test-keys" tag together with RootShell reporting available puts the activity on its
        // root path.
        ShadowBuild.setTags("release-keys,test-keys");
        // The commands list is static and outlives each test, so it is emptied before use.
        RootShell.commands.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapAndAwaitResult(activity, MEXICO);
        // The root shell receives exactly one line, the pm grant of CHANGE_CONFIGURATION for this
        // package.
        assertEquals(Arrays.asList("pm grant com.raldatro.idiomaespanol android.permission.CHANGE_CONFIGURATION"),
            RootShell.commands);
    }

    @Test
    public void aboutDialogOffersToRateTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the window does: it builds the options menu, then hands on the selected item.
        Menu menu = new PopupMenu(activity, null).getMenu();
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_about)));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The about title is the app name followed by the version string "1.1.0".
        assertEquals(activity.getString(R.string.app_name) + " 1.1.0", shadowOf(about).getTitle().toString());
        assertEquals(activity.getString(R.string.about_msg), shadowOf(about).getMessage().toString());
        assertTrue(shadowOf(about).isCancelable());
        press(about.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(MARKET, rate.getDataString());
        // The rate button dismissed the dialog, so it is reopened to test the negative button.
        about.show();
        press(about.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(about.isShowing());
    }

    @Test
    public void leavingTheScreenClosesTheProgressDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listlanguages);
        // Clicking a row shows the progress dialog at once, before any result arrives.
        list.performItemClick(null, MEXICO, MEXICO);
        assertTrue(controller.get().progressDialog.isShowing());
        // Driving the lifecycle through destroy must dismiss the still-showing progress dialog.
        controller.pause().stop().destroy();
        assertFalse(controller.get().progressDialog.isShowing());
    }

    /**
     * Clicks the row at position, then repeatedly idles the main looper and sleeps 10 ms so posted
     * tasks and other threads can progress, returning the first showing dialog that is not the
     * progress dialog; after 20 seconds it fails with an AssertionError.
     */
    private static Dialog tapAndAwaitResult(MainActivity activity, int position) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listlanguages);
        list.performItemClick(null, position, position);
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The progress dialog is also the latest Dialog while the change runs, so it is
            // skipped explicitly.
            if (dialog != null && dialog != activity.progressDialog && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result dialog");
    }

    private static void press(View button) {
        button.performClick();
        // Idling runs the work the click handler posted, such as a dismissal or a started
        // activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row; the cast relies on each
        // row being a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    /** The system's activity manager, which Robolectric leaves without a configuration. */
    @Implements(ActivityManagerNative.class)
    public static class SystemActivityManager {
        /**
         * Last Configuration handed to updatePersistentConfiguration; static, so it keeps the
         * value from an earlier test until overwritten.
         */
        static Configuration applied;

        @Implementation
        protected static IActivityManager getDefault() {
            // A dynamic proxy answers every IActivityManager call: getConfiguration gets an empty
            // Configuration, and all other methods get null.
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] { IActivityManager.class }, (proxy, method, args) -> {
                    if (method.getName().equals("updatePersistentConfiguration")) {
                        // The first argument is the new configuration being applied.
                        applied = (Configuration) args[0];
                    }
                    return method.getName().equals("getConfiguration") ? new Configuration() : null;
                });
        }
    }

    /** A root shell that is available and records what it is asked to run. */
    @Implements(Shell.SU.class)
    public static class RootShell {
        /**
         * Every line passed to run, in call order, shared across tests.
         */
        static final List<String> commands = new ArrayList<>();

        @Implementation
        protected static boolean available() {
            // Always reporting a root shell makes the activity send its grant command.
            return true;
        }

        @Implementation
        protected static List<String> run(String[] lines) {
            commands.addAll(Arrays.asList(lines));
            // The commands run successfully with no output lines.
            return new ArrayList<>();
        }
    }
}

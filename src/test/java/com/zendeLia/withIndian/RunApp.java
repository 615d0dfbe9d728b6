package com.zendeLia.withIndian;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as its host does: installs the apps named in the "apps" system property
 * (comma-separated), starts MainActivity, lets the scan finish and prints what the list shows.
 * Run it with: mvn -q test -Dtest=RunApp -Dapps=com.tencent.mm,com.whatsapp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * Installs a launchable app labelled with its package name.
     */
    static void install(String packageName, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        // The scan test expects apps flagged FLAG_SYSTEM to be left out of the list.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(info);
        // The scan finds apps through a MAIN/LAUNCHER activity, so each package gets one.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Starts MainActivity and runs its scan to the end.
     */
    static ActivityController<MainActivity> start() {
        // Runs AsyncTask work on the calling thread, so the scan's background part completes
        // inside setup().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Results posted to the paused main looper wait until it idles; only then are the list and
        // the message filled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void run() {
        // With no property the default "" splits into one empty name; the check skips it, as it
        // does gaps like ",,".
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.isEmpty()) {
                install(app, false);
            }
        }
        MainActivity activity = start().get();
        System.out.println(activity.topMessageText.getText());
        for (AppInfoModel model : activity.list) {
            System.out.println(model.getViewType() == 1 ? "ad" : model.getAppName() + "\t" + model.getCountry());
        }
    }
}

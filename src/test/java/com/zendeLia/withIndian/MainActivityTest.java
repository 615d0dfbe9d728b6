/*
 * Robolectric tests that install launchable packages through RunApp, start MainActivity with its
 * scan run inline, and lay out its RecyclerView to read the bound rows. They check the count
 * message, the region labels and the ad row, the uninstall-for-result flow (request code 1000 to
 * delete, 1001 to replace), the hand-off to SuccessActivity once no apps remain, the overflow
 * menu's chooser intents and the Utils helpers.
 */
package com.zendeLia.withIndian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zendeLia.withIndian.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Robolectric gives each test a fresh application and package manager, so packages installed in
 * one test are not seen by the next.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clears the launcher filter of this app's own MainActivity, so the scan does not list the app
     * itself and only the packages a test installs are counted.
     */
    private static void hideOwnLauncher() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .clearIntentFilterForActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * An unlaid RecyclerView has no bound holders, so findViewHolderForAdapterPosition would
     * return null and the call below would throw; a fixed 1000 by 10000 pixel pass binds the rows
     * these tests read, up to position 6.
     */
    private static View row(MainActivity activity, int position) {
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1000, 10000);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view is under the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsUserAppsWithRegionsAndAnAdRowAfterTheSixth() {
        // A package flagged as a system app is expected to be left out of the list.
        RunApp.install("com.android.system", true);
        RunApp.install("com.unused.applist", false);
        for (String app : new String[]{"a.one", "a.two", "com.phonepe.app", "com.tencent.mm", "com.whatsapp"}) {
            RunApp.install(app, false);
        }
        MainActivity activity = RunApp.start().get();

        // Five listed packages plus this app's own entry at row 5 make six. The system package and
        // the one installed on the line above are not counted, and neither is the ad row.
        assertEquals("6 apps found", activity.topMessageText.getText().toString());
        assertEquals("a.one", text(row(activity, 0), R.id.appName));
        // A package with no region gets an empty label rather than a hidden or missing view.
        assertEquals("", text(row(activity, 0), R.id.nameCountry));
        assertEquals("India", text(row(activity, 2), R.id.nameCountry));
        assertEquals("China", text(row(activity, 3), R.id.nameCountry));
        assertEquals("USA", text(row(activity, 4), R.id.nameCountry));
        assertEquals(activity.getString(R.string.app_name), text(row(activity, 5), R.id.appName));
        // Row 6 comes after the sixth app row and holds the ad container, which must be visible
        // and carry an AdView as its first child.
        ViewGroup adView = row(activity, 6).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void nothingFoundOpensSuccessScreenWithFreeMessage() {
        // With its own launcher hidden and nothing installed, the scan finds zero apps.
        hideOwnLauncher();
        MainActivity activity = RunApp.start().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, started).setup().get();
        // View.findViewById returns the view itself when its own id matches, so passing the
        // message TextView with its id reads that view directly.
        assertEquals(activity.getString(R.string.message_free), text(success.findViewById(R.id.message), R.id.message));
    }

    @Test
    public void deleteRemovesARowOnlyOnceThePackageIsGone() {
        hideOwnLauncher();
        RunApp.install("com.tencent.mm", false);
        RunApp.install("com.whatsapp", false);
        MainActivity activity = RunApp.start().get();
        ShadowActivity shadow = shadowOf(activity);

        // Clicking delete on row 0 must start an ACTION_DELETE for a "package:" URI with request
        // code 1000, not a plain startActivity.
        row(activity, 0).findViewById(R.id.iconDelete).performClick();
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
        assertEquals(Uri.parse("package:com.tencent.mm"), uninstall.intent.getData());
        assertEquals(1000, uninstall.requestCode);
        // A cancelled uninstall leaves both rows and the "2 apps found" message unchanged.
        shadow.receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, activity.list.size());
        assertEquals("2 apps found", activity.topMessageText.getText().toString());

        // The row goes only when the package is really gone, so it is removed from the package
        // manager before the OK result arrives.
        shadowOf(activity.getPackageManager()).removePackage("com.tencent.mm");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertEquals("com.whatsapp", activity.list.get(0).getAppPackage());
        // The count is not pluralised: one remaining app still reads "1 apps found".
        assertEquals("1 apps found", activity.topMessageText.getText().toString());
        assertFalse(activity.isFinishing());

        row(activity, 0).findViewById(R.id.iconDelete).performClick();
        uninstall = shadow.getNextStartedActivityForResult();
        shadowOf(activity.getPackageManager()).removePackage("com.whatsapp");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), started.getComponent().getClassName());
        // The success message is formatted with the number of apps deleted in this session, here
        // 2.
        assertEquals(activity.getString(R.string.message_deleted, 2), started.getStringExtra("message"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingEveryAppOpensSuccessScreenThoughAdRowsRemain() {
        hideOwnLauncher();
        for (int i = 1; i <= 6; i++) {
            RunApp.install("a.app" + i, false);
        }
        MainActivity activity = RunApp.start().get();
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 1; i <= 6; i++) {
            // Row 0 is deleted each time, so each pass takes the next remaining app.
            row(activity, 0).findViewById(R.id.iconDelete).performClick();
            ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
            // getSchemeSpecificPart of "package:a.app3" is "a.app3", the package to remove.
            shadowOf(activity.getPackageManager()).removePackage(uninstall.intent.getData().getSchemeSpecificPart());
            shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        }
        // After six deletions the success screen opens with the count 6, even though the ad row
        // that followed the sixth app is still in the list.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(activity.getString(R.string.message_deleted, 6), started.getStringExtra("message"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replaceOpensTheStorePageAfterTheUninstall() {
        RunApp.install("com.tencent.mm", false);
        MainActivity activity = RunApp.start().get();
        ShadowActivity shadow = shadowOf(activity);

        row(activity, 0).findViewById(R.id.iconReplace).performClick();
        ShadowActivity.IntentForResult uninstall = shadow.getNextStartedActivityForResult();
        // Replace goes through the same uninstall flow but with request code 1001.
        assertEquals(1001, uninstall.requestCode);
        shadowOf(activity.getPackageManager()).removePackage("com.tencent.mm");
        shadow.receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        // Once the package is gone, an OK result opens the store's market details page for that
        // package, and the activity stays open.
        assertEquals(Uri.parse("market://details?id=com.tencent.mm"), shadow.getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void moreOptionsSharesTheAppAndContactsTheMakers() {
        MainActivity activity = RunApp.start().get();
        activity.more_options.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is taken from the shadow and called directly, since the shown popup cannot
        // be tapped in a unit test.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.one));
        // The started intent is a chooser; the real share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Utils.getAppURL()));

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.two));
        Intent contact = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        // The data string is decoded before comparing, because the mailto URI may be
        // percent-encoded.
        assertEquals("mailto:contact@appmaker.example", Uri.decode(contact.getDataString()));
    }

    @Test
    public void utilsRegionsInstallsAndStoreFallback() {
        assertEquals("China", Utils.isBlackListedApp("com.tencent.mm"));
        assertEquals("India", Utils.isBlackListedApp("com.phonepe.app"));
        assertEquals("USA", Utils.isBlackListedApp("com.whatsapp"));
        assertEquals("", Utils.isBlackListedApp("a.one"));
        // Unknown packages and null both map to an empty string, not null.
        assertEquals("", Utils.isBlackListedApp(null));

        RunApp.install("com.tencent.mm", false);
        Activity activity = RunApp.start().get();
        assertTrue(Utils.isAppInstalled(activity, "com.tencent.mm"));
        assertFalse(Utils.isAppInstalled(activity, "a.one"));

        // With activity checking on, starting an intent that nothing resolves throws, so the
        // market URI fails and openPlayStore must fall back to the https store page that the
        // browser registered below resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=a.one"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("a.browser", "a.browser.Main"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        Utils.openPlayStore(activity, "a.one");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}

/*
 * Scans launchable non-system apps on a background task, fills the shared list with them plus an
 * ad entry after every sixth app, and hands that list to Adpter. When the user taps delete or
 * replace in a row, Adpter records the entry through currentDeleteModel and starts an uninstall.
 * onActivityResult then drops the entry only if the package is really gone, refreshes the count
 * and adapter, and opens the store page for request code 1001. When the scan finds nothing, or the
 * last app entry is removed, the activity moves to SuccessActivity and finishes.
 */
package com.zendeLia.withIndian;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeLia.withIndian.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists launchable user apps, lets the user uninstall them one at a time, and moves to a success
 * screen once no app is left in the list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Filled by the background task and then shared with Adpter; holds both app and ad entries.
     */
    List<AppInfoModel> list = new ArrayList<>();
    Adpter adpter;
    RecyclerView recyclerView;
    TextView topMessageText;
    ImageView more_options;
    /**
     * Last entry the user chose to delete or replace; set by Adpter before the uninstall starts
     * and read in onActivityResult.
     */
    private AppInfoModel deleteModel;
    /**
     * Number of apps found by the scan, ad entries left out; used in the final success message.
     */
    int size;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.rv);
        more_options = findViewById(R.id.more_option);
        topMessageText = findViewById(R.id.scanTextView);
        // The list is built off the main thread; adpter stays null until onPostExecute creates it.
        new GetAppListAsyncTask().execute();

        more_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(MainActivity.this, more_options);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.more_option_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.one:
                                // Any failure to start the share chooser is caught here, so the
                                // menu click still returns normally.
                                try {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Chinese App Remover");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nHere i am using this awesome app to delete all chinese apps from my phone, Please try it now\n" +
                                            "https://play.google.com/store/apps/details?id=com.zendeLia.withIndian" + "#ZendeLia #ChineseAppinaweek #MakeinIndia");
                                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch (Exception e) {

                                }

                                break;
                            case R.id.two:
                                // Opens a chooser limited to apps that handle mailto addresses.
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@appmaker.example", null));
                                intent.putExtra(Intent.EXTRA_SUBJECT, "This is my subject text");
                                startActivity(Intent.createChooser(intent, null));
                                break;

                        }
                        // Every item click is reported as handled, including ids not matched
                        // above.
                        return true;
                    }
                });

                popup.show();


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code; the checks below decide whether an uninstall really happened.
        // If the user cancelled, the package is still installed and the list is left unchanged.
        if (deleteModel != null) {
            if (list.contains(deleteModel)) {
                if (!Utils.isAppInstalled(MainActivity.this, deleteModel.getAppPackage())) {
                    list.remove(deleteModel);
                    // Ad entries can't be deleted, so only the apps left are counted.
                    if (appCount() == 0) {
                        // size still holds the total found by the scan, so the message reports
                        // every app found, not just the last one removed.
                        Intent intent = new Intent(MainActivity.this, SuccessActivity.class);
                        intent.putExtra("message", getString(R.string.message_deleted, size));
                        startActivity(intent);
                        finish();
                    }
                    // The count leaves ads out: with 13 apps and 2 ad entries it shows 13, then 12
                    // after one removal.
                    topMessageText.setText(getString(R.string.chines_app, appCount()));
                    adpter.notifyDataSetChanged();
                    // Replace flow: after the old app is removed, its store page is opened.
                    if (requestCode == 1001) {
                        Utils.openPlayStore(this, deleteModel.getAppPackage());
                    }

                }

            }
        }

    }

    private class GetAppListAsyncTask extends AsyncTask<Void, Void, List<AppInfoModel>> {

        @Override
        protected List<AppInfoModel> doInBackground(Void... voids) {
            try {
                PackageManager pm = getPackageManager();

                //get a list of launchable apps.
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The query returns one ResolveInfo per launcher activity, so a package with
                // several launcher activities yields several entries.
                List<ResolveInfo> packages = pm.queryIntentActivities(intent, 0);
                int counter = 0;
                for (ResolveInfo packageInfo : packages) {
                    // FLAG_SYSTEM is bit value 1, so this keeps only entries whose system bit is
                    // clear.
                    if ((packageInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {
                        if (!TextUtils.isEmpty(packageInfo.activityInfo.packageName) && !packageInfo.activityInfo.packageName.equals("com.unused.applist")) {
                            AppInfoModel model = new AppInfoModel();
                            model.setAppPackage(packageInfo.activityInfo.packageName);
                            model.setAppIcon(packageInfo.activityInfo.loadIcon(pm));
                            model.setAppName(packageInfo.activityInfo.loadLabel(getPackageManager()).toString());

                            model.setCountry(Utils.isBlackListedApp(packageInfo.activityInfo.packageName));
                            list.add(model);
                            counter++;
                            // insert an ad entry after every sixth app
                            if (counter % 6 == 0) {
                                AppInfoModel ads = new AppInfoModel();
                                ads.setViewType(1);
                                list.add(ads);
                            }


                        }
                    }
                }
                // Set only when the loop finishes; an exception leaves size unchanged and the list
                // possibly partly filled.
                size = counter;

            } catch (Exception e) {
                e.printStackTrace();

            }
            // The returned value is not used; onPostExecute reads the list field directly.
            return null;
        }

        @Override
        protected void onPostExecute(List<AppInfoModel> models) {
            super.onPostExecute(models);

            // An empty list, meaning no matching app was found, sends the user straight to the
            // success screen.
            if (list != null && !list.isEmpty()) {
                topMessageText.setText(getString(R.string.chines_app, appCount()));
                // The adapter is created here, on the main thread, once the list is complete.
                adpter = new Adpter(MainActivity.this, list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adpter);
            } else {
                Intent intent = new Intent(MainActivity.this, SuccessActivity.class);
                intent.putExtra("message", getString(R.string.message_free));
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * Number of app entries in the list, ad entries left out.
     */
    private int appCount() {
        // Ad entries carry view type 1, so every other entry counts as an app.
        int count = 0;
        for (AppInfoModel model : list) {
            if (model.getViewType() != 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Called by Adpter just before it starts an uninstall, so onActivityResult knows which entry
     * to check.
     */
    public void currentDeleteModel(AppInfoModel model) {
        this.deleteModel = model;
    }
}

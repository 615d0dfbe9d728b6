/*
 * Feeds a RecyclerView from a list of AppInfoModel entries that mixes app rows and banner-ad rows,
 * picking the row kind from each entry's view type. App rows show name, country and icon. Their
 * two buttons start an uninstall through Utils and report the entry to the hosting MainActivity,
 * so that activity can check the outcome when the result comes back. Banner rows build and load
 * their AdView once, when the holder is created, and are left alone on bind.
 */
package com.zendeLia.withIndian;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendeLia.withIndian.utils.Utils;

import java.util.List;

public class Adpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object MainActivity owns, read live, so removals there show up after it calls
     * notifyDataSetChanged.
     */
    List<AppInfoModel> list;
    /**
     * View-type codes; ADS equals 1, the value MainActivity sets on ad entries with
     * setViewType(1).
     */
    private final int APP = 0;
    private final int ADS = 1;
    /**
     * Must be a MainActivity, since the click handlers cast it to one.
     */
    private Activity context;

    public Adpter(Activity context, List<AppInfoModel> list) {

        this.list = list;
        this.context = context;
    }


    public class AppViewHolder extends RecyclerView.ViewHolder {


        TextView appName;
        TextView countryName;
        ImageView iconImageView;
        ImageView iconDelete;
        ImageView iconReplace;


        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            iconImageView = itemView.findViewById(R.id.iconImageView);
            iconDelete = itemView.findViewById(R.id.iconDelete);
            iconReplace = itemView.findViewById(R.id.iconReplace);
            countryName = itemView.findViewById(R.id.nameCountry);
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        AdView publisherAdView;
        LinearLayout adHolder;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            adHolder = itemView.findViewById(R.id.adView);
            // The ad is requested here, once per holder, so a recycled banner row keeps the ad it
            // already loaded.
            publisherAdView = getBannerView(context, adHolder);
            adHolder.addView(publisherAdView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ADS) {

            view = LayoutInflater.from(context).inflate(R.layout.adview_layout, parent, false);

            return new BannerHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
            return new AppViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderAd, int position) {
        // Ad rows need no binding; only app rows are filled from their model.
        if (getItemViewType(position) != ADS) {
            AppViewHolder holder = (AppViewHolder) holderAd;
            AppInfoModel modle = list.get(position);
            holder.appName.setText(modle.getAppName());
            holder.countryName.setText(modle.getCountry());
            holder.iconImageView.setImageDrawable(modle.getAppIcon());
            holder.iconDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so the right entry is
                    // used even after earlier rows were removed. 1000 and 1001 are passed on to
                    // Utils, and MainActivity.onActivityResult opens the store page only for
                    // request code 1001.
                    Utils.uninstallPackage(context, list.get(holder.getAdapterPosition()).getAppPackage(), 1000);
                    ((MainActivity) context).currentDeleteModel(list.get(holder.getAdapterPosition()));

                }
            });
            holder.iconReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as delete but with 1001, so once the app is gone the user is sent
                    // to its store listing.
                    Utils.uninstallPackage(context, list.get(holder.getAdapterPosition()).getAppPackage(), 1001);
                    ((MainActivity) context).currentDeleteModel(list.get(holder.getAdapterPosition()));

                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Ad entries are counted too, since each one takes a row.
        return list.size();
    }

    /**
     * Builds a standard-size banner, starts loading it, and makes the container it will be added
     * to visible.
     */
    private AdView getBannerView(Context context, View view) {
        AdView publisherAdView = new AdView(context);
        publisherAdView.setAdSize(AdSize.BANNER);
        publisherAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        publisherAdView.loadAd(adRequest);
        view.setVisibility(View.VISIBLE);
        return publisherAdView;

    }

    @Override
    public int getItemViewType(int position) {
        // An entry renders as an ad only when its view type is exactly 1; any other value gives an
        // app row.
        if (list.get(position).getViewType() == ADS) {
            return ADS;
        }
        return APP;


    }
}

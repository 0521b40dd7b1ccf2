/*
 * Shows a RecyclerView list that mixes event rows with native ad rows, where each row's data is a
 * map of strings. getItemViewType marks a row as an ad when its "isAdds" value is "ok". For that
 * type, onCreateViewHolder builds a NativeAdViewHolder, which starts loading an ad as soon as it
 * is created; every other type gets an EventViewHolder. onBindViewHolder fills only event rows,
 * from the "date", "time", "thithi" and "nakshatra" entries, while ad rows get nothing at bind
 * time. The Activity is kept so ad holders can check the network and build their loader.
 */
package app.event.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.marathi.calendars.R;

import app.ads.AdViewListener;
import d.e.b.c.c.q.e_2;
import d.e.b.c.f.a.g92;
import d.e.b.c.f.a.o92;
import d.e.b.c.f.a.q9;
import d.e.b.c.f.a.s92;
import d.e.b.c.f.a.t3;
import d.e.b.c.f.a.z92;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list reference itself. A null list is accepted and
     * counts as empty.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Passed to AppUtils.formatDate for both the day number and the full date line.
     */
    public boolean                            localizedDates;
    public Activity activity;

    public EventAdapter(ArrayList<HashMap<String, String>> list, boolean localizedDates, Activity activity) {
        this.activity = activity;
        this.items = list;
        this.localizedDates = localizedDates;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Objects.equals tolerates a map with no "isAdds" entry, so such a row becomes an event
        // row (type 0). Only the exact string "ok" gives an ad row (type 1).
        if (Objects.equals(items.get(position).get("isAdds"), "ok")) {
            return 1;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Checks the holder's own view type, so an ad holder is never cast to EventViewHolder. Ad
        // rows are left alone here because their content comes from the load started in their
        // holder.
        if (viewHolder.getItemViewType() == 0) {
            EventViewHolder holder = (EventViewHolder) viewHolder;
            HashMap<String, String> item = items.get(position);
            // Attach values for each item
            Date date = AppUtils.parseDate(item.get("date"));
            // Pattern "d" gives the day of month with no padding, so the 5th shows as 5. The date
            // line below uses "MMMM dd, yyyy", which pads it to 05 after the full month name.
            holder.dayView.setText(AppUtils.formatDate("d", date, localizedDates));
            holder.weekView.setText(AppUtils.getDayName(date));
            holder.timeView.setText(item.get("time"));
            holder.dateView.setText(AppUtils.formatDate("MMMM dd, yyyy", date, localizedDates));
            holder.thithiView.setText(item.get("thithi"));
            holder.nakshatraView.setText(item.get("nakshatra"));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType: 1 is the ad row, and any other value gets the
        // event layout.
        if (viewType == 1) {

            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_add, parent, false);
            // The ad load starts here, once per created holder rather than once per bind, so a
            // recycled ad holder keeps the ad it already loaded.
            NativeAdViewHolder viewHolder = new NativeAdViewHolder(contactView, activity);
            return viewHolder;

        } else {

            // Inflate the custom layout
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shub_item, parent, false);
            EventViewHolder viewHolder = new EventViewHolder(contactView);
            return viewHolder;
        }
    }
    /**
     * FestivalAdapter also creates this holder for its own ad rows.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;
        public NativeAdViewHolder(final View itemView, Activity activity) {
            super(itemView);

            adView = itemView.findViewById(R.id.my_template);
            // With no network, no request is made and the inflated template is shown as it is.
            if (AppUtils.isNetworkAvailable(activity)) {

                String adUnitId = activity.getResources().getString(R.string.natie_id);
                AppUtils.requireNonNull(activity, "context cannot be null");
                s92 instance = s92.j;
                g92 clientBuilder = instance.b;
                q9 adapterCreator = new q9();
                z92 loaderBuilder = (z92) new o92(clientBuilder, activity,adUnitId,adapterCreator).b(activity, false);
                try {
                    // The listener is registered on the builder before the AdLoader is created
                    // from it in the next step, so AdViewListener, which holds adView, is in place
                    // before loading begins.
                    loaderBuilder.Y4(new t3(new AdViewListener(adView)));
                } catch (RemoteException e) {
                    e_2.x2("Failed to add google native ad listener", e);
                }
                AdLoader adLoader = null;
                try {
                    adLoader = new AdLoader(activity, loaderBuilder.Y5());
                } catch (RemoteException e) {
                    e_2.n2("Failed to build AdLoader.", e);
                }
                // Sends a default request with no extra targeting.
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        }

    }
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;
        public TextView dateView, timeView, dayView, weekView, thithiView, nakshatraView;
        public EventViewHolder(final View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tv_date);
            dayView = itemView.findViewById(R.id.tv_day);
            weekView = itemView.findViewById(R.id.tv_week);
            nakshatraView = itemView.findViewById(R.id.tv_nakshatra);
            thithiView = itemView.findViewById(R.id.tv_thithi);
            timeView = itemView.findViewById(R.id.tv_time);
            adView = itemView.findViewById(R.id.my_template);

        }
    }
}

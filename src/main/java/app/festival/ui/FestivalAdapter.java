/*
 * Shows a RecyclerView list that mixes festival rows with native ad rows, where each row is a map
 * of strings. A row whose "isAdds" value is "ok" becomes an ad row, built with EventAdapter's
 * NativeAdViewHolder, which starts its own ad load. Other rows use FestivalViewHolder and are
 * filled in onBindViewHolder from the "date" and "name" entries. The Activity is kept only to be
 * handed to those ad holders.
 */
package app.festival.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.marathi.calendars.R;

import app.event.ui.EventAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<HashMap<String, String>> items;
    public boolean                            localizedDates;
    public Activity                           activity;


    public FestivalAdapter(ArrayList<HashMap<String, String>> list, boolean localizedDates,Activity activity) {
        this.activity=activity;
        items = list;
        localizedDates = localizedDates;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike EventAdapter, requireNonNull makes a map without "isAdds" throw
        // NullPointerException. Every row here must therefore carry that key: "ok" for an ad, any
        // other value for a festival.
        if (Objects.requireNonNull(items.get(position).get("isAdds")).equals("ok")) {
            return 1;
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The type is worked out again from the item at this position rather than taken from the
        // holder. If the row changed type after its holder was created, the cast would throw
        // ClassCastException.
        if(getItemViewType(position) == 0) {
            FestivalViewHolder holder = (FestivalViewHolder) viewHolder;
            HashMap<String, String> item = items.get(position);
            // Attach values for each item
            Date date = AppUtils.parseDate(item.get("date"));

            // Day of month without padding, followed by the weekday name from AppUtils.getDayName.
            holder.dayView.setText(AppUtils.formatDate("d", date, localizedDates));
            holder.weekView.setText(AppUtils.getDayName(date));
            holder.festivalView.setText(item.get("name"));
            holder.dateView.setText(AppUtils.formatDate("MMMM dd, yyyy", date, localizedDates));
        }

    }
    public static class FestivalViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView, timeView, dayView, weekView, festivalView;
        public FestivalViewHolder(final View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tv_date);
            dayView = itemView.findViewById(R.id.tv_day);
            weekView = itemView.findViewById(R.id.tv_week);
            festivalView = itemView.findViewById(R.id.tv_festival);
            timeView = itemView.findViewById(R.id.tv_time);

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so the else branch handles ad rows.
        if (viewType == 0) {
            // Inflate the custom layout
            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.festival_item, parent, false);
            FestivalViewHolder viewHolder = new FestivalViewHolder(contactView);
            return viewHolder;
        } else {

            View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_add, parent, false);
            EventAdapter.NativeAdViewHolder viewHolder = new EventAdapter.NativeAdViewHolder(contactView, activity);
            return viewHolder;

        }
    }
}

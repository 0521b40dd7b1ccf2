/*
 * RecyclerView adapter that shows events as cards, using one layout for every row.
 * onCreateViewHolder inflates event_item and caches its views in EventViewHolder. onBindViewHolder
 * fills in the time, name and reminder bell from the EventItem at that position and attaches a
 * click listener built from the adapter and that item.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.marathi.calendars.R;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list, so it must not be null, and changes to it
     * appear only after the adapter is notified.
     */
    public ArrayList<EventItem> items;
    public EventClickListener clickListener;

    public EventAdapter(ArrayList<EventItem> items, EventClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.event_item, parent, false);
        return new EventViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        EventItem eventItem = items.get(position);
        eventViewHolder.timeText.setText(eventItem.timeLabel);
        eventViewHolder.nameText.setText(eventItem.name);
        // Holders are reused, so both branches set the visibility; otherwise a bell shown for one
        // event would stay on a recycled row.
        if (eventItem.hasReminder) {
            eventViewHolder.bellIcon.setVisibility(View.VISIBLE);
        } else {
            eventViewHolder.bellIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so the card always refers to the item now at this
        // position.
        eventViewHolder.card.setOnClickListener(new EventCardClickListener(this, eventItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView bellIcon;
        public TextView nameText;
        public TextView timeText;

        public EventViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_eventname);
            timeText = view.findViewById(R.id.tv_time);
            bellIcon = view.findViewById(R.id.iv_bell);
            card = view.findViewById(R.id.cv_event);
        }
    }

    public interface EventClickListener {
    }
}

package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.calendaradbapp.events.EventsActivity;
import com.example.calendaradbapp.events.EventsCreateActivity;

/**
 * Opens a listed event for editing. The edited event comes back to EventsActivity as request 22,
 * which saves it.
 */
public class EventCardClickListener implements View.OnClickListener {
    public final EventAdapter adapter;
    public final EventItem item;

    public EventCardClickListener(EventAdapter adapter, EventItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        EventsActivity activity = (EventsActivity) adapter.clickListener;
        activity.startActivityForResult(new Intent(activity, EventsCreateActivity.class).putExtra("data", item), 22);
    }
}

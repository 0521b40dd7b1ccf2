package app.calendar.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ui.adapter.EventItem;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Keeps the events on the device, one JSON list per day under the day's "ddMMyyyy" key.
 */
public class EventDatabase {
    public final SharedPreferences preferences;
    public final Gson gson = new Gson();

    public EventDatabase(Context context) {
        preferences = context.getSharedPreferences("events", Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one preferences object per file, so every instance reads the same events.
     */
    public static EventDatabase getInstance(Context context) {
        return new EventDatabase(context);
    }

    public ArrayList<EventItem> getEventsByDate(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<EventItem>>() {}.getType());
    }

    /**
     * Stores the event under the day key. On the same day an event already stored is replaced in
     * place; otherwise the event is added to the day's list.
     */
    public void saveEvent(String key, EventItem item, boolean sameDate) {
        if (item.id == null) {
            item.id = UUID.randomUUID().toString();
        }
        item.dateKey = key;
        ArrayList<EventItem> events = getEventsByDate(key);
        int index = indexOf(events, item);
        if (sameDate && index >= 0) {
            events.set(index, item);
        } else {
            events.add(item);
        }
        preferences.edit().putString(key, gson.toJson(events)).apply();
    }

    /**
     * Removes the event from the day it is stored under.
     */
    public void removeEvent(EventItem item) {
        ArrayList<EventItem> events = getEventsByDate(item.dateKey);
        int index = indexOf(events, item);
        if (index >= 0) {
            events.remove(index);
            preferences.edit().putString(item.dateKey, gson.toJson(events)).apply();
        }
    }

    private int indexOf(ArrayList<EventItem> events, EventItem item) {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).id.equals(item.id)) {
                return i;
            }
        }
        return -1;
    }
}

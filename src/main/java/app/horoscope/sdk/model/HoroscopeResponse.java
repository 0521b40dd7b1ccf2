package app.horoscope.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Horoscope server answer: one item per rasi, in rasi order.
 */
public class HoroscopeResponse {
    public List<Item> items = new ArrayList<>();

    public static class Item {
        public String rashiDescription;
    }
}

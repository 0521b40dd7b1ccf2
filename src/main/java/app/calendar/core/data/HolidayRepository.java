package app.calendar.core.data;

import android.content.Context;

import c.b.k.s;

import org.w3c.dom.NodeList;

/**
 * The holiday data's nodes. The constructor loads 2021, the edition year, whose tabs HolidayActivity
 * builds before it loads the shown year.
 */
public class HolidayRepository {
    public NodeList nodes;

    public HolidayRepository(Context context) {
        nodes = s.i0(context, 2021);
    }
}

package app.calendar.core.data;

import android.content.Context;

import app.util.AppUtils;

import org.w3c.dom.NodeList;

/**
 * The holiday data's nodes. The constructor loads 2021, the edition year, whose tabs HolidayActivity
 * builds before it loads the shown year.
 */
public class HolidayRepository {
    public NodeList nodes;

    public HolidayRepository(Context context) {
        nodes = AppUtils.getHolidays(context, 2021);
    }
}

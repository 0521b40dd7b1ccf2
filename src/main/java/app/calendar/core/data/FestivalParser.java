package app.calendar.core.data;

import android.content.Context;

import app.util.AppUtils;

import org.w3c.dom.NodeList;

/**
 * The shub muhurat data's nodes. The constructor loads 2021, the edition year, whose tabs
 * ShubActivity builds before it loads the shown year.
 */
public class FestivalParser {
    public NodeList nodes;

    public FestivalParser(Context context) {
        nodes = AppUtils.getMuhurats(context, 2021);
    }
}

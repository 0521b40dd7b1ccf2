package app.calendar.core.data;

import android.content.Context;

import app.util.AppUtils;

import app.ads.AdPrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a month's festivals from the year's bundled festivals.plist: its first array holds twelve
 * month arrays of dicts, each with the name in its fourth child and the date in its second-last.
 */
public class FestivalRepository {

    /**
     * The month's festivals (month 1 to 12) as maps with "name", "date" and "isAdds" "no". Online
     * and not ad-free, an ad row ("isAdds" "ok") follows the third festival and every fourth row
     * after it, as HolidayActivity inserts them. A year with no data gives an empty list.
     */
    public ArrayList<HashMap<String, String>> getFestivals(int month, int year, Context context) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        NodeList nodes = AppUtils.plist(context, year + "/festivals.plist");
        Node monthNode = null;
        for (int i = 0; i < nodes.getLength() && monthNode == null; i++) {
            if (nodes.item(i).getNodeName().equals("array")) {
                NodeList months = nodes.item(i).getChildNodes();
                int remaining = month;
                for (int j = 0; j < months.getLength(); j++) {
                    if (months.item(j).getNodeName().equals("array") && --remaining == 0) {
                        monthNode = months.item(j);
                        break;
                    }
                }
            }
        }
        if (monthNode == null) {
            return list;
        }
        boolean showAds = !AdPrefs.getInstance(context).isAdFree() && AppUtils.isNetworkAvailable(context);
        int adPosition = 3;
        NodeList days = monthNode.getChildNodes();
        for (int i = 0; i < days.getLength(); i++) {
            Node day = days.item(i);
            if (day.getNodeName().equals("dict")) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("name", day.getChildNodes().item(3).getFirstChild().getNodeValue());
                map.put("date", day.getLastChild().getPreviousSibling().getFirstChild().getNodeValue());
                map.put("isAdds", "no");
                list.add(map);
                if (showAds && adPosition == list.size()) {
                    HashMap<String, String> adRow = new HashMap<String, String>();
                    adRow.put("isAdds", "ok");
                    list.add(adRow);
                    adPosition += 4;
                }
            }
        }
        return list;
    }
}

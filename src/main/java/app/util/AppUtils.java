package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.marathi.calendars.R;

import app.ads.AdmobBannerListener;
import app.ads.BannerAdListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The app's static helpers: language, date formats, bundled assets, links and the network check.
 */
public class AppUtils {

    /**
     * The language code that applySavedLanguage applied last; English until a language is chosen.
     */
    public static String language = "en";

    /**
     * Whether a network connection is up. Ads, promotions, horoscope and purchases need it.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Applies the language chosen on the language screen to the context's resources. The choice is
     * read where LanguageSelectionActivity writes it.
     */
    public static void applySavedLanguage(Context context) {
        Context storage = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            storage = context.createDeviceProtectedStorageContext();
        }
        SharedPreferences preferences = storage.getSharedPreferences("local_helper", Context.MODE_PRIVATE);
        language = preferences.getString("Locale.Helper.Selected.Language", "en");
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * The language the horoscope request names.
     */
    public static String getHoroscopeLanguage(int type) {
        return getLanguage();
    }

    /**
     * Formats in English, so that keys such as "ddMMyyyy" do not change with the language.
     */
    public static String formatDate(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    public static String formatToday(String pattern) {
        return formatDate(Calendar.getInstance(), pattern);
    }

    /**
     * Formats in the app's language when localized is set, in English otherwise.
     */
    public static String formatDate(String pattern, Date date, boolean localized) {
        Locale locale = localized ? new Locale(getLanguage(), "IN") : Locale.ENGLISH;
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String getDayName(Date date) {
        return new SimpleDateFormat("EEEE", new Locale(getLanguage(), "IN")).format(date);
    }

    /**
     * Parses the "yyyy-MM-dd" dates of the bundled festival, holiday and muhurat data; null when
     * the text is no such date.
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The bytes of a bundled asset, as they are; null when there is none.
     */
    public static byte[] readAsset(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The child nodes of the top dict of the year's holiday data; empty when the year has none.
     */
    public static NodeList getHolidays(Context context, int year) {
        return plist(context, year + "/holidays.plist");
    }

    /**
     * The child nodes of the top dict of the year's muhurat data; empty when the year has none.
     */
    public static NodeList getMuhurats(Context context, int year) {
        return plist(context, year + "/muhurat.plist");
    }

    /**
     * The child nodes of the top dict of a bundled plist file; empty when there is no such file.
     */
    public static NodeList plist(Context context, String path) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            byte[] bytes = readAsset(path, context);
            if (bytes == null) {
                return factory.newDocumentBuilder().newDocument().getChildNodes();
            }
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
            Node dict = document.getElementsByTagName("dict").item(0);
            return dict.getChildNodes();
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's store page, to rate it.
     */
    public static void openStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink(context.getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A promotion or offer link as openUrl opens it: a bare package name becomes its store page.
     */
    public static String getStoreLink(String link) {
        if (link.contains("://")) {
            return link;
        }
        return "https://play.google.com/store/apps/details?id=" + link;
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Loads the Google banner into add_view. A failure falls back through AdmobBannerListener.
     */
    public static void loadAdmobBanner(Activity activity, BannerAdListener listener) {
        LinearLayout container = activity.findViewById(R.id.banner_container);
        AdView adView = activity.findViewById(R.id.add_view);
        adView.setAdListener(new AdmobBannerListener(container, adView, listener, activity));
        adView.loadAd(new AdRequest.Builder().build());
    }
}

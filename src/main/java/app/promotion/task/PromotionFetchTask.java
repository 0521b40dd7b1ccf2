/*
 * Fetches a promotion payload in the background and keeps one copy per request key per calendar
 * day in shared preferences. The constructor opens an HttpURLConnection to the given URL. For the
 * shop, menu, exit and offer keys, doInBackground first checks whether that key's saved date
 * equals today; if it does, it returns the saved value without using the network. Otherwise it
 * reads the whole response and, for those four keys, stores it with today's date. onPostExecute
 * then reports to the FetchListener, choosing the callback from the success flag set during the
 * background step.
 */
package app.promotion.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.marathi.calendars.R;

import app.databinding.prefs.PrefsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PromotionFetchTask extends AsyncTask {
    /**
     * Starts empty so response lines can be appended to it. After a failed read it holds the
     * exception message instead, which onFailRead receives.
     */
    public String          result     = "";
    public String          requestKey;
    public FetchListener   listener;
    /**
     * Created in the constructor. No traffic flows until getInputStream is called in
     * doInBackground, and after a server read it is disconnected in the finally block.
     */
    public HttpURLConnection connection;
    /**
     * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the background
     * step has finished.
     */
    public boolean         success    = false;
    @SuppressLint("StaticFieldLeak")
    public Context         context    ;

    @Override
    public Object doInBackground(Object[] params) {
               // Each of the four cached keys follows the same steps: read the saved date, compare
               // it with today, and return the saved value only on a match. Any other outcome
               // falls through to the later key checks and then to the server read.
               if(requestKey.equals(context.getString(R.string.key_shop))) {
                   boolean is_valide = false;
                   PrefsManager prefs = PrefsManager.getInstance(context);
                   String date = prefs.preferences.getString(prefs.shopDateKey, null);
                   // No saved date means nothing is cached for this key yet, so the request goes
                   // to the server.
                   if (date == null) {
                       Log.e("pramotion validation", "null pramotion date");
                   } else {
                               SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                           try {
                               Log.e("pramotion validation", " pramotion date");
                               // Formatting today and parsing it back drops the time of day,
                               // leaving midnight. The saved yyyy-MM-dd string also parses to
                               // midnight, so equals is true only for the same calendar day. A
                               // value saved this morning matches this evening but not after
                               // midnight.
                               Date today_date = myFormat.parse(myFormat.format(new Date()));
                               // The null check above means the saved string exists, so the
                               // default value is not used here.
                               Date pramotion_date = myFormat.parse(prefs.preferences.getString(prefs.shopDateKey, new Date().toString()));
                               Log.e("pramotion validation", " pramotion date  : "+pramotion_date);
                               Log.e("pramotion validation", " today date  :"+today_date);

                               is_valide = today_date.equals(pramotion_date);
                           } catch (ParseException e) {
                               e.printStackTrace();

                               Log.e("pramotion validation", "catche pramotion date");
                           }

                   }
                   if (is_valide) {
                       //istodaysdate so route local
                       Log.e(requestKey, "local ");

                       PrefsManager localPrefs = PrefsManager.getInstance(context);
                       result = localPrefs.preferences.getString(localPrefs.shopValueKey, null);
                       success = true;
                       return result;
                   }
               }

        // Same daily check as the shop key, using menuDateKey and menuValueKey.
        if(requestKey.equals(context.getString(R.string.key_menu_promotion))) {
            boolean is_valide = false;
            PrefsManager prefs = PrefsManager.getInstance(context);
            String date = prefs.preferences.getString(prefs.menuDateKey, null);
            if (date == null) {
                Log.e("pramotion validation", "null pramotion date");
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("pramotion validation", " pramotion date");
                    Date today_date = myFormat.parse(myFormat.format(new Date()));
                    Date pramotion_date = myFormat.parse(prefs.preferences.getString(prefs.menuDateKey, new Date().toString()));
                    Log.e("pramotion validation", " pramotion date  : "+pramotion_date);
                    Log.e("pramotion validation", " today date  :"+today_date);

                    is_valide = today_date.equals(pramotion_date);
                } catch (ParseException e) {
                    e.printStackTrace();

                    Log.e("pramotion validation", "catche pramotion date");
                }

            }
            if (is_valide) {
                //istodaysdate so route local
                Log.e(requestKey, "local ");

                PrefsManager localPrefs = PrefsManager.getInstance(context);
                result = localPrefs.preferences.getString(localPrefs.menuValueKey, null);
                success = true;
                return result;
            }

        }
        // Same daily check, using exitDateKey and exitValueKey.
        if(requestKey.equals(context.getString(R.string.key_exit_pramotion))) {
            boolean is_valide = false;
            PrefsManager prefs = PrefsManager.getInstance(context);
            String date = prefs.preferences.getString(prefs.exitDateKey, null);
            if (date == null) {
                Log.e("pramotion validation", "null pramotion date");
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("pramotion validation", " pramotion date");
                    Date today_date = myFormat.parse(myFormat.format(new Date()));
                    Date pramotion_date = myFormat.parse(prefs.preferences.getString(prefs.exitDateKey, new Date().toString()));
                    Log.e("pramotion validation", " pramotion date  : "+pramotion_date);
                    Log.e("pramotion validation", " today date  :"+today_date);

                    is_valide = today_date.equals(pramotion_date);
                } catch (ParseException e) {
                    e.printStackTrace();

                    Log.e("pramotion validation", "catche pramotion date");
                }

            }
            if (is_valide) {
                //istodaysdate so route local
                Log.e(requestKey, "local ");

                PrefsManager localPrefs = PrefsManager.getInstance(context);
                result = localPrefs.preferences.getString(localPrefs.exitValueKey, null);
                success = true;
                return result;
            }
        }

        // Same daily check, using offerDateKey and offerValueKey.
        if(requestKey.equals(context.getString(R.string.key_offer_appList))) {
            boolean is_valide = false;
            PrefsManager prefs = PrefsManager.getInstance(context);
            String date = prefs.preferences.getString(prefs.offerDateKey, null);
            if (date == null) {
                Log.e("pramotion validation", "null pramotion date");
            } else {
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("pramotion validation", " pramotion date");
                    Date today_date = myFormat.parse(myFormat.format(new Date()));
                    Date pramotion_date = myFormat.parse(prefs.preferences.getString(prefs.offerDateKey, new Date().toString()));
                    Log.e("pramotion validation", " pramotion date  : "+pramotion_date);
                    Log.e("pramotion validation", " today date  :"+today_date);

                    is_valide = today_date.equals(pramotion_date);
                } catch (ParseException e) {
                    e.printStackTrace();

                    Log.e("pramotion validation", "catche pramotion date");
                }

            }
            if (is_valide) {
                //istodaysdate so route local
                Log.e(requestKey, "local ");

                PrefsManager localPrefs = PrefsManager.getInstance(context);
                result = localPrefs.preferences.getString(localPrefs.offerValueKey, null);
                success = true;
                return result;
            }
        }

        // Reached when the key is none of the four cached keys, or its saved copy is missing,
        // unreadable or from another day.
        Log.e(requestKey, "server");

        try {
            // The bytes are decoded with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a body of "a" and
                // "b" on two lines becomes "ab".
                result += line;
            }
            success = true;
            reader.close();
        } catch (
                MalformedURLException e) {
            Log.e(requestKey, "mall " + e.getLocalizedMessage());
            // Any text read before the failure is replaced by the error message.
            result = e.getLocalizedMessage();
            success = false;
        } catch (IOException ioException) {
            Log.e(requestKey, "i0 " + ioException.getLocalizedMessage());
            result = ioException.getLocalizedMessage();
            success = false;
        } finally {
            // Runs after both a successful and a failed read.
            connection.disconnect();
        }


        // Only a successful read is cached; a failure's message is not stored.
        if(success && result != null){
            Log.e(requestKey, result);
            // Uses the same pattern as the check above, so tomorrow's comparison parses what is
            // written today.
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
            if(requestKey.equals(context.getString(R.string.key_exit_pramotion))){
                Log.e("in", requestKey);

                PrefsManager prefs = PrefsManager.getInstance(context);
                // The value and its date are stored with two separate apply calls. Other reads in
                // this process see both at once, because apply updates the in-memory preferences
                // immediately.
                prefs.preferences.edit().putString(prefs.exitValueKey, result).apply();
                prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.exitDateKey, myFormat.format(new Date())).apply();
            }
            if(requestKey.equals(context.getString(R.string.key_menu_promotion))){
                PrefsManager prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.menuValueKey, result).apply();
                prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.menuDateKey, myFormat.format(new Date())).apply();
            }
            else if(requestKey.equals(context.getString(R.string.key_shop))){
                PrefsManager prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.shopValueKey, result).apply();
                prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.shopDateKey, myFormat.format(new Date())).apply();
            }
            else if(requestKey.equals(context.getString(R.string.key_offer_appList))){
                PrefsManager prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.offerValueKey, result).apply();
                prefs = PrefsManager.getInstance(context);
                prefs.preferences.edit().putString(prefs.offerDateKey, myFormat.format(new Date())).apply();
            }

        }

        // For keys outside the four cached ones, the server text is returned without being stored.
        return result;
    }

    @Override
    public void onPostExecute(Object response) {


        Log.e("res", response+"innnnn");

        // The two callbacks take their arguments in different orders: onFailRead gets the key
        // first, and onSuccessRead gets the response first.
        if (!success) {
            listener.onFailRead(requestKey, (String) response);
        } else {
            listener.onSuccessRead((String) response, requestKey);
        }

        super.onPostExecute(response);
    }

    /**
     * The URL is opened here but not read. If the URL is malformed or opening fails, the exception
     * is only printed and connection stays null.
     */
    public PromotionFetchTask(Context context, String urlString, String key, FetchListener listener) {
        this.listener = listener;
        requestKey = key;
        this.context = context;
        Log.e("url", urlString);

        try {
            // openConnection only creates the connection object; the request is sent later by
            // getInputStream.
            connection = (HttpURLConnection) new URL(urlString).openConnection();

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }


}

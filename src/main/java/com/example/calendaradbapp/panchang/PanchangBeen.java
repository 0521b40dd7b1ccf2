/*
 * Plain holder of one day's panchang as display text. The fields are package-private, so the
 * helper in the same package writes them directly, while callers only read them through the
 * getters.
 */
package com.example.calendaradbapp.panchang;

/**
 * One day's panchang, filled by PanchangamHelper. Times are IST clock times such as "07:10 AM"; the
 * kalam arrays hold one "start - end" range per entry.
 */
public class PanchangBeen {

    /**
     * moonrise and moonset hold "--" on a day when the Moon does not rise or set within the
     * searched day.
     */
    String sunrise, sunset, moonrise, moonset, sunsign, moonsign, tithi, nakshatra, paksha, yoga;
    String firstKarana, secondKarana, shakaSamvat, lunarMonth;
    /**
     * Each entry is one "start - end" text. durMuhurtam holds one or two entries depending on the
     * weekday, and amritKalam holds zero to three.
     */
    String[] abhijit, durMuhurtam, amritKalam, rahuKalam, gulikaiKalam, yamaganda;

    public String getSunrise() { return sunrise; }
    public String getSunset() { return sunset; }
    public String getMoonrise() { return moonrise; }
    public String getMoonset() { return moonset; }
    public String getSunsign() { return sunsign; }
    public String getMoonsign() { return moonsign; }
    public String getTithi() { return tithi; }
    public String getNakshatra() { return nakshatra; }
    public String getPaksha() { return paksha; }
    public String getYoga() { return yoga; }
    public String getFirstKarana() { return firstKarana; }
    public String getSecondKarana() { return secondKarana; }
    public String getShakaSamvat() { return shakaSamvat; }
    public String getLunarMonth() { return lunarMonth; }
    /**
     * The getters hand out the arrays themselves, so a change made by a caller shows in this
     * object.
     */
    public String[] getAbhijit() { return abhijit; }
    public String[] getDurMuhurtam() { return durMuhurtam; }
    public String[] getAmritKalam() { return amritKalam; }
    public String[] getRahuKalam() { return rahuKalam; }
    public String[] getGulikaiKalam() { return gulikaiKalam; }
    public String[] getYamaganda() { return yamaganda; }
}

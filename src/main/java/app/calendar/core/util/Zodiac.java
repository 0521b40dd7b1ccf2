package app.calendar.core.util;

/**
 * The twelve rasis.
 */
public final class Zodiac {

    /**
     * index picks the rasi's entry in a horoscope response, in R.array.rashi and in the icons.
     */
    public enum Rasi {
        Mesha(0), Vrishabha(1), Mithuna(2), Karkataka(3), Simha(4), Kanya(5),
        Thula(6), Vrishchika(7), Dhanu(8), Makara(9), Kumba(10), Meena(11);

        public final int index;

        Rasi(int index) {
            this.index = index;
        }
    }
}

// Stand-in for the data binding library's resource ids: the key of the view tag that holds a
// layout's binding.
package c.l.j;

public final class a_2 {
    public static final int dataBinding = com.marathi.calendars.R.id.dataBinding;
}

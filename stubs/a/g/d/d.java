package a.g.d;

/** Stands in for NotificationCompat.Builder's text length limit under its shortened name. */
public class d {

    public static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}

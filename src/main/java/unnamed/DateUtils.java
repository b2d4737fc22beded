package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps kept as text (yyyyMMddHHmmss, local time), e.g. in preferences, and the time between
 * two of them.
 */
public final class DateUtils {

    /** The pattern of the time stamps. */
    public static final String PATTERN = "yyyyMMddHHmmss";

    private DateUtils() {
    }

    /** The time stamp of now. */
    public static String now() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * The seconds from the first time stamp to the second (negative when the second is earlier).
     *
     * @throws ParseException when either is not a time stamp
     */
    public static long diff(String from, String to) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setLenient(false);
        if (from == null || to == null) {
            throw new ParseException("no time stamp", 0);
        }
        return (format.parse(to).getTime() - format.parse(from).getTime()) / 1000L;
    }
}

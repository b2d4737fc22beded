package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Adds, deletes and lists the events that pages put into the device calendar, through the
 * calendar provider. An event is {"id", "title", "description", "startTime", "endTime"}, times in
 * milliseconds; the events go into the first calendar of the device.
 */
public final class CalendarHelper {

    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_START = "startTime";
    public static final String KEY_END = "endTime";

    private CalendarHelper() {
    }

    /** Adds the event; false when it has no title or start, or the provider refuses it. */
    public static boolean addEvent(Context context, JSONObject params) {
        String title = params.optString(KEY_TITLE, "");
        long start = params.optLong(KEY_START, 0);
        if (title.isEmpty() || start <= 0) {
            return false;
        }
        try {
            long calendarId = firstCalendarId(context.getContentResolver());
            if (calendarId < 0) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, params.optString(KEY_DESCRIPTION, ""));
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, params.optLong(KEY_END, start));
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            return context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values) != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Deletes the event of the id; false when there is no id or nothing was deleted. */
    public static boolean deleteEvent(Context context, JSONObject params) {
        long id = params.optLong(KEY_ID, -1);
        if (id < 0) {
            return false;
        }
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The events of the calendar, those with the given title only when params has one; empty when
     * the calendar cannot be read.
     *
     * @throws JSONException when an event cannot be written as JSON
     */
    public static List<JSONObject> getAllEvents(Context context, JSONObject params) throws JSONException {
        List<JSONObject> events = new ArrayList<JSONObject>();
        String title = params == null ? "" : params.optString(KEY_TITLE, "");
        String[] projection = {CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                    title.isEmpty() ? null : CalendarContract.Events.TITLE + "=?",
                    title.isEmpty() ? null : new String[]{title}, null);
        } catch (SecurityException e) {
            return events;
        }
        if (cursor == null) {
            return events;
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject();
                event.put(KEY_ID, cursor.getLong(0));
                event.put(KEY_TITLE, cursor.getString(1));
                event.put(KEY_DESCRIPTION, cursor.getString(2));
                event.put(KEY_START, cursor.getLong(3));
                event.put(KEY_END, cursor.getLong(4));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The id of the first calendar, or -1 when the device has none. */
    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}

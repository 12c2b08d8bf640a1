/*
 * Writes a Calendar as a JSON object of six named ints and rebuilds a GregorianCalendar from one.
 * FIELDS and CALENDAR_FIELDS are parallel arrays, so index i pairs a JSON name with a Calendar
 * field.
 */
package app.messages;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** A Calendar as an object of its year, month, day, hour, minute and second. */
public final class CalendarAdapter extends MessageLiteSerializer<Calendar> {
  private static final String[] FIELDS = {"year", "month", "dayOfMonth", "hourOfDay", "minute", "second"};
  private static final int[] CALENDAR_FIELDS = {
      Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

  @Override
  public void write(JsonWriter writer, Calendar value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    for (int i = 0; i < FIELDS.length; i++) {
      writer.name(FIELDS[i]);
      writer.value(value.get(CALENDAR_FIELDS[i]));
    }
    writer.endObject();
  }

  @Override
  public Calendar read(Reader reader) throws IOException {
    if (reader.peek() == Reader.NULL) {
      reader.nextNull();
      return null;
    }
    int[] values = new int[FIELDS.length];
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The value is read as an int before its name is matched, so a name that is not in FIELDS
      // still consumes its value and is then ignored.
      int value = reader.nextInt();
      for (int i = 0; i < FIELDS.length; i++) {
        if (FIELDS[i].equals(name)) {
          values[i] = value;
        }
      }
    }
    reader.endObject();
    // Any field absent from the object stays 0. Calendar months count from 0, so month 0, day 1 is
    // the first of January.
    return new GregorianCalendar(values[0], values[1], values[2], values[3], values[4], values[5]);
  }
}

/*
 * Serializes a Locale as its toString form and reads it back by splitting on underscores into
 * language, country and variant. JSON null maps to null in both directions.
 */
package app.messages;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/** A Locale as "language_country_variant". */
public final class LocaleAdapter extends MessageLiteSerializer<Locale> {
  @Override
  public void write(JsonWriter writer, Locale value) throws IOException {
    writer.value(value == null ? null : value.toString());
  }

  @Override
  public Locale read(Reader reader) throws IOException {
    if (reader.peek() == Reader.NULL) {
      reader.nextNull();
      return null;
    }
    // StringTokenizer skips empty tokens and anything past the third is ignored; e.g. "en_US"
    // gives language en and country US, while "" gives a Locale with an empty language.
    StringTokenizer parts = new StringTokenizer(reader.nextString(), "_");
    String language = parts.hasMoreElements() ? parts.nextToken() : "";
    String country = parts.hasMoreElements() ? parts.nextToken() : null;
    String variant = parts.hasMoreElements() ? parts.nextToken() : null;
    if (country == null && variant == null) {
      return new Locale(language);
    } else if (variant == null) {
      return new Locale(language, country);
    }
    return new Locale(language, country, variant);
  }
}

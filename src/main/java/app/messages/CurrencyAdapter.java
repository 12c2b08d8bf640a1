/*
 * Writes a Currency as its ISO 4217 code, such as EUR, and reads one back through
 * Currency.getInstance.
 */
package app.messages;

import java.io.IOException;
import java.util.Currency;

/** A Currency as its ISO code. */
public final class CurrencyAdapter extends MessageLiteSerializer<Currency> {
  @Override
  public void write(JsonWriter writer, Currency value) throws IOException {
    writer.value(value.getCurrencyCode());
  }

  @Override
  public Currency read(Reader reader) throws IOException {
    // A code that Currency does not know makes getInstance throw IllegalArgumentException.
    return Currency.getInstance(reader.nextString());
  }
}

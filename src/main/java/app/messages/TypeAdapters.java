/*
 * Holds one shared serializer constant per Java type, all created once when the class loads. Six
 * of them, for Class, BitSet, AtomicInteger, AtomicBoolean, AtomicIntegerArray and Currency, are
 * the result of calling wrapped() on a new adapter; the rest are the adapter objects themselves.
 * Four constants share the Number type, so callers pick them by field name, not by type.
 */
package app.messages;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class TypeAdapters {

  /**
   * The stored value is what wrapped() returns, not the NullAdapter instance itself.
   */
  public static final MessageLiteSerializer<Class> CLASS_ADAPTER =
      new NullAdapter().wrapped();

  public static final MessageLiteSerializer<BitSet> BIT_SET_ADAPTER =
      new BitSetAdapter().wrapped();

  public static final MessageLiteSerializer<Boolean> BOOLEAN_ADAPTER = new BooleanAdapter();

  /**
   * NUMBER_ADAPTER, BYTE_ADAPTER, SHORT_ADAPTER and LAZY_NUMBER_ADAPTER are all typed for Number,
   * each backed by a different class.
   */
  public static final MessageLiteSerializer<Number> NUMBER_ADAPTER =
      new ValueWriter();

  public static final MessageLiteSerializer<Number> BYTE_ADAPTER =
      new ByteAdapter();

  public static final MessageLiteSerializer<Number> SHORT_ADAPTER =
      new UnsupportedFieldCodec();


  public static final MessageLiteSerializer<AtomicInteger> ATOMIC_INTEGER_ADAPTER = new NullCodec2().wrapped();
  public static final MessageLiteSerializer<AtomicBoolean> ATOMIC_BOOLEAN_ADAPTER = new StubSerializer().wrapped();
  public static final MessageLiteSerializer<AtomicIntegerArray> ATOMIC_INTEGER_ARRAY_ADAPTER = new StubSerializer2().wrapped();
  public static final MessageLiteSerializer<Number> LAZY_NUMBER_ADAPTER = new NumberAdapter2();
  public static final MessageLiteSerializer<Character> CHARACTER_ADAPTER = new EventDetailsSerializerStub();

  public static final MessageLiteSerializer<String> STRING_ADAPTER =
      new ValueCodec();

  public static final MessageLiteSerializer<StringBuilder> STRING_BUILDER_ADAPTER = new UnsupportedAdapter();

  public static final MessageLiteSerializer<StringBuffer> STRING_BUFFER_ADAPTER = new ValueSerializer();

  public static final MessageLiteSerializer<URL> URL_ADAPTER = new StubCodec();
  public static final MessageLiteSerializer<URI> URI_ADAPTER = new NullTypeAdapter();
  public static final MessageLiteSerializer<InetAddress> INET_ADDRESS_ADAPTER = new TypeAdapter();
  public static final MessageLiteSerializer<UUID> UUID_ADAPTER = new WriteOnlyCodec();
  /**
   * Currency is the only adapter among URL through Calendar that is wrapped before being stored.
   */
  public static final MessageLiteSerializer<Currency> CURRENCY_ADAPTER = new CurrencyAdapter().wrapped();
  public static final MessageLiteSerializer<Calendar> CALENDAR_ADAPTER = new CalendarAdapter();

  public static final MessageLiteSerializer<Locale> LOCALE_ADAPTER =
      new LocaleAdapter();

  /**
   * JsonElement has no import here, so it resolves to a type in app.messages.
   */
  public static final MessageLiteSerializer<JsonElement> JSON_ELEMENT_ADAPTER =
      new JsonElementAdapter();

}

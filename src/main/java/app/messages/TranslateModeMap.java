package app.messages;

/** The {@link EnumLiteMap} of {@link TranslateMode}. */
public final class TranslateModeMap implements EnumLiteMap {
  public static final EnumLiteMap INSTANCE = new TranslateModeMap();
}

/*
 * Builder for Settings3, seeded from its default instance; the tag is unused.
 */
package app.messages;

public final class SettingsBuilder5 extends BuilderBase<Settings3, SettingsBuilder5> implements MessageOrBuilder {
  public SettingsBuilder5(BuilderTag tag) {
    super(Settings3.getDefaultInstance());
  }
}

package app.messages;

import app.config.flags.MessageBuilder;

public final class ProfileBuilder extends MessageBuilder<EventDetails, ProfileBuilder>
    implements MessageOrBuilder {
  public ProfileBuilder(Marker3 marker) {
    super(EventDetails.defaultInstance());
  }

  public ProfileBuilder() {
    super(EventDetails.defaultInstance());
  }

  public final ProfileBuilder setTitle(String title) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setName(instance, title);
    return this;
  }

  public final ProfileBuilder setAuthor(String author) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setAppId(instance, author);
    return this;
  }

  public final ProfileBuilder setPath(String path) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setVersion(instance, path);
    return this;
  }

  public final ProfileBuilder setHost(String host) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setPackageName(instance, host);
    return this;
  }

  public final ProfileBuilder setLabel(String locale) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setLocale(instance, locale);
    return this;
  }

  public final ProfileBuilder addAllLabels(Iterable<String> collection) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.addAllTags(instance, collection);
    return this;
  }

  public final ProfileBuilder setEnabled(boolean value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setEnabled(instance, true);
    return this;
  }

  public final ProfileBuilder setVisible(boolean value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setDebug(instance, true);
    return this;
  }
}

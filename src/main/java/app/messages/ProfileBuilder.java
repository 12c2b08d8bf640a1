/*
 * Fluent builder for EventDetails that starts from EventDetails.defaultInstance() and writes each
 * field through a static EventDetails setter on the held instance. Every setter returns this, so
 * calls chain, and each checks isBuilt before writing.
 */
package app.messages;

import app.config.flags.MessageBuilder;

public final class ProfileBuilder extends MessageBuilder<EventDetails, ProfileBuilder>
    implements MessageOrBuilder {
  public ProfileBuilder(Marker3 marker) {
    super(EventDetails.defaultInstance());
  }

  /**
   * Same start state as the Marker3 constructor, for callers with no marker to pass.
   */
  public ProfileBuilder() {
    super(EventDetails.defaultInstance());
  }

  public final ProfileBuilder setName(String name) {
    // After a build, the first setter calls copyOnWrite and clears isBuilt, so later setters in
    // the chain write straight to the same instance without copying again.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setName(instance, name);
    return this;
  }

  public final ProfileBuilder setMlSdkVersion(String version) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setMlSdkVersion(instance, version);
    return this;
  }

  public final ProfileBuilder setAppSignature(String signature) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setAppSignature(instance, signature);
    return this;
  }

  public final ProfileBuilder setPackageName(String packageName) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setPackageName(instance, packageName);
    return this;
  }

  public final ProfileBuilder setMlSdkInstanceId(String instanceId) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setMlSdkInstanceId(instance, instanceId);
    return this;
  }

  public final ProfileBuilder addAllTags(Iterable<String> tags) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    // The whole iterable goes to EventDetails.addAllTags in one call.
    EventDetails.addAllTags(instance, tags);
    return this;
  }

  public final ProfileBuilder setEnabled(boolean value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setEnabled(instance, value);
    return this;
  }

  public final ProfileBuilder setDebug(boolean value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    EventDetails.setDebug(instance, value);
    return this;
  }
}

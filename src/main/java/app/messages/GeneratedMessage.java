package app.messages;

import app.config.flags.MessageBuilder;
import app.config.flags.MessageLite;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages. The message-info strings of the generated classes are blank,
 * so no wire schema is kept: messages are created, copied, merged and frozen field by field.
 */
public abstract class GeneratedMessage<
        MessageType extends GeneratedMessage<MessageType, BuilderType>,
        BuilderType extends MessageBuilder<MessageType, BuilderType>>
    implements MessageLite, MessageOrBuilder {

  /** Selectors of dynamicMethod, numbered as the generated classes switch on them. */
  public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
  public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
  public static final int BUILD_MESSAGE_INFO = 3;
  public static final int NEW_MUTABLE_INSTANCE = 4;
  public static final int NEW_BUILDER = 5;
  public static final int GET_DEFAULT_INSTANCE = 6;

  public static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

  public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

  public static <T extends GeneratedMessage<?, ?>> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
    defaultInstanceMap.put(clazz, defaultInstance);
  }

  /** The schema string and field names are blank; nothing is parsed from them. */
  public static Object newMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
    return null;
  }

  public static Object buildMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
    return newMessageInfo(defaultInstance, info, objects);
  }

  public static <E> RepeatedList<E> emptyProtobufList() {
    return RepeatedList.emptyList();
  }

  public static IntList emptyIntList() {
    return IntList.emptyList();
  }

  @SuppressWarnings("unchecked")
  public final BuilderType createBuilder() {
    return (BuilderType) dynamicMethod(NEW_BUILDER, null, null);
  }

  public final BuilderType newBuilderForType() {
    return createBuilder();
  }

  @SuppressWarnings("unchecked")
  public final MessageType defaultInstanceOfType() {
    return (MessageType) dynamicMethod(GET_DEFAULT_INSTANCE, null, null);
  }

  /** Freezes the repeated fields, so a built message is not changed through a later builder. */
  public final void makeImmutable() {
    for (Field field : messageFields(getClass())) {
      Object value = get(field, this);
      if (value instanceof RepeatedList) {
        ((RepeatedList<?>) value).makeImmutable();
      }
    }
  }

  /**
   * Copies into target the fields of source that differ from the default instance; repeated fields
   * are appended.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void mergeFields(GeneratedMessage<?, ?> target, GeneratedMessage<?, ?> source) {
    Object defaults = source.defaultInstanceOfType();
    for (Field field : messageFields(source.getClass())) {
      Object value = get(field, source);
      if (value instanceof RepeatedList) {
        RepeatedList<Object> mine = (RepeatedList<Object>) get(field, target);
        if (((List) value).isEmpty()) {
          continue;
        }
        if (mine.isEmpty()) {
          set(field, target, value);
        } else {
          RepeatedList<Object> merged = mine.mutableCopyWithCapacity(mine.size() + ((List) value).size());
          merged.addAll((List) value);
          set(field, target, merged);
        }
      } else if (defaults == null || value != get(field, defaults) && (value == null || !value.equals(get(field, defaults)))) {
        set(field, target, value);
      }
    }
  }

  static java.util.List<Field> messageFields(Class<?> clazz) {
    java.util.List<Field> fields = new java.util.ArrayList<>();
    for (Class<?> c = clazz; c != null && c != GeneratedMessage.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  private static Object get(Field field, Object owner) {
    try {
      return field.get(owner);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void set(Field field, Object owner, Object value) {
    try {
      field.set(owner, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}

/*
 * Builds strings of the form SimpleName{a=1, b=2}. The builder collects name=value entries in call
 * order, and toString joins them with commas inside braces.
 */
package ocs.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ToStringHelper {

    public static Builder toStringHelper(Object instance) {
        return new Builder(instance);
    }

    public static final class Builder {

        public Object instance;
        public List<String> values;

        public Builder(Object instance) {
            // A null instance fails here at once, because toString later needs its class name.
            this.instance = Objects.requireNonNull(instance, "null reference");
            values = new ArrayList<>();
        }

        public final Builder add(String name, Object value) {
            // The concatenation always contains "=", so checkNotEmpty never throws here; a null
            // value prints as "null".
            values.add(Preconditions.checkNotEmpty(name + "=" + value));
            return this;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder(100).append(instance.getClass().getSimpleName()).append('{');
            int size = values.size();
            for (int i = 0; i < size; i++) {
                builder.append(values.get(i));
                // The separator goes only between entries, so one entry gives Foo{a=1} and none
                // gives Foo{}.
                if (i < size - 1) {
                    builder.append(", ");
                }
            }
            return builder.append('}').toString();
        }
    }
}

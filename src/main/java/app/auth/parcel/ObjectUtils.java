/*
 * Small object helpers: null-safe equality, varargs hashing, and a builder that renders an
 * object's simple class name with name=value pairs.
 */
package app.auth.parcel;

import androidx.annotation.RecentlyNonNull;

import vellebex.internal.SyntheticMarker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        if (a == b)
            return true;
        // Two nulls already returned true above, so a null first argument here means the second is
        // not null.
        if (a == null)
            return false;
        return a.equals(b);
    }

    public static final class ToStringHelper {
        public final Object value;
        public final List<String> fields;

        public ToStringHelper(Object value, SyntheticMarker marker) {
            Preconditions.checkNotNull(value);
            this.value = value;
            this.fields = new ArrayList<>();
        }

        @RecentlyNonNull
        public ToStringHelper add(@RecentlyNonNull String name, Object val) {
            Preconditions.checkNotNull(name);
            // String.valueOf turns a null value into the text null.
            this.fields.add(name + "=" + String.valueOf(val));
            return this;
        }

        @Override
        @RecentlyNonNull
        public String toString() {
            StringBuilder builder = new StringBuilder(100).append(this.value.getClass()
                    .getSimpleName())
                    .append('{');
            int count = this.fields.size();
            // Joins entries with comma-space and no trailing separator, e.g.
            // add("a",1).add("b",null) on a ParcelableConfig gives ParcelableConfig{a=1, b=null}.
            for (int i = 0; i < count; i++) {
                builder.append(this.fields.get(i));
                if (i < count - 1)
                    builder.append(", ");
            }
            return builder.append('}')
                    .toString();
        }
    }

    @RecentlyNonNull
    public static ToStringHelper toStringHelper(@RecentlyNonNull Object instance) {
        return new ToStringHelper(instance, null);
    }

    public static int hash(@RecentlyNonNull Object... objects) {
        // Varargs wrap the arguments in an array, so hash(x) is 31 plus x's hashCode, and 31 when
        // x is null.
        return Arrays.hashCode(objects);
    }
}

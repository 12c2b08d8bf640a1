/*
 * Builds Gson instances with one shared setup. A field's JSON name comes from its JsonName
 * annotation if present, otherwise from SerializedName, otherwise from the Java field name.
 * Complex map keys are serialized, and custom adapters handle String and BigDecimal.
 */
package app.net.json;

import com.cnet.json.BigDecimalDeserializer;
import com.cnet.json.NullableStringAdapter;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * Factory for {@link com.google.gson.Gson} objects with common configuration.
 */
public final class GsonFactory {

    public static Gson createGson() {
        return new GsonBuilder()
                .setFieldNamingStrategy(new FieldNamingStrategy() {
                    @Override
                    public String translateName(Field f) {
                        // Example: a field annotated with both JsonName("a") and
                        // SerializedName("b") maps to "a"; with neither annotation, the field's
                        // own name is used.
                        JsonName jsonName = f.getAnnotation(JsonName.class);
                        if (jsonName == null) {
                            SerializedName serializedName = f.getAnnotation(SerializedName.class);
                            if (serializedName == null) {
                                return f.getName();
                            } else {
                                return serializedName.value();
                            }
                        } else {
                            return jsonName.value();
                        }
                    }
                })
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(String.class, new NullableStringAdapter())
                .registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer())
                .create();
    }

}

/*
 * Converts a JSON value to BigDecimal via its string form, mapping null and blank text to zero and
 * wrapping bad numbers in JsonParseException.
 */
package com.cnet.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Reads a BigDecimal from a JSON number or numeric string; null or "" give zero.
 */
public class BigDecimalDeserializer implements JsonDeserializer<BigDecimal> {
    @Override
    public BigDecimal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return BigDecimal.ZERO;
        }
        // Parsing the text keeps the written scale and exact digits, e.g. " 1.50 " trims to 1.50
        // with scale 2, with no double rounding.
        String text = json.getAsString().trim();
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}

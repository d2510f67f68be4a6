/*
 * Creates a Gson instance whose Map<String, Object> parsing keeps integral JSON numbers as Long
 * instead of Gson's default Double. The registered deserializer walks the element tree
 * recursively, turning arrays into lists, objects into maps and primitives into Boolean, String,
 * Long or Double.
 */
package com.torsarix.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    public Gson getAdvancedGsonParser() {
        GsonBuilder builder = new GsonBuilder();
        // The adapter is bound to this exact parameterized type, so other map types still go
        // through Gson's default handling.
        Type stringMapType = new TypeToken<Map<String, Object>>() {}.getType();
        builder.registerTypeAdapter(stringMapType, new MapDeserializerDoubleAsIntFix());
        return builder.create();
    }



    /**
     * Non-static inner class, so creating one needs a GsonUtil instance, which
     * getAdvancedGsonParser supplies.
     */
    private class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeMap(json, typeOfT, context);
        }

        public Map<String, Object> deserializeMap(JsonElement json, Type typeOfT,
                                                   JsonDeserializationContext context)
                throws JsonParseException {
            // The cast holds only when the root is a JSON object; an array root yields a List and
            // fails the cast.
            return (Map<String, Object>) convertJsonElement(json);
        }


        private Object convertJsonElement(JsonElement elem) {
            if (elem.isJsonArray()) {
                List<Object> list = new ArrayList<Object>();
                for (JsonElement e : elem.getAsJsonArray()) {
                    list.add(convertJsonElement(e));
                }
                return list;

            } else if (elem.isJsonObject()) {
                // Gson's LinkedTreeMap keeps keys in insertion order, so the map order follows the
                // JSON.
                Map<String, Object> map = new LinkedTreeMap<String, Object>();
                for (Map.Entry<String, JsonElement> entry : elem.getAsJsonObject().entrySet()) {
                    map.put(entry.getKey(), convertJsonElement(entry.getValue()));
                }
                return map;

            } else if (elem.isJsonPrimitive())
            {
                JsonPrimitive prim = elem.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();

                } else if (prim.isString()) {
                    return prim.getAsString();

                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();

                    // Integral numbers are kept as Long instead of Double
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();

                    } else {
                        return num.doubleValue();
                    }
                }
            }
            // JSON null, and any primitive matching none of the branches, maps to null.
            return null;
        }
    }

}

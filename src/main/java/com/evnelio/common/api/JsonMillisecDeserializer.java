package com.evnelio.common.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evnelio.common.utils.DateDeserializer;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;

/**
 * Reads a JSON date given as epoch milliseconds (a number, or a string of digits) into a
 * GregorianCalendar. Registered after DateDeserializer for the same type, it replaces it, so it
 * hands any other date string to DateDeserializer's "yyyy-MM-dd HH:mm:ss" format.
 */
public class JsonMillisecDeserializer implements JsonDeserializer<GregorianCalendar> {

    @Override
    public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString().trim();
        if (!value.matches("-?\\d+")) {
            return new DateDeserializer().deserialize(json, typeOfT, context);
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(Long.parseLong(value));
        return calendar;
    }
}

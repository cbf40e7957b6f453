package com.evnelio.common.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Reads a JSON date written as "yyyy-MM-dd HH:mm:ss" (the servers' date format, in the device's
 * time zone) into a GregorianCalendar. Trailing text such as fractions of a second is ignored.
 */
public class DateDeserializer implements JsonDeserializer<GregorianCalendar> {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(json.getAsString()));
            return calendar;
        } catch (ParseException e) {
            throw new JsonParseException("Unparseable date: " + json.getAsString(), e);
        }
    }
}

package com.evnelio.common.api;

import org.simpleframework.xml.transform.Transform;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * SimpleXML transform for GregorianCalendar values of the XML services, written as
 * "yyyy-MM-dd HH:mm:ss" in the device's time zone. When reading, trailing text such as the
 * fraction of an SQL timestamp ("2024-05-01 10:00:00.0") is ignored.
 */
public class DateFormatTransformer implements Transform<GregorianCalendar> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public GregorianCalendar read(String value) throws Exception {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(value.trim()));
        return calendar;
    }

    @Override
    public String write(GregorianCalendar value) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(value.getTimeZone());
        return format.format(value.getTime());
    }
}

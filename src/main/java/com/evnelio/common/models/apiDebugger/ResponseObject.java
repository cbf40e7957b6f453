package com.evnelio.common.models.apiDebugger;

import com.google.gson.GsonBuilder;
import com.evnelio.common.api.DateFormatTransformer;

import java.io.StringWriter;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.transform.RegistryMatcher;

/**
 * A fake response the API debugger serves: the return code, the body text and whether that text
 * is JSON or XML. Kept as Gson JSON in the debugger preferences, so the body is held as text.
 */
public class ResponseObject {

    public enum ResponseType {
        JSON("application/json"),
        XML("application/xml");

        private final String contentType;

        ResponseType(String contentType) {
            this.contentType = contentType;
        }
    }

    private int returnCode;
    private ResponseType type;
    private String responseBody;

    public ResponseObject() {
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setType(ResponseType type) {
        this.type = type;
    }

    /**
     * The content type of the body, e.g. "application/json"; null before a type is set.
     */
    public String getType() {
        return type != null ? type.contentType : null;
    }

    /**
     * Status message for the fake HTTP response: "OK" for 200, otherwise empty.
     */
    public String getMessage() {
        return returnCode == 200 ? "OK" : "";
    }

    /**
     * Writes a parsed response model back to text in the current type: JSON with Gson, XML with
     * the same SimpleXML setup as the XML services. A null body, or one that cannot be written,
     * leaves no body.
     */
    public void setResponseBody(Object body) {
        if (body == null) {
            this.responseBody = null;
            return;
        }
        if (type == ResponseType.XML) {
            try {
                RegistryMatcher matcher = new RegistryMatcher();
                matcher.bind(GregorianCalendar.class, new DateFormatTransformer());
                StringWriter writer = new StringWriter();
                new Persister(new TreeStrategy("sql-timestamp", "myLength"), matcher).write(body, writer);
                this.responseBody = writer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                this.responseBody = null;
            }
        } else {
            this.responseBody = new GsonBuilder().serializeNulls().create().toJson(body);
        }
    }

    /**
     * Replaces the body text as it is, e.g. with newer JSON saved in Firebase.
     */
    public void setResponseBodyString(String responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * The body text; null when there is none.
     */
    public String getResponse() throws JSONException {
        return responseBody;
    }
}

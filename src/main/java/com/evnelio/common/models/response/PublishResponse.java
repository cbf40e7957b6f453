/*
 * Holds the outcome of a publish call, readable from JSON through Gson or from XML through Simple
 * XML. It carries a status string and three lists of validation entries, and
 * getLocalizedErrorDescription folds those lists into one text for display.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.ValidationResultEntry;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, Simple XML skips elements that have no matching field instead of
 * failing.
 */
@Root(strict = false)
public class PublishResponse {
    @SerializedName("publishStatus")
    @Expose
    @Element(required = false, name = "publishStatus")
    private String publishStatus;

    /**
     * Inline with this entry name, each repeated infoMessages element becomes one list item;
     * required=false leaves the field null when none are present, and the warning and error lists
     * follow the same rule.
     */
    @SerializedName("infoMessages")
    @Expose
    @ElementList(required = false, entry = "infoMessages", inline = true)
    private List<ValidationResultEntry> infoMessages;

    @SerializedName("warnMessages")
    @Expose
    @ElementList(required = false, entry = "warnMessages", inline = true)
    private List<ValidationResultEntry> warningMessages;

    @SerializedName("errorMessages")
    @Expose
    @ElementList(required = false, entry = "errorMessages", inline = true)
    private List<ValidationResultEntry> errorMessages;

    public String getPublishStatus() {
        return publishStatus;
    }

    public List<ValidationResultEntry> getInfoMessages() {
        return infoMessages;
    }

    public List<ValidationResultEntry> getWarningMessages() {
        return warningMessages;
    }

    public List<ValidationResultEntry> getErrorMessages() {
        return errorMessages;
    }

    /**
     * Appends error, then warning, then info messages, each followed by a newline, and skips any
     * list that is null. With one error "A" and one info "B" the result is "A\nB\n"; with no
     * messages it is an empty string.
     */
    public String getLocalizedErrorDescription(){
        StringBuilder builder = new StringBuilder();
        if (getErrorMessages() != null) {
            for (ValidationResultEntry resultEntry : getErrorMessages()) {
                builder.append(resultEntry.getLocalizedMessage());
                builder.append("\n");
            }
        }

        if (getWarningMessages() != null) {
            for (ValidationResultEntry resultEntry : getWarningMessages()) {
                builder.append(resultEntry.getLocalizedMessage());
                builder.append("\n");
            }
        }

        if (getInfoMessages() != null) {
            for (ValidationResultEntry resultEntry : getInfoMessages()) {
                builder.append(resultEntry.getLocalizedMessage());
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    private class LongValue {
        @SerializedName("value_0")
        @Expose
        Long value;
    }
}

package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Validation messages a server returns for a rejected or accepted change: errors, warnings and
 * infos. Read as JSON (HomeAutomationService) or as XML (MapFragment.parseValidationResult).
 */
@Root(strict = false)
public class ValidationResult {

    @SerializedName("errorMessages")
    @Expose
    @ElementList(required = false, entry = "errorMessages", inline = true)
    private List<ValidationResultEntry> errorMessages;

    @SerializedName("warnMessages")
    @Expose
    @ElementList(required = false, entry = "warnMessages", inline = true)
    private List<ValidationResultEntry> warningMessages;

    @SerializedName("infoMessages")
    @Expose
    @ElementList(required = false, entry = "infoMessages", inline = true)
    private List<ValidationResultEntry> infoMessages;

    /**
     * The localized messages one per line, each followed by "\n": errors first, then warnings,
     * then infos. A result without messages gives an empty string.
     */
    public String getLocalizedErrorDescription() {
        StringBuilder builder = new StringBuilder();
        appendMessages(builder, errorMessages);
        appendMessages(builder, warningMessages);
        appendMessages(builder, infoMessages);
        return builder.toString();
    }

    private static void appendMessages(StringBuilder builder, List<ValidationResultEntry> entries) {
        if (entries == null) {
            return;
        }
        for (ValidationResultEntry entry : entries) {
            builder.append(entry.getLocalizedMessage());
            builder.append("\n");
        }
    }
}

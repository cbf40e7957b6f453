/*
 * Gathers error and warning entries on a MaterialDialog builder and turns them into the dialog's
 * text only when build runs. The setters just keep the lists, so they may be called in any order
 * or left out, and build writes the errors before the warnings.
 */
package com.garveria.evnelio.mapper.utils;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evnelio.common.models.ValidationResultEntry;

import java.util.List;

/**
 * A dialog listing a validation's messages, localized: the errors first, then the warnings, one
 * per line.
 */
public class ValidationErrorDialog {

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends MaterialDialog.Builder {

        private List<ValidationResultEntry> mErrorMessages;
        private List<ValidationResultEntry> mWarningMessages;

        public Builder(Context context) {
            super(context);
            // Set first, in the constructor, so the dialog text is black unless the caller sets
            // another color afterwards.
            contentColor(Color.BLACK);
        }

        public Builder setErrorMessages(List<ValidationResultEntry> errorMessages) {
            mErrorMessages = errorMessages;
            return this;
        }

        public Builder setWarningMessages(List<ValidationResultEntry> warningMessages) {
            mWarningMessages = warningMessages;
            return this;
        }

        /**
         * show() builds through here, so the messages become the content whatever order the
         * builder was called in.
         */
        @Override
        public MaterialDialog build() {
            StringBuilder messages = new StringBuilder();
            appendMessages(messages, mErrorMessages);
            appendMessages(messages, mWarningMessages);
            // Each entry ends with a newline, so trim drops the last one; with no entries at all
            // the content is an empty string.
            content(messages.toString().trim());
            return super.build();
        }

        private static void appendMessages(StringBuilder messages, List<ValidationResultEntry> entries) {
            if (entries == null) {
                return;
            }
            for (ValidationResultEntry entry : entries) {
                messages.append(entry.getLocalizedMessage()).append("\n");
            }
        }
    }
}

/*
 * Builds a request body that Gson serializes as a "feedback" object holding the linkVisited and
 * dontShowAgain flags.
 */
package com.evnelio.common.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IncentiveProgramsFeedbackBody {

    /**
     * Leaves both flags null; the inner object is still created, so the feedback key always holds
     * an object.
     */
    public IncentiveProgramsFeedbackBody() {
        feedback = new FeedbackInnerBody();
    }

    public IncentiveProgramsFeedbackBody(final Boolean linkVisited, final Boolean dontShowAgain) {
        feedback = new FeedbackInnerBody(linkVisited, dontShowAgain);
    }

    @Expose @SerializedName("feedback")
    private FeedbackInnerBody feedback;

    /**
     * Private inner class reachable only through the outer constructors; Gson reads its fields by
     * reflection.
     */
    private class FeedbackInnerBody {

        FeedbackInnerBody() {
        }

        FeedbackInnerBody(Boolean linkVisited, Boolean dontShowAgain) {
            this.linkVisited = linkVisited;
            this.dontShowAgain = dontShowAgain;
        }

        @Expose @SerializedName("linkVisited")
        private Boolean linkVisited;

        @Expose @SerializedName("dontShowAgain")
        private Boolean dontShowAgain;
    }

}

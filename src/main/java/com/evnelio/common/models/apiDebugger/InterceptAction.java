package com.evnelio.common.models.apiDebugger;

import java.util.ArrayList;

/**
 * The fake responses the API debugger serves for requests whose URL matches the regex, in turn.
 * Kept as Gson JSON in the debugger preferences.
 */
public class InterceptAction {

    private String regex;
    private boolean enabled;
    private ArrayList<ResponseObjectWrapper> responses;

    public InterceptAction(String regex, boolean enabled, ArrayList<ResponseObjectWrapper> responses) {
        this.regex = regex;
        this.enabled = enabled;
        this.responses = responses;
    }

    public String getRegex() {
        return regex;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * The live list, which the interceptor rotates as it serves the responses.
     */
    public ArrayList<ResponseObjectWrapper> getResponses() {
        return responses;
    }
}

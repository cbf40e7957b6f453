package com.evnelio.common.models.apiDebugger;

/**
 * An error the API debugger injects for requests whose URL matches the regex: an HTTP error code
 * (0 for a delay only) and a delay in milliseconds. Kept as Gson JSON in the debugger preferences.
 */
public class ErrorAction {

    private String regex;
    private boolean enabled;
    private int errorCode;
    private long delay;

    public ErrorAction(String regex, boolean enabled, int errorCode, long delay) {
        this.regex = regex;
        this.enabled = enabled;
        this.errorCode = errorCode;
        this.delay = delay;
    }

    public String getRegex() {
        return regex;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getDelay() {
        return delay;
    }
}

package com.evnelio.common.utils;

/**
 * Like TaskFinishedInterface, but a failure is reported apart, with its message.
 */
public interface WatchTaskFinishedInterface {
    void onTaskFinished();

    void onTaskFailed(String errorMessage);
}

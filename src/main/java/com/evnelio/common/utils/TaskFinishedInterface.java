package com.evnelio.common.utils;

/**
 * Told once an asynchronous task is over, whatever its outcome.
 */
public interface TaskFinishedInterface {
    void onTaskFinished();
}

/*
 * Its one method delivers a single int result, whose meaning the task decides.
 */
package com.app.knimbusnewapp.util;

/**
 * Receives the result of a background task.
 */
public interface AsyncResponse {
    void processFinish(int output);
}

// Stand-in for Firebase Instance ID's InstanceIdResult, written for this project from its callers (Login).
package com.google.firebase.iid;

/**
 * Only getToken here; the library's result also has getId.
 */
public interface InstanceIdResult {
    String getToken();
}

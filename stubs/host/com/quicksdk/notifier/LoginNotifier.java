/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk.notifier;

public interface LoginNotifier {
    void onSuccess(String uid, String userName, String token);

    void onCancel();

    void onFailed(String message, String trace);
}

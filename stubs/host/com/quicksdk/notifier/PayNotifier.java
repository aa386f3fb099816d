/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderId);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}

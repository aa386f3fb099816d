/* Stands in for the host (the aggregator SDK that loads this channel adapter); not the host itself. */
package com.quicksdk.ex;

public enum ExNode {
    INIT, EXIT
}

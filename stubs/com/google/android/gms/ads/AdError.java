// Stands in for AdMob's AdError: the message of a failed ad operation.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message; AdMob's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for the Facebook Audience Network ad error.
package com.facebook.ads;

public class AdError {

    /** The error every load of the stand-ins reports. */
    public static final AdError NO_FILL = new AdError("No fill");

    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

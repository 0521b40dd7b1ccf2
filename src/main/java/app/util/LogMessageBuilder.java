package app.util;

/**
 * Starts a log message to append to.
 */
public class LogMessageBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}

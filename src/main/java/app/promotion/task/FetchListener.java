package app.promotion.task;

/**
 * Receives the result of a PromotionFetchTask: the body and key on success, the key and the
 * error message on failure.
 */
public interface FetchListener {
    void onSuccessRead(String response, String key);

    void onFailRead(String key, String message);
}

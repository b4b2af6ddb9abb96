package app.callbacks;

import org.json.JSONObject;

/** A JSON reply with HTTP 200. */
public interface SuccessCallback {
    void onSuccess(JSONObject json);
}

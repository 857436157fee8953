package com.lanvalor.app.support;

/** Result of a BackgroundUploader run. */
public interface CallbackImg {
    /** data: {"code": "<status>", "message": "...", "data": {"imageURL": "..."}} */
    void onSuccess(String data);

    void onError(String s);

    void onSuccess(int var, String data);
}

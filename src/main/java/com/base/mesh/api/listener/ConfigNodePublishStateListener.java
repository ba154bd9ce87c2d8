package com.base.mesh.api.listener;

/** Hears whether a node's publication setting was confirmed. */
public interface ConfigNodePublishStateListener {
    void onComplete(boolean success, int meshAddress);
}

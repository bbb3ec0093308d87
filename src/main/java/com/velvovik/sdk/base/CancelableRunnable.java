package com.velvovik.sdk.base;

import androidx.loader.content.h_2;

public interface CancelableRunnable extends Runnable {
    void cancel();

    void setHandler(h_2 handler);

    boolean isActive();
}

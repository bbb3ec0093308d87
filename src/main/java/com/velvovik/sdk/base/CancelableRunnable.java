/*
 * TaskHandler.schedule calls setHandler on such a task before posting it.
 */
package com.velvovik.sdk.base;

public interface CancelableRunnable extends Runnable {
    void cancel();

    void setHandler(TaskHandler handler);

    boolean isActive();
}

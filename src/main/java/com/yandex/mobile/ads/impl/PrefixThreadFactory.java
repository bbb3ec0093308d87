/*
 * Names threads prefix-1, prefix-2 and so on; synchronized keeps the numbers unique across
 * threads, and each thread inherits daemon status from the thread that creates it.
 */
package com.yandex.mobile.ads.impl;

import java.util.concurrent.ThreadFactory;

/** Names the threads it makes after a prefix. */
public class PrefixThreadFactory implements ThreadFactory {
    private final String prefix;
    private int count;

    public PrefixThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + (++count));
    }
}

// Stand-in for the Telink SIG-mesh SDK (not served): the stack's shared worker pool.
package com.telink.ble.mesh.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService eService = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public ExecutorService getEService() {
        return eService;
    }
}

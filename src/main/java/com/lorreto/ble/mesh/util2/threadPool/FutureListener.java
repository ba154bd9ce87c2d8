/*
 * Callback with a single method that receives a typed Future.
 */
package com.lorreto.ble.mesh.util2.threadPool;

public interface FutureListener<T> {
    public void onFutureDone(Future<T> future);
}

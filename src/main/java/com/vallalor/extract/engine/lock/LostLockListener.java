/*
 * Callback that receives the number of a lock the holder has lost.
 */
package com.vallalor.extract.engine.lock;

public interface LostLockListener {
    void onLostLock(int lock);
}

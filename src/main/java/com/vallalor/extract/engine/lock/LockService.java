/*
 * Contract for taking and releasing integer-numbered locks, counting the locks held, and
 * subscribing to notice of lost locks.
 */
package com.vallalor.extract.engine.lock;

public interface LockService {
  boolean tryLock(int lock);

  boolean unlock(int lock);

  int currentLocks();

  void registerLostLockListener(LostLockListener listener);

  void unregisterLostLockListener(LostLockListener listener);
}

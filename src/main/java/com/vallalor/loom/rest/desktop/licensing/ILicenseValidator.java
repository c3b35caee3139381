package com.vallalor.loom.rest.desktop.licensing;

import com.vallalor.loom.rest.observers.IObserver;

/** Answers whether this app is licensed, and tells its observers when the licence changes. */
public interface ILicenseValidator {
  /** Whether the current licence state is a valid one (active licence, trial or grace). */
  boolean hasValidLicense();

  /** Whether the licence is valid and allows running flows. */
  boolean isLicensedForConductor();

  /** Adds an observer told after each licence or trial activation. */
  void attach(IObserver observer);

  /** Tells every attached observer, in attach order. */
  void notifyAllObservers();
}

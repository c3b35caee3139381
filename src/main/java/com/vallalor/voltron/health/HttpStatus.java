package com.vallalor.voltron.health;

/**
 * Http Status enum
 */
public enum HttpStatus {
  /**
   * UP state maps to OK; DOWN maps to SERVICE_UNAVAILABLE.
   */
  OK,
  SERVICE_UNAVAILABLE
}

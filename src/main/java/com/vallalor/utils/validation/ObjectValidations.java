/*
 * Provides null, non-null, true and false checks that fail through the held ExceptionThrower. Each
 * check has three overloads that chain down to a three-argument method with a default name and
 * message. Null checks default the name to null, while boolean checks default it to "condition".
 */
package com.vallalor.utils.validation;

import com.vallalor.utils.conditions.Condition;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;

public class ObjectValidations {

  /**
   * The thrower that every check in this class reports through. It decides the exception type and
   * message prefix.
   */
  public final ExceptionThrower exceptionThrower;

  public ObjectValidations(ExceptionThrower exceptionThrower) {
    this.exceptionThrower = exceptionThrower;
  }

  public void validateNull(Object value) {
    validateNull(value, null);
  }

  public void validateNull(Object value, String name) {
    validateNull(value, name, "cannot be null");
  }

  public void validateNull(Object value, String name, Object message) {
    // This fails when the value is present, which is the reverse of validateNotNull below.
    exceptionThrower.throwIfTrue(Condition.isNotNull(value), name, message);
  }

  public void validateNotNull(Object value) {
    validateNotNull(value, null);
  }

  public void validateNotNull(Object value, String name) {
    validateNotNull(value, name, "cannot be null");
  }

  public void validateNotNull(Object value, String name, Object message) {
    exceptionThrower.throwIfTrue(Condition.isNull(value), name, message);
  }

  public void validateFalse(boolean condition) {
    // With preconditionErrorThrower, a failure reads "Precondition not met: 'condition' is true".
    validateFalse(condition, "condition");
  }

  public void validateFalse(boolean condition, String name) {
    validateFalse(condition, name, "is true");
  }

  public void validateFalse(boolean condition, String name, Object message) {
    exceptionThrower.throwIfTrue(condition, name, message);
  }

  public void validateTrue(boolean condition) {
    validateTrue(condition, "condition");
  }

  public void validateTrue(boolean condition, String name) {
    validateTrue(condition, name, "is false");
  }

  public void validateTrue(boolean condition, String name, Object message) {
    exceptionThrower.throwIfFalse(condition, name, message);
  }
}

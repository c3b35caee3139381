/*
 * Checks that an iterable argument is present and non-empty, reporting failures through the
 * supplied ExceptionThrower. The shorter overloads fill in a null name and the default message
 * before reaching the three-argument form.
 */
package com.vallalor.utils.validation;

import com.vallalor.utils.conditions.Condition;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;

public class IterableValidations {

  private final ExceptionThrower exceptionThrower;
  private final ObjectValidations objectValidations;

  public IterableValidations(ExceptionThrower exceptionThrower) {
    this.exceptionThrower = exceptionThrower;
    this.objectValidations = new ObjectValidations(exceptionThrower);
  }

  public void validateNotNullOrEmpty(Iterable<?> iterable) {
    validateNotNullOrEmpty(iterable, null);
  }

  public void validateNotNullOrEmpty(Iterable<?> iterable, String name) {
    validateNotNullOrEmpty(iterable, name, "cannot be null or empty");
  }

  public void validateNotNullOrEmpty(Iterable<?> iterable, String name, Object message) {
    // The null check runs first with its own default message, so a null iterable fails with
    // "cannot be null" and without the caller's name or message.
    objectValidations.validateNotNull(iterable);
    exceptionThrower.throwIfTrue(Condition.isNullOrEmpty(iterable), name, message);
  }
}

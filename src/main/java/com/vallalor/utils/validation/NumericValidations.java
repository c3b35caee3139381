/*
 * Checks that a number lies between two bounds. The null checks go through an ObjectValidations
 * built on the same thrower. The comparison is done by NumberComparator or by Condition, depending
 * on which overload is used.
 */
package com.vallalor.utils.validation;

import com.vallalor.utils.conditions.Condition;
import com.vallalor.utils.validation.exceptions.ExceptionThrower;
import com.vallalor.utils.validation.utils.NumberComparator;

public class NumericValidations {

  private final ExceptionThrower exceptionThrower;
  private final ObjectValidations objectValidations;

  public NumericValidations(ExceptionThrower exceptionThrower) {
    this.exceptionThrower = exceptionThrower;
    this.objectValidations = new ObjectValidations(exceptionThrower);
  }

  public void validateNumberInRange(Number value, Number min, Number max) {
    validateNumberInRange(value, min, max, null);
  }

  public void validateNumberInRange(Number value, Number min, Number max, String name) {
    // Each of the three null checks uses the default message and no name, so a null argument does
    // not report the caller's name.
    objectValidations.validateNotNull(value);
    objectValidations.validateNotNull(min);
    objectValidations.validateNotNull(max);
    // The bounds are inclusive because only strict less-than and greater-than fail. The lower
    // bound is tested first, so the message names the bound that was crossed: value 5 with range
    // [10, 20] gives "5 is less than 10".
    exceptionThrower.throwIfTrue(NumberComparator.compare(value, min) < 0, name, value + " is less than " + min);
    exceptionThrower.throwIfTrue(NumberComparator.compare(value, max) > 0, name, value + " is greater than " + max);
  }

  public void validateNumberInRange(Number value, Number min, Number max, String name, Object message) {
    objectValidations.validateNotNull(value);
    objectValidations.validateNotNull(min);
    objectValidations.validateNotNull(max);
    // One caller-supplied message is reported for a breach of either bound.
    exceptionThrower.throwIfTrue(!Condition.isInRange(value, min, max), name, message);
  }
}

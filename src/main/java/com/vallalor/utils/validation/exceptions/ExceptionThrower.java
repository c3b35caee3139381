/*
 * Builds and throws runtime exceptions of a chosen type, each carrying a fixed prefix, an optional
 * quoted field name and a message. The exception's String constructor is found once by reflection
 * and reused for every throw. The throwIfTrue and throwIfFalse methods let the validation classes
 * express each rule as one boolean. The two factories give ready-made throwers for internal errors
 * and for unmet preconditions.
 */
package com.vallalor.utils.validation.exceptions;

import com.vallalor.utils.validation.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Helper class that throws exceptions by type of exception instead of a single exception type
 *
 * @param <T> The type of exception to be thrown
 */
public class ExceptionThrower<T extends RuntimeException> {

  public static ExceptionThrower<InvalidInternalStateException> internalErrorThrower() {
    return new ExceptionThrower<>(InvalidInternalStateException.class, "Internal Error");
  }

  public static ExceptionThrower<ValidationException> preconditionErrorThrower() {
    return new ExceptionThrower<>(ValidationException.class, "Precondition not met");
  }

  private final String                   messagePrefix;
  private final Constructor<T>           exceptionConstructor;

  /**
   * Looking up the constructor here means an exception type without a String constructor fails as
   * soon as the thrower is created, rather than at the first validation.
   */
  public ExceptionThrower(Class<T> clazz, String messagePrefix) {
    this.messagePrefix = messagePrefix;
    try {
      exceptionConstructor = clazz.getConstructor(String.class);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(
                                 "The provided exception type does not implement a constructor that accepts a single String parameter",
                                 e);
    }
  }

  public void throwIfFalse(boolean condition, String name, Object message) {
    if (!condition) {
      throwException(name, message);
    }
  }

  public void throwIfTrue(boolean condition, String name, Object message) {
    if (condition) {
      throwException(name, message);
    }
  }

  public void throwException(Object message) {
    throwException(null, message);
  }

  public void throwException(String name, Object message) {
    // Trimming maps a null or blank name to "", so it is left out of the message.
    String fieldName = StringUtils.trimToEmpty(name);
    if (!fieldName.isEmpty()) {
      fieldName = String.format(" '%s'", fieldName);
    }
    // For the name " email " and the message "cannot be null", this gives "Precondition not met:
    // 'email' cannot be null". With no name it gives "Precondition not met: cannot be null".
    // String.valueOf turns a null message into "null".
    String validationProblem = String.format("%s:%s %s", messagePrefix, fieldName, String.valueOf(message));
    throw createException(validationProblem);
  }

  private T createException(String message) {
    try {
      // InvocationTargetException arises when the exception's own constructor throws.
      return exceptionConstructor.newInstance(message);
    } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
      //  If reflective construction fails, wrap the message in a base RuntimeException and suppress the reflection exception.
      RuntimeException ex = new RuntimeException(message);
      ex.addSuppressed(e);
      throw ex;
    }
  }
}

package com.vallalor.zeus.old.common.validation;

import org.immutables.value.Value;

public interface Validatable {

   /***
    * A ValidationState object should contain properties and optionally nesting Validatable property objects.
    */
   @Value.Lazy
   ValidationState buildValidationState();

   /**
    * On Immutables-generated types this runs once an instance is built, so an invalid instance is
    * never returned.
    */
   @Value.Check
   default void validate() throws InvalidObjectException {
      buildValidationState().throwIfInvalid();
   }

}

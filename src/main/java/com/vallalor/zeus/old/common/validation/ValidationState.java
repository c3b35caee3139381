package com.vallalor.zeus.old.common.validation;

import static java.util.Objects.isNull;

import java.util.Collection;
import java.util.Optional;

public class ValidationState {

   /**
    * Each failure goes on its own indented line, e.g. "Invalid Builder instance:\n  keyType must
    * be non-null\n  diskSize (0) must be >= 1".
    */
   private static final String SEPARATOR = "\n  ";

   private final CharSequence head;
   private final StringBuilder msg;
   private boolean invalid;

   public static ValidationState forObj(final Object obj) {
      return new ValidationState(obj);
   }

   private ValidationState(final Object obj) {
      this.head = new StringBuilder()
            .append("Invalid ")
            .append(obj.getClass().getSimpleName())
            .append(" instance:")
            .append(SEPARATOR);
      this.msg = new StringBuilder();
      this.invalid = false;
   }

   /***
    * @param check: a boolean result for whether some data is valid
    * @param message: a short description describing the property find/problem, e.g., "workbookName must be non-blank"
    */
   public ValidationState update(final boolean check, final CharSequence message) {
      // Passing checks add nothing. Once invalid, the state never becomes valid again.
      if (!check) {
         if (this.msg.length() > 0) {
            this.msg.append(SEPARATOR);
         }
         this.msg.append(message);
         this.invalid = true;
      }
      return this;
   }

   private ValidationState update(final ValidationState vs, final CharSequence nullMsg) {
      // A valid nested state has a null message, which becomes "". Nested newlines gain the
      // separator, so nested lines are indented two more spaces.
      return isNull(vs) ? update(false, nullMsg) : update(vs.isValid(),
            Optional.ofNullable(vs.getValidationMessage()).orElse("").replace("\n", SEPARATOR));
   }

   /***
    * Use this after adding superclass validation state to your existing state as part of your buildValidationState
    */
   public ValidationState updateSuper(final ValidationState vs) {
      // Unlike nested objects, superclass messages are appended without extra indentation.
      return isNull(vs) ? update(false, "The superclass validation state was null.")
            : update(vs.isValid(), vs.getValidationMessage());
   }

   /***
    * If your 'obj' doesn't have its own validation rules and you just want information about any issues in its property
    * objects to propagate up then use this method
    * @param obj
    * @return a ValidationState that merges any issues with object's property objects
    */
   public ValidationState update(final Validatable obj) {
      // A null object is skipped here. The overload taking nullMsg records nullMsg as a failure
      // instead.
      return isNull(obj) ? this : update(obj.buildValidationState(),
            new StringBuilder()
                  .append("The getValidationState() method for the '")
                  .append(obj.getClass().getSimpleName())
                  .append("' object returned null.")
                  .toString());
   }

   public ValidationState update(final Validatable obj, final CharSequence nullMsg) {
      return isNull(obj) ? update(false, nullMsg) : update(obj.buildValidationState(),
            new StringBuilder()
                  .append("The getValidationState() method for the '")
                  .append(obj.getClass().getSimpleName())
                  .append("' object returned null.")
                  .toString());
   }

   public <T extends Validatable> ValidationState update(final Optional<T> opt) {
      return isNull(opt) ? this : update(opt.orElse(null));
   }

   public <E extends Validatable> ValidationState update(final Collection<E> collection) {
      // A null collection and null elements are both skipped here. The next overload records
      // nullMsg once for each null element.
      if (isNull(collection)) {
         return this;
      }
      collection.stream().forEach(e -> update(e));
      return this;
   }

   public <E extends Validatable> ValidationState update(final Collection<E> collection, final CharSequence nullMsg) {
      if (isNull(collection)) {
         return this;
      }
      collection.stream().forEach(e -> update(e, nullMsg));
      return this;
   }

   /***
    * @param collectionNullMsg The main validation error message to insert if the collection is null
    * @param elementNullMsg An additional validation error message to insert if any elements in the collection are null
    */
   public <E extends Validatable> ValidationState update(final Collection<E> collection,
                                                         final CharSequence collectionNullMsg,
                                                         final CharSequence elementNullMsg) {
      // Only this overload treats a null collection as a failure.
      if (isNull(collection)) {
         return update(false, collectionNullMsg);
      }
      collection.stream().forEach(e -> update(e, elementNullMsg));
      return this;
   }

   public boolean isInvalid() {
      return this.invalid;
   }

   public boolean isValid() {
      return !this.invalid;
   }

   public String getValidationMessage() {
      // Null while valid, so callers must check isInvalid before using the text.
      return this.invalid ? new StringBuilder(this.head).append(this.msg).toString() : null;
   }

   public void throwIfInvalid() throws InvalidObjectException {
      if (this.invalid) {
         throw new InvalidObjectException(new StringBuilder(this.head).append(this.msg).toString());
      }
   }

}

/*
 * Holds the validation code string that marks an invalid policy, and a check that compares a given
 * code against it.
 */
package com.vallalor.publishedconnection.compilation.errors;

public class ErrorValidationCode {
    private static final String invalidPolicy = "INVALID_POLICY";

    private ErrorValidationCode() {}

    public static boolean isInvalidPolicyError(String validationCode) {
        // The constant is the receiver of equals, so a null code throws NullPointerException
        // instead of returning false.
        return validationCode.equals(invalidPolicy);
    }
}

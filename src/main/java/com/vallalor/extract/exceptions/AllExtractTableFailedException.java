/*
 * Extract error with a fixed message saying that every table's extract operation failed.
 */
package com.vallalor.extract.exceptions;

public class AllExtractTableFailedException extends ExtractException {

    public AllExtractTableFailedException() {
        super("All tables extract operation failed");
    }
}

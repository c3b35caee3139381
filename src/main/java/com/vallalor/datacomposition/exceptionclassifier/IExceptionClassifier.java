package com.vallalor.datacomposition.exceptionclassifier;

/**
 * Classifies an exception by the kind of source it came from.
 */
public interface IExceptionClassifier {
    public enum ExceptionSourceType {
        Client,
        System,
        Configuration,
        NeedsClassification
    }

    /**
     * Returns one of the four source types for the given exception.
     */
    public ExceptionSourceType getExceptionType(Throwable exception);
}

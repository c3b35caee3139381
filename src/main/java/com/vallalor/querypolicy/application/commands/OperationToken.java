/*
 * Immutable value pairing a FilterOperation with a start and end index; the class is visible only
 * inside this package.
 */
package com.vallalor.querypolicy.application.commands;

class OperationToken
{
    public final FilterOperation operation;
    public final int startIndex;
    public final int endIndex;
    
    public OperationToken(FilterOperation operation, int startIndex, int endIndex)
    {
        this.operation = operation;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

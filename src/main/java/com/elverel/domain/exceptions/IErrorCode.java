package com.elverel.domain.exceptions;

/**
 * A numbered error of the domain layer; the number is what clients see.
 */
public interface IErrorCode {
    int getErrorCode();
}

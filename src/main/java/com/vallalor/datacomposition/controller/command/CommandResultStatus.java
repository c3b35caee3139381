package com.vallalor.datacomposition.controller.command;

/**
 * The names of these values are written as the status of command log messages.
 */
public enum CommandResultStatus {
    /**
     * Utilised when no exception was thrown and execution
     * completed successfully
     */
    OK,
    /**
     * Utilised when execution failed due to an exception
     */
    EXCEPTION,
    /**
     * Utilised when execution terminates in a non-OK
     * manner unrelated to an exception
     */
    UNKNOWN
}

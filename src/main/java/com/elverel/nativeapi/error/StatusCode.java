/*
 * Mirrors the proto's status codes and translates them in two directions. fromGrpc maps a proto
 * value to the constant of the same name, and getNumber maps a constant to the integer of the
 * matching TableauStatusCode. Both switches end in a default that yields UNKNOWN, so a constant
 * added to either enum without its own case silently resolves to UNKNOWN rather than failing.
 */
package com.elverel.nativeapi.error;

import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExceptions;
import com.elverel.server.status.reporting.TableauStatusCode;

/**
 * Represents external status codes that can be thrown.
 *
 * Corresponds to the StatusCode enum of the VizqlWorkerExceptions.ErrorInfo proto message.
 * 
 * See also the TableauStatusCode class for a similar set of status codes, represented
 * as Tableau status codes.
 *
 */
public enum StatusCode {
    /**
     * Constant order carries no meaning for conversion: both directions match by name in explicit
     * switches, never by ordinal.
     */
    OK,
    UNKNOWN,
    ABORTED,
    ALREADY_EXISTS,
    CANCELLED,
    FAILED_PRECONDITION,
    INVALID_ARGUMENT,
    NOT_FOUND,
    OUT_OF_RANGE,
    PERMISSION_DENIED,
    RESOURCE_EXHAUSTED,
    UNAUTHENTICATED,
    DATA_LOSS,
    DEADLINE_EXCEEDED,
    INTERNAL,
    UNIMPLEMENTED,
    UNAVAILABLE;

    public static StatusCode fromGrpc(VizqlWorkerExceptions.ErrorInfo.StatusCode statusCode) {
        // Passing null throws NullPointerException when the switch evaluates it.
        switch (statusCode) {
            case ABORTED:
                return ABORTED;
            case ALREADY_EXISTS:
                return ALREADY_EXISTS;
            case CANCELLED:
                return CANCELLED;
            case FAILED_PRECONDITION:
                return FAILED_PRECONDITION;
            case INVALID_ARGUMENT:
                return INVALID_ARGUMENT;
            case NOT_FOUND:
                return NOT_FOUND;
            case OK:
                return OK;
            case OUT_OF_RANGE:
                return OUT_OF_RANGE;
            case PERMISSION_DENIED:
                return PERMISSION_DENIED;
            case RESOURCE_EXHAUSTED:
                return RESOURCE_EXHAUSTED;
            case UNAUTHENTICATED:
                return UNAUTHENTICATED;
            case DATA_LOSS:
                return DATA_LOSS;
            case DEADLINE_EXCEEDED:
                return DEADLINE_EXCEEDED;
            case INTERNAL:
                return INTERNAL;
            case UNIMPLEMENTED:
                return UNIMPLEMENTED;
            case UNAVAILABLE:
                return UNAVAILABLE;
            // Reached by the proto's UNKNOWN and by any proto value not named in the cases above.
            default:
                return UNKNOWN;
        }
    }
    
    /**
     * Returns the corresponding TableauStatusCode integral value for this status.
     * 
     * @return An integral representation of this status code.
     */
    public final int getNumber() {
        // Each case returns the value of the TableauStatusCode with the same name, so the result
        // is that enum's number, not this enum's ordinal, and reordering the constants above
        // changes nothing here.
        switch (this) {
            case ABORTED:
                return TableauStatusCode.ABORTED.getValue();
            case ALREADY_EXISTS:
                return TableauStatusCode.ALREADY_EXISTS.getValue();
            case CANCELLED:
                return TableauStatusCode.CANCELLED.getValue();
            case FAILED_PRECONDITION:
                return TableauStatusCode.FAILED_PRECONDITION.getValue();
            case INVALID_ARGUMENT:
                return TableauStatusCode.INVALID_ARGUMENT.getValue();
            case NOT_FOUND:
                return TableauStatusCode.NOT_FOUND.getValue();
            case OUT_OF_RANGE:
                return TableauStatusCode.OUT_OF_RANGE.getValue();
            case PERMISSION_DENIED:
                return TableauStatusCode.PERMISSION_DENIED.getValue();
            case RESOURCE_EXHAUSTED:
                return TableauStatusCode.RESOURCE_EXHAUSTED.getValue();
            case UNAUTHENTICATED:
                return TableauStatusCode.UNAUTHENTICATED.getValue();
            case DATA_LOSS:
                return TableauStatusCode.DATA_LOSS.getValue();
            case DEADLINE_EXCEEDED:
                return TableauStatusCode.DEADLINE_EXCEEDED.getValue();
            case INTERNAL:
                return TableauStatusCode.INTERNAL.getValue();
            case UNIMPLEMENTED:
                return TableauStatusCode.UNIMPLEMENTED.getValue();
            case UNAVAILABLE:
                return TableauStatusCode.UNAVAILABLE.getValue();
            // Covers UNKNOWN and every constant with no case of its own, all of which report the
            // value of TableauStatusCode.UNKNOWN.
            default:
                return TableauStatusCode.UNKNOWN.getValue();
        }
    }
}

/*
 * Converts a data store failure payload into an application exception, choosing the type from the
 * failure kind and keeping the failure message. Conflict-style failures carry the resource
 * identifier, while internal and unknown failures carry the underlying cause instead.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.exceptions.AlreadyExistsException;
import com.vallalor.querypolicy.application.exceptions.ConcurrencyConflictException;
import com.vallalor.querypolicy.application.exceptions.ResourceNotFoundException;
import com.vallalor.querypolicy.application.persistence.DataStoreResponse;
import com.vallalor.querypolicy.common.exceptions.ExceptionBase;
import com.vallalor.querypolicy.persistence.exceptions.DataStoreException;

import java.util.UUID;

public class DataStoreFailureToExceptionMapper {

    private DataStoreFailureToExceptionMapper() { }

    public static ExceptionBase mapFailureToException(DataStoreResponse.FailurePayload failure, UUID resourceId) {
        ExceptionBase result;
        // For example, NOT_FOUND with a resource id produces a ResourceNotFoundException that
        // carries that id.
        switch (failure.failType) {
            case ALREADY_EXISTS:
                result = new AlreadyExistsException(failure.failMessage, resourceId);
                break;
            case NOT_FOUND:
                result = new ResourceNotFoundException(failure.failMessage, resourceId);
                break;
            case CONCURRENCY:
                result = new ConcurrencyConflictException(failure.failMessage, resourceId);
                break;
            // These two kinds drop the resource id and pass on the stored exception, or null when
            // the Optional is empty.
            case INTERNAL_DATA_STORE:
            case UNKNOWN:
                result = new DataStoreException(failure.failMessage, failure.ex.orElse(null));
                break;
            // Any fail type without its own case here throws instead of returning an exception.
            default:
                throw new IllegalStateException("Unexpected value: " + failure.failType);
        }
        return result;
    }
}

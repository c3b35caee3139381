/*
 * Turns an exception plus service and operation names into a throwable.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

public interface ErrorConvertor {
    Throwable convert(Exception e, String serviceName, String operationName);
}

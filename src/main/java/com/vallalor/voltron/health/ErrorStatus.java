package com.vallalor.voltron.health;

/**
 * Class to hold error strings for failed health check
 */
public class ErrorStatus {

    // Service name
    private String serviceName;

    // Service Status
    private HttpStatus httpStatus;

    // Error String
    private String error;

    /**
     * Error Constructor
     * @param serviceName service name
     * @param httpStatus service status
     * @param error error string
     */
    public ErrorStatus(String serviceName, HttpStatus httpStatus, String error) {
        // Values are kept exactly as given, nulls included; there are no setters, so an instance
        // never changes after construction.
        this.serviceName = serviceName;
        this.httpStatus = httpStatus;
        this.error = error;
    }

    /**
     * Get the service name
     * @return string
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Get httpstatus
     * @return HttpStatus enum
     */
    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    /**
     * Get the error string associated with the failed health check
     * @return error string
     */
    public String getError() {
        return error;
    }
}

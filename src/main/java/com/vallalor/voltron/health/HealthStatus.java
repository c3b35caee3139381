package com.vallalor.voltron.health;

/**
 * Class to return overall health message
 *  -Status - http status to be send back as response to health check
 *  -statusOutput - detailed status output
 */
public class HealthStatus {
    private HttpStatus httpStatus;
    private String statusOutput;

    private HealthStatus() {
    }

    public HealthStatus(HttpStatus httpStatus, String statusOutput) {
        this.httpStatus = httpStatus;
        this.statusOutput = statusOutput;
    }

    /**
     * Get the HTTP status
     * @return HttpStatus enum 
     */
    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    /**
     * Get the json output.
     *
     * @return A RawJsonValue
     */
    public RawJsonValue getStatusOutput() {
        // Wrapping the string makes it embed as raw JSON when serialized, instead of as an escaped
        // string.
        return RawJsonValue.from(statusOutput);
    }
}

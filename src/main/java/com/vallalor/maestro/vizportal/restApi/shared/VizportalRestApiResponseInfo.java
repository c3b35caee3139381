package com.vallalor.maestro.vizportal.restApi.shared;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

/**
 * Response is basically a tuple with the unmarshalled response body and the HTTP response status code
 */
public class VizportalRestApiResponseInfo<T>
{
    private final static Logger m_logger = LoggerFactory.getLogger(VizportalRestApiResponseInfo.class);

    private final int responseStatus;
    private final T unmarshalledResponse;
    private final String rawResponseXml;

    public VizportalRestApiResponseInfo(int responseStatus, T unmarshalledResponse, String rawResponseXml)
    {
        this.responseStatus = responseStatus;
        this.unmarshalledResponse = unmarshalledResponse;
        this.rawResponseXml = rawResponseXml;
    }

    public VizportalRestApiResponseInfo(int responseStatus)
    {
        // For responses with no body, the unmarshalled and raw values are both null.
        this(responseStatus, null, null);
    }

    public int getResponseStatus()
    {
        return responseStatus;
    }

    public T getUnmarshalledResponse()
    {
        return unmarshalledResponse;
    }

    public String getRawResponseXml()
    {
        return rawResponseXml;
    }

    /**
     * Whether the status counts as a successful response
     */
    private boolean statusAcceptable(Response.Status status)
    {
        // Only 200, 201, 202 and 204 count as success.
        switch (status)
        {
            case OK: case NO_CONTENT: case ACCEPTED: case CREATED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true if the response has an acceptable status; a body that failed to unmarshal is only logged
     */
    public boolean isValid()
    {
        // fromStatusCode returns null for codes outside Response.Status, which makes the response
        // invalid. A missing body does not.
        Response.Status status = Response.Status.fromStatusCode(getResponseStatus());
        if(status == null || !statusAcceptable(status))
        {
            return false;
        }
        else if(getUnmarshalledResponse() == null)
        {
            m_logger.warn("Response status is ok, but failed to unmarshal the response: {}", getRawResponseXml());
        }
        return true;

    }

    /**
     * Returns true if the response is either an invalid status or the response body failed to unmarshal
     */
    public boolean isInvalid()
    {
        // This is stricter than isValid. It accepts only 200 and 201 and requires a body, so a 204
        // or 202 is both valid and invalid.
        if (getResponseStatus() != Response.Status.OK.getStatusCode() && getResponseStatus() != Response.Status.CREATED.getStatusCode())
        {
            m_logger.error("Error response code {}, raw response from server: {}", getResponseStatus(), getRawResponseXml());
            return true;
        }
        else if (getUnmarshalledResponse() == null)
        {
            m_logger.error("Response status is ok, but failed to unmarshal the response: {}", getRawResponseXml());
            return true;
        }

        return false;
    }

    /**
     * Return whether or not the caller can fix the response/request of their HTTP call to solve the error.
     *
     * @return Return true if the caller can formulate a different HTTP request that would make the request work.
     */
    public boolean isUserCorrectableError()
    {
        // HttpStatus.valueOf throws IllegalArgumentException for codes it does not know.
        return HttpStatus.valueOf(getResponseStatus()).is4xxClientError();
    }
}

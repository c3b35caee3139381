package com.vallalor.einsteinprovider.errorhandler;

import com.vallalor.einsteinprovider.exceptions.PredictiveModelStatusException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * Turns 4xx and 5xx responses from TCRM into status exceptions; every other status passes through
 * without an exception.
 */
public class TcrmErrorHandler implements ResponseErrorHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(TcrmErrorHandler.class);

    /**
     * This throws an error if the http status is 500 series or 400 series
     * @param httpResponse
     * @throws IOException
     */
    @Override
    public void handleError(ClientHttpResponse httpResponse) throws IOException {
        HttpStatus statusCode = httpResponse.getStatusCode();
        String statusText = httpResponse.getStatusText();
        if (hasError(httpResponse)) {
            LOGGER.error(httpResponse.getStatusCode() + " Error from TCRM: " + httpResponse.getStatusText());
            // 401 is checked first so it becomes a permission-denied error; every other 4xx or
            // 5xx, including 403, becomes an internal error.
            if (httpResponse.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                throw PredictiveModelStatusException.permissionDeniedException("Do not have auth permissions to access TCRM");
            }
            throw PredictiveModelStatusException.serviceInternalErrorException(
                    "TCRM error - Status code: " + statusCode + " Status Text: " + statusText);
        }
    }

    /**
     * The response has an error if it was a server error or a client error
     * @param httpResponse
     * @return
     * @throws IOException
     */
    @Override
    public boolean hasError(ClientHttpResponse httpResponse) throws IOException {
        // Only the client-error and server-error series count; 1xx, 2xx and 3xx responses are not
        // errors.
        return httpResponse.getStatusCode().series() == HttpStatus.Series.SERVER_ERROR
                || httpResponse.getStatusCode().series() == HttpStatus.Series.CLIENT_ERROR;
    }
}

package com.vallalor.einsteinprovider.utils;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public class HttpUtil {
    /**
     * Headers of a call to the analytics API: a JSON body, sent with the user's OAuth token.
     */
    public static HttpHeaders getHeaders(String accessToken) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setBearerAuth(accessToken);
        return headers;
    }
}

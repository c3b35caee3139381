package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class EncodingUrlValidator implements IUrlValidator {


    @Override
    public void validate(URL url) throws MalformedURLException {
        try {
            // The result is discarded; the call is made only for its URISyntaxException.
            url.toURI();
        } catch (URISyntaxException ex) {
            throw new MalformedURLException("The provided url cannot be parsed as a URI");
        }
    }

    @Override
    public boolean check(URL url) {
        return safeToUri(url);
    }

    /**
     * Mirrors validate but returns false instead of throwing, so check never throws for a syntax
     * error.
     */
    private boolean safeToUri(URL url) {
        try {
            url.toURI();
            return true;
        } catch (URISyntaxException ex) {
            return false;
        }
    }
}

/*
 * Contract for URL rules: check reports pass or fail without throwing, and validate throws with a
 * reason when the URL fails.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public interface IUrlValidator {
    void validate(URL url) throws MalformedURLException, UnknownHostException;
    boolean check(URL url);
}

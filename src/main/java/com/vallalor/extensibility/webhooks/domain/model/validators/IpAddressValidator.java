/*
 * Accepts a URL whose host resolves to an address that Commons Validator counts as a valid IPv4 or
 * IPv6 address.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.validator.routines.InetAddressValidator;

public class IpAddressValidator implements IUrlValidator {

    private static final InetAddressValidator VALIDATOR = InetAddressValidator.getInstance();

    public Boolean isIPAddressValid(String inetAddress) {
        return VALIDATOR.isValid(inetAddress);
    }

    /**
     * InetAddress.getByName may do a name lookup, and it throws UnknownHostException when the host
     * cannot be resolved.
     */
    public String getInetAddressFromHostAddress(String hostAddress) throws UnknownHostException {
        InetAddress address = InetAddress.getByName(hostAddress);
        return address.getHostAddress();
    }

    @Override
    public void validate(URL url) throws MalformedURLException, UnknownHostException {
        // An unresolvable host fails by propagating the lookup's UnknownHostException, not the
        // message built below.
        if (!isIPAddressValid(getInetAddressFromHostAddress(url.getHost()))) {
            throw new UnknownHostException("The provided url endpoint: " + url + " is invalid ");
        }
    }

    @Override
    public boolean check(URL url) {
        // The URI conversion is tried first, so a URL that cannot be a URI fails before any
        // lookup.
        try {
            url.toURI();
            validate(url);
            return true;
        } catch (URISyntaxException | MalformedURLException | UnknownHostException ex) {
            return false;
        }
    }
}

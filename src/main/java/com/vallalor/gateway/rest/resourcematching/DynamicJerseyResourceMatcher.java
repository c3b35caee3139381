package com.vallalor.gateway.rest.resourcematching;

import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;
import com.vallalor.gateway.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decides whether one dynamic resource's proxy serves a request. The header helpers may throw
 * TableauRestException (406 or 415) instead of returning false, which ends the whole search.
 */
public abstract class DynamicJerseyResourceMatcher {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(DynamicJerseyResourceMatcher.class);

    abstract boolean matches(DynamicJerseyResource resource, HttpServletRequest request);

    protected static boolean compareHeaderValues(String requestHeader, String resourceHeader) {
        // This is a case-insensitive substring test, so a header listing several types matches if
        // any part contains the resource type. Both arguments must be non-null.
        return requestHeader.toLowerCase().contains(resourceHeader.toLowerCase());
    }

    /**
     * This function compares servlet header values to known headers versions to find a match
     * if no match found, it throws exception based on incoming header name
     */
    protected static boolean isHeaderVersionSpecified(String servletHeader, String headerName) {
        // A missing header counts as unversioned rather than unacceptable.
        if (Objects.isNull(servletHeader)) {
            return false;
        }
        List<String> servletHeaderList = new ArrayList<>();

        // A header may list several types separated by commas, and each is tested on its own.
        // Entries keep surrounding spaces here; only the latest-version check below trims them.
        if (servletHeader.contains(",")) {
            servletHeaderList.addAll(Arrays.asList(servletHeader.split(",")));
        } else {
            servletHeaderList.add(servletHeader);
        }

        for (String header : servletHeaderList) {
            Matcher headerVersionFormatMatcher = Constants.HEADER_VERSION_FORMAT.matcher(header);

            // group(1) must also be one of the known media types. A header in the right format
            // with an unknown type falls through.
            if (headerVersionFormatMatcher.matches() && Constants.MEDIA_TYPES.contains(headerVersionFormatMatcher.group(1))) {
                return true;
            }
        }

        /*
         * No versioned header found; a header that names the latest version means no version was specified,
         * anything else is rejected below.
         */
        for (String header : servletHeaderList) {
            if (Constants.LATEST_VERSION_HEADERS.contains(header.trim())) {
                return false;
            }
        }

        // Any value that is neither versioned nor latest ends the search: Accept yields 406, any
        // other header name 415.
        throw getUnacceptableOrNotSupportedException(servletHeader, headerName);
    }

    /**
     * This method matches incoming servlet headers against resource headers, using the version
     * specified in the Accept and Content-Type headers.
     */
    protected static boolean matchCommonRESTPutPostHeaders(DynamicJerseyResource resource, HttpServletRequest request) {
        final GrpcProxyService proxy = resource.getServiceProxy();
        // Checked first, so a method mismatch returns false before header parsing can throw.
        if (!proxy.getHttpMethod().equals(request.getMethod())) {
            return false;
        }

        // This cuts at the first ';', so "application/json; charset=utf-8" becomes
        // "application/json". Any Accept entries after that ';' are dropped as well.
        final String servletContentHeader = removeCharsetFromHeaders(request.getContentType());
        final String servletAcceptHeader = removeCharsetFromHeaders(request.getHeader("Accept"));
        S_LOGGER.debug("Request URI:{}, HTTP_METHOD:{}, Accept:{}, Content-Type:{}", proxy.getUrl(), proxy.getHttpMethod(), servletAcceptHeader, servletContentHeader);

        /**
         * Checking if header is specified with version or not, this is used to decide which handler should be
         * used to execute this request. If only one header is versioned, we do the
         * comparison only against same header in config else version comparison should be done against both
         * headers.
         */
        if (isHeaderVersionSpecified(servletAcceptHeader, "Accept") || isHeaderVersionSpecified(servletContentHeader, "Content-Type")) {

            /**
             * If accept header is not specified with version, but content type is, the endpoint
             * must have a consumes type that matches the request header
             */
            if (!isHeaderVersionSpecified(servletAcceptHeader, "Accept") && isHeaderVersionSpecified(servletContentHeader, "Content-Type")) {
                if (proxy.getHttpMethod().equalsIgnoreCase(request.getMethod()) && compareHeaderValues(servletContentHeader, proxy.getProtobufConsumesType())) {
                    return true;
                }
            }

            /**
             * If content type header is not specified with version, but accept is, the endpoint
             * must have a produces type that matches the request header
             */
            if (isHeaderVersionSpecified(servletAcceptHeader, "Accept") && !isHeaderVersionSpecified(servletContentHeader, "Content-Type")) {
                if (proxy.getHttpMethod().equalsIgnoreCase(request.getMethod()) && compareHeaderValues(servletAcceptHeader, proxy.getProtobufProducesType())) {
                    return true;
                }
            }

            /**
             * In this use-case, both headers are specified in (http)request, so we are just comparing both
             * consumes(request) and produces(response) with resource config to find a match
             */
            if (isHeaderVersionSpecified(servletAcceptHeader, "Accept") && isHeaderVersionSpecified(servletContentHeader, "Content-Type")) {
                if (proxy.getHttpMethod().equalsIgnoreCase(request.getMethod()) && compareHeaderValues(servletContentHeader, proxy.getProtobufConsumesType())
                        && compareHeaderValues(servletAcceptHeader, proxy.getProtobufProducesType())) {
                    return true;
                }
            }

        /**
         * at this point neither header is specified with version, so only the latest
         * endpoint can match
         */
        } else {
            // Also reached when both headers are absent, because null counts as unversioned.
            if (proxy.getHttpMethod().equalsIgnoreCase(request.getMethod()) && proxy.isLatest()) {
                return true;
            }
        }

        // A request whose headers match none of the branches above ends here.
        return false;
    }

    /**
     * content-type could have charset bundled with header, this method strip it
     */
    private static String removeCharsetFromHeaders(String header) {
        // Null passes through unchanged, so the version check can treat it as unspecified.
        if (Objects.nonNull(header) && header.contains(";")) {
            return header.substring(0, header.indexOf(";"));
        }
        return header;
    }

    /**
     * This method returns specific exception instance based on header name
     */
    private static TableauRestException getUnacceptableOrNotSupportedException(String servletHeader, String headerName) {
        // Accept maps to 406 Not Acceptable and every other name to 415 Unsupported Media Type.
        // The raw header value goes into the message.
        if (headerName.equals("Accept")) {
            return new TableauRestException(
                    String.format("%s: %s", Response.Status.NOT_ACCEPTABLE.getReasonPhrase(), servletHeader),
                    Response.Status.NOT_ACCEPTABLE.getStatusCode());
        } else {
            return new TableauRestException(
                    String.format("%s: %s", Response.Status.UNSUPPORTED_MEDIA_TYPE.getReasonPhrase(), servletHeader),
                    Response.Status.UNSUPPORTED_MEDIA_TYPE.getStatusCode());
        }
    }
}

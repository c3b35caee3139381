/*
 * Turns request paths into ids, checks ids against a character pattern, and builds paging links
 * from the live servlet request. page reads the request bound to the current thread through
 * Spring's RequestContextHolder, so it works only while a request is being handled; the other
 * methods do plain string work.
 */
package com.vallalor.voltron.location;

import com.google.common.collect.Maps;
import com.google.common.net.UrlEscapers;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ContextUriProvider implements IUriProvider {
    private static final String ID_VALIDATION_REGEX = "[a-zA-Z0-9:_-]{1,255}";

    @Override
    public String getUriFromPath(String path) {
        return path;
    }

    @Override
    public String page(Long page) {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes)RequestContextHolder.currentRequestAttributes();
        HttpServletRequest request = requestAttributes.getRequest();
        // The servlet parameter map is read-only, so it is copied before the page entry is
        // replaced; a null page becomes the text null through String.valueOf.
        Map<String, String[]> queryParams = Maps.newHashMap(request.getParameterMap());
        queryParams.put("page", new String[]{String.valueOf(page)});
        // A multi-valued parameter becomes one encoded pair per value, e.g. a=1&a=2
        // gives "a=1&a=2". Pair order follows the HashMap, not the request.
        Stream<String> paramStream = queryParams.entrySet().stream().flatMap(entry -> Stream.of(entry.getValue())
                .map(value -> UrlEscapers.urlFormParameterEscaper().escape(entry.getKey()) + "=" + UrlEscapers.urlFormParameterEscaper().escape(value)));
        // Uses the request URI without its original query, so /items?q=a b&page=2 with page(3)
        // yields /items?q=a+b&page=3, with the pairs in hash order.
        return request.getRequestURI() + "?" + String.join("&", paramStream.collect(Collectors.toList()));
    }

    @Override
    public String getIdFromPath(String path) {
        // split drops trailing empty strings, so "a/b/" gives "b", and a path with no slash is
        // returned whole.
        String[] parts = path.split("/");
        return parts[parts.length-1];
    }

    @Override
    public IdValidResult isValidId(String id) {
        // matches tests the whole id, so it must be 1 to 255 of these characters and nothing else;
        // "ab/c" fails.
        boolean matches = id.matches(ID_VALIDATION_REGEX);
        IdValidResult.Builder builder =  new IdValidResult.Builder().withIsValid(matches);
        if (!matches) {
            builder.withErrors("Invalid ID specified, must match regex: " + ID_VALIDATION_REGEX);
        }
        return builder.build();
    }
}

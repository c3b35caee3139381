/*
 * Compiles Mustache query templates from named resources, checks that each one uses the required
 * filter tag and no tag outside the allowed set, and caches the compiled result by resource name.
 * Three templates are compiled and validated when the bean is built, so a bad one stops
 * construction. Any other name is compiled on its first getTemplate call.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.github.mustachejava.Code;
import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.codes.ValueCode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class TemplateMustacheResolver {
    public static final String FILTER_PLACEHOLDER = "filter_string";
    public static final String QUERY_PLACEHOLDER = "query_string";
    public static final String TIMESTAMP_PLACEHOLDER = "epoch_millis";
    public static final String USER_ID_PLACEHOLDER = "user_id";
    public static final String ADDITIONAL_SOURCE_PLACEHOLDER = "additional_source";
    public static final String SCRIPT_ID_PLACEHOLDER = "script_id";

    public static final String LIMIT_PLACEHOLDER = "limit";

    /**
     * Cache keyed by resource name; an entry is added only after its template has compiled and
     * passed validation.
     */
    private Map<String, Mustache> mustaches = new HashMap<>();

    public TemplateMustacheResolver() {
        addTemplate("templates/query.json.mustache");
        addTemplate("templates/query-public.json.mustache");
        addTemplate("templates/query-datacatalog.json.mustache");
    }

    private void addTemplate(String resourceName) {
        mustaches.put(resourceName, createTemplate(resourceName));
    }

    /**
     * Returns the cached template, compiling and validating it first if the name is new; a
     * validation failure throws and leaves the cache unchanged.
     */
    public Mustache getTemplate(String resourceName) {
        if (!mustaches.containsKey(resourceName)) {
            addTemplate(resourceName);
        }
        return mustaches.get(resourceName);
    }

    private Mustache createTemplate(String resourceName) {
        // A new factory is made on each call, and the name is resolved by that factory's resource
        // lookup.
        Mustache mustache = new DefaultMustacheFactory().compile(resourceName);
        validate(mustache);
        return mustache;
    }

    private void validate(Mustache mustache) {
        Code[] codes = mustache.getCodes();
        // Collects the names of top-level codes whose class is exactly ValueCode, that is plain
        // variable tags such as {{filter_string}}; a tag used twice appears once in the set.
        Set<String> tags = Arrays.stream(codes)
                .filter(c -> c.getClass().equals(ValueCode.class))
                .map(c -> c.getName())
                .collect(Collectors.toSet());
        if (!tags.contains(FILTER_PLACEHOLDER)) {
            throw new IllegalArgumentException("Query template does not contain a tag named: " + FILTER_PLACEHOLDER);
        }
        // Allowed tags are query, filter, timestamp, user id and script id. Example: tags
        // {filter_string, query_string, limit} leave badTags = [limit], and the template is
        // rejected with that name in the message.
        List<String> badTags = tags.stream()
                .filter(s -> !s.equals(QUERY_PLACEHOLDER) && !s.equals(FILTER_PLACEHOLDER) && !s.equals(TIMESTAMP_PLACEHOLDER) && !s.equals(USER_ID_PLACEHOLDER) && !s.equals(SCRIPT_ID_PLACEHOLDER))
                .collect(Collectors.toList());
        if (badTags.size() > 0) {
            throw new IllegalArgumentException("Query template contains unxepected tag(s): " + String.join(", ", badTags));
        }
    }
}

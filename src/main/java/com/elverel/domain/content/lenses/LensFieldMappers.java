/*
 * Builds one shared lens field mapper that pairs the lens content type with a table translating
 * four lens domain field names into content-exploration field names, such as name to title and
 * updatedAt to modifiedTime.
 */
package com.elverel.domain.content.lenses;

import com.elverel.domain.content.ContentType;
import com.elverel.search.ContentTypeFieldMapper;
import com.elverel.search.FieldMapper;

import java.util.HashMap;
import java.util.Map;

public class LensFieldMappers {

    /**
     * Created once during class initialization and shared by all callers; the map is fully built
     * before the FieldMapper constructor receives it.
     */
    public static final ContentTypeFieldMapper MAPPER = new ContentTypeFieldMapper(
            ContentType.LENS, new FieldMapper(buildLensFieldNamesMap()));

    // Maps lens domain field names to their content-exploration field names
    private static Map<String, String> buildLensFieldNamesMap() {

        // Names outside these four keys have no entry, so a plain get on this map returns null for
        // them.
        Map<String, String> lensDomainToContentExplorationFieldNames = new HashMap<>();
        lensDomainToContentExplorationFieldNames.put("name", "title");
        lensDomainToContentExplorationFieldNames.put("project", "projectId");
        lensDomainToContentExplorationFieldNames.put("updatedAt", "modifiedTime");
        lensDomainToContentExplorationFieldNames.put("createdAt", "createdTime");

        return lensDomainToContentExplorationFieldNames;
    }
}

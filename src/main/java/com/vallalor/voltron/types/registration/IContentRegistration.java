package com.vallalor.voltron.types.registration;

import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.mapping.MappingOption;
import com.vallalor.voltron.types.mapping.MappingResult;

import java.util.Collection;
import java.util.Map;

/**
 * The content types known to the service, and the mapping between field maps and content.
 */
public interface IContentRegistration {
    /**
     * Null when no type has this name.
     */
    ContentType findType(String typeName);

    Collection<ContentType> getTypes();

    /**
     * Maps a field map holding a "type" entry to content of that type, collecting every error.
     */
    MappingResult mapToContent(Map<String, Object> fieldValues, MappingOption... options);

    /**
     * The field map of the content (with its "type"), leaving out the named fields.
     */
    Map<String, Object> getContentData(ISearchableContent content, String... excludedFields);

    Collection<ContentField> getAllVisibilityRestrictedFields();
}

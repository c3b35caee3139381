/*
 * Declares the database content type with base content getters and a LUID but without the owner
 * fields; it adds a name, connection type and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable database content.
 */
@ContentTypeDefinition(name = "database")
public interface ISearchableDatabase extends ISearchableContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    /**
     * Connection type is not marked for global search.
     */
    String getConnectionType();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

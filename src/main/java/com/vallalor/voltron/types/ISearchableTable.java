/*
 * Declares the table content type with base content getters and a LUID, no owner fields, plus a
 * name, database name, schema name and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable table content.
 */
@ContentTypeDefinition(name = "table")
public interface ISearchableTable extends ISearchableContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    /**
     * Database and schema are plain names, not globally searched.
     */
    String getDatabaseName();

    String getSchemaName();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

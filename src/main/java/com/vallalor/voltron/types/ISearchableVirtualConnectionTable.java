/*
 * Declares the virtualconnectiontable content type with base content getters and a LUID, no owner
 * fields, plus a name, tags and its connection's LUID.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable virtualconnectiontable content.
 */
@ContentTypeDefinition(name = "virtualconnectiontable")
public interface ISearchableVirtualConnectionTable extends ISearchableContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    /**
     * Links the table to its virtual connection by LUID string.
     */
    String getVirtualConnectionLuid();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

/*
 * Declares the lens content type with base, owner and LUID getters, parent project, datasource id,
 * repository URL, container name and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable lens content.
 */
@ContentTypeDefinition(name = "lens")
public interface ISearchableLens extends ISearchableContent, IOwnedContent, IUseTableauIdentifiers {
    /**
     * No name getter is declared, so the text searched globally is the base title and description
     * plus the tags.
     */
    Long getParentProjectId();

    String getParentProjectName();

    Long getDatasourceId();

    String getRepositoryURL();

    String getContainerName();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

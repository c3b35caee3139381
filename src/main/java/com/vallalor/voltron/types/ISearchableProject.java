/*
 * Declares the project content type: base content getters, owner fields and a LUID, plus a name, a
 * parent project id and name, and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable project content.
 */
@ContentTypeDefinition(name = "project")
public interface ISearchableProject extends ISearchableContent, IOwnedContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    /**
     * Points to another project, so projects can nest.
     */
    Long getParentProjectId();

    String getParentProjectName();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

/*
 * Declares the view content type: base content getters, owner fields and a LUID, plus a name,
 * parent project, its workbook's id and name, and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable view content.
 */
@ContentTypeDefinition(name = "view")
public interface ISearchableView extends ISearchableContent, IOwnedContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    Long getParentProjectId();

    String getParentProjectName();

    /**
     * The workbook is given by both numeric id and name.
     */
    Long getWorkbookId();

    String getWorkbookName();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

/*
 * Declares the unifieddatasource content type: base, owner and LUID getters, plus a name, parent
 * project, datasource LUID and id, publish flag, connection type and tags.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

import java.util.List;

/**
 * Searchable unifieddatasource content.
 */
@ContentTypeDefinition(name = "unifieddatasource")
public interface ISearchableUnifiedDatasource extends ISearchableContent, IOwnedContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    Long getParentProjectId();

    String getParentProjectName();

    String getDatasourceLuid();

    Long getDatasourceId();

    /**
     * Boxed Boolean, so the flag may be null as well as true or false.
     */
    Boolean getDatasourceIsPublished();

    String getConnectionType();

    @ContentFieldDefinition(globalSearch = true)
    List<String> getTags();
}

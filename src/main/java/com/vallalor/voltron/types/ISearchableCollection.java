/*
 * Declares the collection content type: the base content getters, owner fields and a LUID, plus a
 * name, a visibility and an item count.
 */
package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;
import com.vallalor.voltron.types.fieldsets.IOwnedContent;
import com.vallalor.voltron.types.fieldsets.IUseTableauIdentifiers;

/**
 * Searchable collection content.
 */
@ContentTypeDefinition(name = "collection")
public interface ISearchableCollection extends ISearchableContent, IOwnedContent, IUseTableauIdentifiers {
    @ContentFieldDefinition(globalSearch = true)
    String getName();

    /**
     * Visibility and item count carry no field annotation, unlike the globally searched name.
     */
    String getVisibility();

    Long getItemCount();
}

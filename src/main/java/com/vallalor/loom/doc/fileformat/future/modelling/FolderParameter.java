/*
 * Groups folder entries under a folder name; Jackson reads the entries from the hyphenated
 * folder-items key, not the camel-case field name, and ModellingOutput keeps these folders in its
 * folders list.
 */
package com.vallalor.loom.doc.fileformat.future.modelling;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

public class FolderParameter {

    @JsonProperty("name")
    private StringParameter name;

    @JsonProperty("folder-items")
    private List<FolderItem> folderItems;

    public StringParameter getName() {
        return name;
    }

    public void setName(StringParameter name) {
        this.name = name;
    }

    public List<FolderItem> getFolderItems() {
        return folderItems;
    }

    public void setFolderItems(List<FolderItem> folderItems) {
        this.folderItems = folderItems;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof FolderParameter) {
            final FolderParameter folderParameter = (FolderParameter)object;
            // The items list is compared element by element and in order with FolderItem.equals,
            // and a null list equals only another null list.
            return Objects.equals(name, folderParameter.name) &&
                   Objects.equals(folderItems, folderParameter.folderItems);
        } else {
            return false;
        }
    }
}

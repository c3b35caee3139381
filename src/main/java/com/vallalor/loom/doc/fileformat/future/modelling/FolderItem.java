/*
 * Names one entry inside a folder together with its type, both string parameters mapped by Jackson
 * from the name and type keys; FolderParameter holds a list of these.
 */
package com.vallalor.loom.doc.fileformat.future.modelling;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

public class FolderItem {

    @JsonProperty("name")
    private StringParameter name;

    @JsonProperty("type")
    private StringParameter type;

    public StringParameter getName() {
        return name;
    }

    public void setName(StringParameter name) {
        this.name = name;
    }

    public StringParameter getType() {
        return type;
    }

    public void setType(StringParameter type) {
        this.type = type;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof FolderItem) {
            final FolderItem folderItem = (FolderItem)object;
            // Equality needs both name and type to match, so an entry named x of one type differs
            // from an entry x of another type.
            return Objects.equals(name, folderItem.name) &&
                   Objects.equals(type, folderItem.type);
        } else {
            return false;
        }
    }
}

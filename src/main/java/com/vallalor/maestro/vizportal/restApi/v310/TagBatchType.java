/*
 * Pairs a list of tags with a list of content items, written as a tags element followed by a
 * contents element. Both are marked required, but the setters take null, and a null one is simply
 * missing from the output.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagBatchType", propOrder = {
    "tags",
    "contents"
})
public class TagBatchType {

    @XmlElement(required = true)
    protected TagListType tags;
    @XmlElement(required = true)
    protected ContentListType contents;

    public TagListType getTags() {
        return tags;
    }

    public void setTags(TagListType value) {
        this.tags = value;
    }

    public ContentListType getContents() {
        return contents;
    }

    public void setContents(ContentListType value) {
        this.contents = value;
    }

}

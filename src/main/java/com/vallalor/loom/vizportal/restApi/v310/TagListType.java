/*
 * Wraps the repeated tag elements of a tags section.
 */
package com.vallalor.loom.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagListType", propOrder = {
    "tag"
})
public class TagListType {

    protected List<TagType> tag;

    // Creates an empty list on first call, so an untagged item gives an empty list, never null.
    public List<TagType> getTag() {
        if (tag == null) {
            tag = new ArrayList<TagType>();
        }
        return this.tag;
    }

}

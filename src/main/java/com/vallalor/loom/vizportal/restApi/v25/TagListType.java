package com.vallalor.loom.vizportal.restApi.v25;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The tags of a datasource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tagListType", propOrder = {"tag"})
public class TagListType {

    protected List<TagType> tag;

    /**
     * The live list, created empty on first use.
     */
    public List<TagType> getTag() {
        if (tag == null) {
            tag = new ArrayList<>();
        }
        return this.tag;
    }
}

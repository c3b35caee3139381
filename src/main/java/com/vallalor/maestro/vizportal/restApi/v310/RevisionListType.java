/*
 * Holds a sequence of revision entries for XML binding. getRevision creates the backing ArrayList
 * on first use and returns that live list, so callers change it in place instead of replacing it.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "revisionListType", propOrder = {
    "revision"
})
public class RevisionListType {

    protected List<RevisionType> revision;

    public List<RevisionType> getRevision() {
        if (revision == null) {
            revision = new ArrayList<RevisionType>();
        }
        return this.revision;
    }

}

/*
 * Wraps the site elements of a response in a list.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The sites of a response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "siteListType", propOrder = {"site"})
public class SiteListType {
    protected List<SiteType> site;

    // Created empty on first call, so callers never see null and may add to the returned list.
    public List<SiteType> getSite() {
        if (site == null) {
            site = new ArrayList<>();
        }
        return site;
    }
}

/*
 * Binds a table element into its view, its panes, the text of its rows and cols, and the column
 * names listed under pages.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class TableXmlElement {
    @XmlElement(name = "view")
    private ViewXmlElement viewXmlElement;

    @XmlElementWrapper(name = "panes")
    @XmlElement(name = "pane")
    private List<PaneXmlElement> paneXmlElements = new ArrayList<>();

    /**
     * The rows and cols contents are kept as raw text and are not parsed further.
     */
    @XmlElement(name = "rows")
    private String rowsXmlElement;

    @XmlElement(name = "cols")
    private String colsXmlElement;

    /**
     * Each column element inside the pages wrapper adds one string.
     */
    @XmlElementWrapper(name = "pages")
    @XmlElement(name = "column")
    private List<String> pagesXmlElements = new ArrayList<>();
}

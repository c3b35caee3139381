/*
 * Binds the XML names of styled elements to constants through JAXB. Each constant's annotation
 * text is repeated in its constructor argument, and value() and fromValue read that stored copy.
 * fromValue throws for any text that is not listed exactly.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB registers this enum under the simple-type name StyleElement-ST, with a String base type.
 */
@XmlType(name = "StyleElement-ST")
@XmlEnum
public enum StyleElementST {

    @XmlEnumValue("axis")
    AXIS("axis"),
    /**
     * cell, map and title also appear in StyleAttributeST, but the two enums are separate types.
     * This fromValue searches only its own constants, so "cell" yields StyleElementST.CELL here.
     */
    @XmlEnumValue("cell")
    CELL("cell"),
    @XmlEnumValue("datalabel")
    DATALABEL("datalabel"),
    @XmlEnumValue("dropspot")
    DROPSPOT("dropspot"),
    @XmlEnumValue("header")
    HEADER("header"),
    @XmlEnumValue("field-labels")
    FIELD_LABELS("field-labels"),
    @XmlEnumValue("field-labels-decoration")
    FIELD_LABELS_DECORATION("field-labels-decoration"),
    @XmlEnumValue("field-labels-spanner")
    FIELD_LABELS_SPANNER("field-labels-spanner"),
    @XmlEnumValue("label")
    LABEL("label"),
    @XmlEnumValue("mark")
    MARK("mark"),
    @XmlEnumValue("page-card-body")
    PAGE_CARD_BODY("page-card-body"),
    @XmlEnumValue("pane")
    PANE("pane"),
    @XmlEnumValue("table")
    TABLE("table"),
    @XmlEnumValue("worksheet")
    WORKSHEET("worksheet"),
    @XmlEnumValue("caption")
    CAPTION("caption"),
    @XmlEnumValue("dropline")
    DROPLINE("dropline"),
    @XmlEnumValue("refline")
    REFLINE("refline"),
    @XmlEnumValue("refband")
    REFBAND("refband"),
    @XmlEnumValue("refboxplot")
    REFBOXPLOT("refboxplot"),
    @XmlEnumValue("gridline")
    GRIDLINE("gridline"),
    @XmlEnumValue("zeroline")
    ZEROLINE("zeroline"),
    @XmlEnumValue("trendline")
    TRENDLINE("trendline"),
    @XmlEnumValue("table-div")
    TABLE_DIV("table-div"),
    @XmlEnumValue("header-div")
    HEADER_DIV("header-div"),
    @XmlEnumValue("mapped-image")
    MAPPED_IMAGE("mapped-image"),
    @XmlEnumValue("action")
    ACTION("action"),
    @XmlEnumValue("title")
    TITLE("title"),
    @XmlEnumValue("legend")
    LEGEND("legend"),
    @XmlEnumValue("legend-title")
    LEGEND_TITLE("legend-title"),
    @XmlEnumValue("legend-title-text")
    LEGEND_TITLE_TEXT("legend-title-text"),
    @XmlEnumValue("axis-title")
    AXIS_TITLE("axis-title"),
    @XmlEnumValue("annotation")
    ANNOTATION("annotation"),
    @XmlEnumValue("dash-title")
    DASH_TITLE("dash-title"),
    @XmlEnumValue("dash-subtitle")
    DASH_SUBTITLE("dash-subtitle"),
    @XmlEnumValue("dash-text")
    DASH_TEXT("dash-text"),
    @XmlEnumValue("dash-zone")
    DASH_ZONE("dash-zone"),
    @XmlEnumValue("dash-container")
    DASH_CONTAINER("dash-container"),
    @XmlEnumValue("scrollbar")
    SCROLLBAR("scrollbar"),
    @XmlEnumValue("map-layer")
    MAP_LAYER("map-layer"),
    @XmlEnumValue("map")
    MAP("map"),
    @XmlEnumValue("map-data-layer")
    MAP_DATA_LAYER("map-data-layer"),
    @XmlEnumValue("quick-filter")
    QUICK_FILTER("quick-filter"),
    @XmlEnumValue("quick-filter-title")
    QUICK_FILTER_TITLE("quick-filter-title"),
    @XmlEnumValue("parameter-ctrl")
    PARAMETER_CTRL("parameter-ctrl"),
    @XmlEnumValue("parameter-ctrl-title")
    PARAMETER_CTRL_TITLE("parameter-ctrl-title"),
    @XmlEnumValue("page-card-title")
    PAGE_CARD_TITLE("page-card-title"),
    @XmlEnumValue("story-title")
    STORY_TITLE("story-title"),
    @XmlEnumValue("story-description")
    STORY_DESCRIPTION("story-description"),
    @XmlEnumValue("story-point-caption")
    STORY_POINT_CAPTION("story-point-caption"),
    @XmlEnumValue("tooltip")
    TOOLTIP("tooltip"),
    /**
     * all is an ordinary constant with no special handling. fromValue("all") returns ALL like any
     * other match, and "ALL" in upper case throws.
     */
    @XmlEnumValue("all")
    ALL("all");
    private final String value;

    StyleElementST(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose stored text equals
     * v exactly, including case.
     */
    public static StyleElementST fromValue(String v) {
        for (StyleElementST c: StyleElementST.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for unlisted text or null. The message is v itself, or null when v is null.
        throw new IllegalArgumentException(v);
    }

}

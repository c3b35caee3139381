/*
 * Maps each style-attribute keyword of the XML format to a Java constant, so that JAXB can turn
 * attribute text into StyleAttributeST and back. JAXB reads the @XmlEnumValue text of each
 * constant. The same text is also passed to the constructor and stored in value, which value()
 * returns and fromValue searches. The two copies must stay identical, or JAXB output and
 * value()/fromValue will disagree about the same constant.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StyleAttribute-ST")
@XmlEnum
public enum StyleAttributeST {

    /**
     * Each entry pairs an annotation with a constructor argument holding the same text. If only
     * the annotation were changed to alt-text, JAXB would read alt-text, but fromValue("alt-text")
     * would throw.
     */
    @XmlEnumValue("alternate-text")
    ALTERNATE_TEXT("alternate-text"),
    @XmlEnumValue("alt-mark-color")
    ALT_MARK_COLOR("alt-mark-color"),
    @XmlEnumValue("aspect")
    ASPECT("aspect"),
    @XmlEnumValue("auto-subtitle")
    AUTO_SUBTITLE("auto-subtitle"),
    @XmlEnumValue("background-color")
    BACKGROUND_COLOR("background-color"),
    @XmlEnumValue("background-transparency")
    BACKGROUND_TRANSPARENCY("background-transparency"),
    @XmlEnumValue("band-size")
    BAND_SIZE("band-size"),
    @XmlEnumValue("band-color")
    BAND_COLOR("band-color"),
    @XmlEnumValue("band-level")
    BAND_LEVEL("band-level"),
    @XmlEnumValue("body-type")
    BODY_TYPE("body-type"),
    @XmlEnumValue("border-color")
    BORDER_COLOR("border-color"),
    /**
     * The per-side border entries are separate keys. fromValue("border-color-top") returns
     * BORDER_COLOR_TOP, never BORDER_COLOR, because equals compares whole strings and does no
     * prefix matching.
     */
    @XmlEnumValue("border-color-top")
    BORDER_COLOR_TOP("border-color-top"),
    @XmlEnumValue("border-color-right")
    BORDER_COLOR_RIGHT("border-color-right"),
    @XmlEnumValue("border-color-bottom")
    BORDER_COLOR_BOTTOM("border-color-bottom"),
    @XmlEnumValue("border-color-left")
    BORDER_COLOR_LEFT("border-color-left"),
    @XmlEnumValue("border-style")
    BORDER_STYLE("border-style"),
    @XmlEnumValue("border-style-top")
    BORDER_STYLE_TOP("border-style-top"),
    @XmlEnumValue("border-style-right")
    BORDER_STYLE_RIGHT("border-style-right"),
    @XmlEnumValue("border-style-bottom")
    BORDER_STYLE_BOTTOM("border-style-bottom"),
    @XmlEnumValue("border-style-left")
    BORDER_STYLE_LEFT("border-style-left"),
    @XmlEnumValue("border-width")
    BORDER_WIDTH("border-width"),
    @XmlEnumValue("border-width-top")
    BORDER_WIDTH_TOP("border-width-top"),
    @XmlEnumValue("border-width-right")
    BORDER_WIDTH_RIGHT("border-width-right"),
    @XmlEnumValue("border-width-bottom")
    BORDER_WIDTH_BOTTOM("border-width-bottom"),
    @XmlEnumValue("border-width-left")
    BORDER_WIDTH_LEFT("border-width-left"),
    @XmlEnumValue("break-on-special")
    BREAK_ON_SPECIAL("break-on-special"),
    @XmlEnumValue("cell")
    CELL("cell"),
    /**
     * cell-q never resolves to CELL_QMARK, or the reverse, even though one text is a prefix of the
     * other, because the match is exact.
     */
    @XmlEnumValue("cell-w")
    CELL_W("cell-w"),
    @XmlEnumValue("cell-h")
    CELL_H("cell-h"),
    @XmlEnumValue("cell-q")
    CELL_Q("cell-q"),
    @XmlEnumValue("cell-qmark")
    CELL_QMARK("cell-qmark"),
    @XmlEnumValue("color")
    COLOR("color"),
    @XmlEnumValue("color-mode")
    COLOR_MODE("color-mode"),
    @XmlEnumValue("col-levels")
    COL_LEVELS("col-levels"),
    @XmlEnumValue("col-vert-levels")
    COL_VERT_LEVELS("col-vert-levels"),
    @XmlEnumValue("col-horiz-height")
    COL_HORIZ_HEIGHT("col-horiz-height"),
    @XmlEnumValue("col-vert-height")
    COL_VERT_HEIGHT("col-vert-height"),
    @XmlEnumValue("col-height")
    COL_HEIGHT("col-height"),
    @XmlEnumValue("col-width")
    COL_WIDTH("col-width"),
    @XmlEnumValue("content")
    CONTENT("content"),
    @XmlEnumValue("display-field-labels")
    DISPLAY_FIELD_LABELS("display-field-labels"),
    @XmlEnumValue("display")
    DISPLAY("display"),
    @XmlEnumValue("display-alternate-text")
    DISPLAY_ALTERNATE_TEXT("display-alternate-text"),
    @XmlEnumValue("div-level")
    DIV_LEVEL("div-level"),
    @XmlEnumValue("enabled")
    ENABLED("enabled"),
    @XmlEnumValue("fill-above")
    FILL_ABOVE("fill-above"),
    @XmlEnumValue("fill-below")
    FILL_BELOW("fill-below"),
    @XmlEnumValue("fill-color")
    FILL_COLOR("fill-color"),
    @XmlEnumValue("fog-bg-color")
    FOG_BG_COLOR("fog-bg-color"),
    /**
     * The two fog desaturation keys share a long prefix, and only the full string selects one, so
     * fromValue("fog-desaturation-with") throws.
     */
    @XmlEnumValue("fog-desaturation-without-selection")
    FOG_DESATURATION_WITHOUT_SELECTION("fog-desaturation-without-selection"),
    @XmlEnumValue("fog-desaturation-with-selection")
    FOG_DESATURATION_WITH_SELECTION("fog-desaturation-with-selection"),
    @XmlEnumValue("font")
    FONT("font"),
    @XmlEnumValue("font-family")
    FONT_FAMILY("font-family"),
    @XmlEnumValue("font-size")
    FONT_SIZE("font-size"),
    @XmlEnumValue("font-style")
    FONT_STYLE("font-style"),
    @XmlEnumValue("font-weight")
    FONT_WEIGHT("font-weight"),
    @XmlEnumValue("geo-area-type")
    GEO_AREA_TYPE("geo-area-type"),
    /**
     * halign is written without a hyphen, while text-align and vertical-align use hyphens, so
     * fromValue("h-align") throws. Callers must pass the exact annotated spelling.
     */
    @XmlEnumValue("halign")
    HALIGN("halign"),
    @XmlEnumValue("halo-color")
    HALO_COLOR("halo-color"),
    @XmlEnumValue("halo-color-selected")
    HALO_COLOR_SELECTED("halo-color-selected"),
    @XmlEnumValue("has-label")
    HAS_LABEL("has-label"),
    @XmlEnumValue("has-fill")
    HAS_FILL("has-fill"),
    @XmlEnumValue("has-stroke")
    HAS_STROKE("has-stroke"),
    @XmlEnumValue("has-halo")
    HAS_HALO("has-halo"),
    @XmlEnumValue("height")
    HEIGHT("height"),
    @XmlEnumValue("height-header")
    HEIGHT_HEADER("height-header"),
    @XmlEnumValue("highlight-legend")
    HIGHLIGHT_LEGEND("highlight-legend"),
    @XmlEnumValue("hnaxis")
    HNAXIS("hnaxis"),
    @XmlEnumValue("hnlabel")
    HNLABEL("hnlabel"),
    @XmlEnumValue("in-tooltip")
    IN_TOOLTIP("in-tooltip"),
    @XmlEnumValue("line-end")
    LINE_END("line-end"),
    @XmlEnumValue("line-end-size")
    LINE_END_SIZE("line-end-size"),
    @XmlEnumValue("line-pattern")
    LINE_PATTERN("line-pattern"),
    @XmlEnumValue("map")
    MAP("map"),
    @XmlEnumValue("map-style")
    MAP_STYLE("map-style"),
    @XmlEnumValue("margin")
    MARGIN("margin"),
    @XmlEnumValue("margin-top")
    MARGIN_TOP("margin-top"),
    @XmlEnumValue("margin-right")
    MARGIN_RIGHT("margin-right"),
    @XmlEnumValue("margin-bottom")
    MARGIN_BOTTOM("margin-bottom"),
    @XmlEnumValue("margin-left")
    MARGIN_LEFT("margin-left"),
    @XmlEnumValue("mark-color")
    MARK_COLOR("mark-color"),
    @XmlEnumValue("mark-transparency")
    MARK_TRANSPARENCY("mark-transparency"),
    @XmlEnumValue("mark-markers-mode")
    MARK_MARKERS_MODE("mark-markers-mode"),
    @XmlEnumValue("mark-labels-show")
    MARK_LABELS_SHOW("mark-labels-show"),
    @XmlEnumValue("mark-labels-mode")
    MARK_LABELS_MODE("mark-labels-mode"),
    @XmlEnumValue("mark-labels-cull")
    MARK_LABELS_CULL("mark-labels-cull"),
    @XmlEnumValue("mark-labels-line-first")
    MARK_LABELS_LINE_FIRST("mark-labels-line-first"),
    @XmlEnumValue("mark-labels-line-last")
    MARK_LABELS_LINE_LAST("mark-labels-line-last"),
    @XmlEnumValue("mark-labels-range-min")
    MARK_LABELS_RANGE_MIN("mark-labels-range-min"),
    @XmlEnumValue("mark-labels-range-max")
    MARK_LABELS_RANGE_MAX("mark-labels-range-max"),
    @XmlEnumValue("mark-labels-range-scope")
    MARK_LABELS_RANGE_SCOPE("mark-labels-range-scope"),
    @XmlEnumValue("mark-labels-range-field")
    MARK_LABELS_RANGE_FIELD("mark-labels-range-field"),
    /**
     * maxheight and maxwidth have no hyphen, while max-font-size and max-stroke-width do, so
     * fromValue("max-height") throws. The min entries below split the same way.
     */
    @XmlEnumValue("maxheight")
    MAXHEIGHT("maxheight"),
    @XmlEnumValue("max-font-size")
    MAX_FONT_SIZE("max-font-size"),
    @XmlEnumValue("max-stroke-width")
    MAX_STROKE_WIDTH("max-stroke-width"),
    @XmlEnumValue("maxwidth")
    MAXWIDTH("maxwidth"),
    @XmlEnumValue("middle-stroke-width")
    MIDDLE_STROKE_WIDTH("middle-stroke-width"),
    @XmlEnumValue("minheight")
    MINHEIGHT("minheight"),
    @XmlEnumValue("min-font-size")
    MIN_FONT_SIZE("min-font-size"),
    @XmlEnumValue("min-stroke-width")
    MIN_STROKE_WIDTH("min-stroke-width"),
    @XmlEnumValue("minwidth")
    MINWIDTH("minwidth"),
    /**
     * NONHIGHLIGHT_COLOR sits between minwidth and min-length, so the list is not alphabetical.
     * values() and ordinal() follow this written order, and inserting a constant shifts the
     * ordinal of every later one.
     */
    @XmlEnumValue("nonhighlight-color")
    NONHIGHLIGHT_COLOR("nonhighlight-color"),
    @XmlEnumValue("min-length")
    MIN_LENGTH("min-length"),
    @XmlEnumValue("min-map-size")
    MIN_MAP_SIZE("min-map-size"),
    @XmlEnumValue("min-size")
    MIN_SIZE("min-size"),
    @XmlEnumValue("omit-on-special")
    OMIT_ON_SPECIAL("omit-on-special"),
    @XmlEnumValue("orientation")
    ORIENTATION("orientation"),
    @XmlEnumValue("padding")
    PADDING("padding"),
    @XmlEnumValue("padding-top")
    PADDING_TOP("padding-top"),
    @XmlEnumValue("padding-right")
    PADDING_RIGHT("padding-right"),
    @XmlEnumValue("padding-bottom")
    PADDING_BOTTOM("padding-bottom"),
    @XmlEnumValue("padding-left")
    PADDING_LEFT("padding-left"),
    @XmlEnumValue("palette")
    PALETTE("palette"),
    @XmlEnumValue("render-fold-reversed")
    RENDER_FOLD_REVERSED("render-fold-reversed"),
    @XmlEnumValue("reverse-palette")
    REVERSE_PALETTE("reverse-palette"),
    @XmlEnumValue("rounding")
    ROUNDING("rounding"),
    @XmlEnumValue("row-horiz-levels")
    ROW_HORIZ_LEVELS("row-horiz-levels"),
    @XmlEnumValue("row-horiz-width")
    ROW_HORIZ_WIDTH("row-horiz-width"),
    @XmlEnumValue("row-levels")
    ROW_LEVELS("row-levels"),
    @XmlEnumValue("row-vert-width")
    ROW_VERT_WIDTH("row-vert-width"),
    @XmlEnumValue("separator")
    SEPARATOR("separator"),
    @XmlEnumValue("shape")
    SHAPE("shape"),
    @XmlEnumValue("show-labels")
    SHOW_LABELS("show-labels"),
    @XmlEnumValue("show-null-value-warning")
    SHOW_NULL_VALUE_WARNING("show-null-value-warning"),
    @XmlEnumValue("size")
    SIZE("size"),
    @XmlEnumValue("size-bar")
    SIZE_BAR("size-bar"),
    @XmlEnumValue("smart-auto-align")
    SMART_AUTO_ALIGN("smart-auto-align"),
    @XmlEnumValue("space")
    SPACE("space"),
    @XmlEnumValue("stroke-color")
    STROKE_COLOR("stroke-color"),
    @XmlEnumValue("stroke-size")
    STROKE_SIZE("stroke-size"),
    @XmlEnumValue("subtitle")
    SUBTITLE("subtitle"),
    @XmlEnumValue("text-align")
    TEXT_ALIGN("text-align"),
    /**
     * text-align and text-align-default are distinct keys. fromValue("text-align") returns
     * TEXT_ALIGN because the match is exact, not because TEXT_ALIGN is listed first.
     */
    @XmlEnumValue("text-align-default")
    TEXT_ALIGN_DEFAULT("text-align-default"),
    @XmlEnumValue("text-decoration")
    TEXT_DECORATION("text-decoration"),
    @XmlEnumValue("text-indent")
    TEXT_INDENT("text-indent"),
    @XmlEnumValue("text-orientation")
    TEXT_ORIENTATION("text-orientation"),
    @XmlEnumValue("text-format")
    TEXT_FORMAT("text-format"),
    @XmlEnumValue("tick-color")
    TICK_COLOR("tick-color"),
    @XmlEnumValue("tick-length")
    TICK_LENGTH("tick-length"),
    @XmlEnumValue("tick-spacing")
    TICK_SPACING("tick-spacing"),
    @XmlEnumValue("total-label")
    TOTAL_LABEL("total-label"),
    @XmlEnumValue("title")
    TITLE("title"),
    @XmlEnumValue("washout")
    WASHOUT("washout"),
    @XmlEnumValue("width")
    WIDTH("width"),
    @XmlEnumValue("width-header")
    WIDTH_HEADER("width-header"),
    @XmlEnumValue("wrap")
    WRAP("wrap"),
    @XmlEnumValue("valign")
    VALIGN("valign"),
    @XmlEnumValue("vertical-align")
    VERTICAL_ALIGN("vertical-align"),
    @XmlEnumValue("vertical-align-default")
    VERTICAL_ALIGN_DEFAULT("vertical-align-default"),
    @XmlEnumValue("vnaxis")
    VNAXIS("vnaxis"),
    @XmlEnumValue("vnlabel")
    VNLABEL("vnlabel"),
    @XmlEnumValue("zoom")
    ZOOM("zoom"),
    @XmlEnumValue("whisker-stroke-size")
    WHISKER_STROKE_SIZE("whisker-stroke-size"),
    @XmlEnumValue("whisker-stroke-color")
    WHISKER_STROKE_COLOR("whisker-stroke-color"),
    @XmlEnumValue("whisker-end")
    WHISKER_END("whisker-end"),
    @XmlEnumValue("boxplot-style")
    BOXPLOT_STYLE("boxplot-style"),
    /**
     * OPACITY comes last, so fromValue compares against every other constant before reaching it.
     * The cost of a lookup grows with the constant's position in the list.
     */
    @XmlEnumValue("opacity")
    OPACITY("opacity");
    /**
     * Holds the XML text, which is fixed at construction. name() gives BORDER_COLOR_TOP while
     * value holds border-color-top, so use value() wherever the XML spelling is expected.
     */
    private final String value;

    StyleAttributeST(String v) {
        value = v;
    }

    /**
     * Returns the XML text, for example "font-size" for FONT_SIZE, so fromValue(FONT_SIZE.value())
     * returns FONT_SIZE.
     */
    public String value() {
        return value;
    }

    /**
     * Resolves XML text by a linear scan in declaration order and returns the first exact,
     * case-sensitive match. "Font-Size" and " font-size" both fall through to the exception.
     */
    public static StyleAttributeST fromValue(String v) {
        for (StyleAttributeST c: StyleAttributeST.values()) {
            // equals is called on the stored value, not on v, so a null argument causes no
            // NullPointerException here. Null simply matches nothing and reaches the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text is reported with that text as the message, and null gives a null message.
        // No fallback constant is returned.
        throw new IllegalArgumentException(v);
    }

}

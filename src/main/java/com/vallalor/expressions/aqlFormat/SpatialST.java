package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Spatial-ST.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="Spatial-ST"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="POINT"/&gt;
 *     &lt;enumeration value="LINESTRING"/&gt;
 *     &lt;enumeration value="POLYGON"/&gt;
 *     &lt;enumeration value="MULTIPOINT"/&gt;
 *     &lt;enumeration value="MULTILINESTRING"/&gt;
 *     &lt;enumeration value="MULTIPOLYGON"/&gt;
 *     &lt;enumeration value="MIXED"/&gt;
 *     &lt;enumeration value="UNKNOWN"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "Spatial-ST")
@XmlEnum
public enum SpatialST {

	/**
	 * There is no XmlEnumValue, so each constant's name is its XML text; renaming a constant
	 * changes the XML.
	 */
	POINT,
	LINESTRING,
	POLYGON,
	MULTIPOINT,
	MULTILINESTRING,
	MULTIPOLYGON,
	MIXED,
	UNKNOWN;

	public String value() {
		return name();
	}

	/**
	 * valueOf is case-sensitive. Unknown text throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static SpatialST fromValue(String v) {
		return valueOf(v);
	}

}

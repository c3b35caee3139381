package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Special-ST.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="Special-ST"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="%null%"/&gt;
 *     &lt;enumeration value="%all%"/&gt;
 *     &lt;enumeration value="%wildcard%"/&gt;
 *     &lt;enumeration value="%skipped%"/&gt;
 *     &lt;enumeration value="%no-access%"/&gt;
 *     &lt;enumeration value="%ragged%"/&gt;
 *     &lt;enumeration value="%error%"/&gt;
 *     &lt;enumeration value="%many-values%"/&gt;
 *     &lt;enumeration value="%missing%"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "Special-ST")
@XmlEnum
public enum SpecialST {

	/**
	 * NULL is the marker text "%null%", not Java null. The percent signs are part of every value.
	 */
	@XmlEnumValue("%null%")
	NULL("%null%"),
	@XmlEnumValue("%all%")
	ALL("%all%"),
	@XmlEnumValue("%wildcard%")
	WILDCARD("%wildcard%"),
	@XmlEnumValue("%skipped%")
	SKIPPED("%skipped%"),
	@XmlEnumValue("%no-access%")
	NO_ACCESS("%no-access%"),
	@XmlEnumValue("%ragged%")
	RAGGED("%ragged%"),
	@XmlEnumValue("%error%")
	ERROR("%error%"),
	@XmlEnumValue("%many-values%")
	MANY_VALUES("%many-values%"),
	@XmlEnumValue("%missing%")
	MISSING("%missing%");
	private final String value;

	SpecialST(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match including the percent signs, so "null" without them is rejected. Unknown or null
	 * input throws IllegalArgumentException.
	 */
	public static SpecialST fromValue(String v) {
		for (SpecialST c: SpecialST.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

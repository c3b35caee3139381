package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SortUnitsEnum.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="SortUnitsEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="percent"/&gt;
 *     &lt;enumeration value="records"/&gt;
 *     &lt;enumeration value="sample-percent"/&gt;
 *     &lt;enumeration value="sample-records"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "SortUnitsEnum")
@XmlEnum
public enum SortUnitsEnum {

	/**
	 * XML values use hyphens where the constant names use underscores. valueOf("sample-percent")
	 * would therefore fail.
	 */
	@XmlEnumValue("percent")
	PERCENT("percent"),
	@XmlEnumValue("records")
	RECORDS("records"),
	@XmlEnumValue("sample-percent")
	SAMPLE_PERCENT("sample-percent"),
	@XmlEnumValue("sample-records")
	SAMPLE_RECORDS("sample-records");
	private final String value;

	SortUnitsEnum(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the XML text, not name(). Unknown or null input throws IllegalArgumentException.
	 */
	public static SortUnitsEnum fromValue(String v) {
		for (SortUnitsEnum c: SortUnitsEnum.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

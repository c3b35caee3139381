package com.vallalor.expressions.aqlFormat;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ShapeTypeEnum.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ShapeTypeEnum"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="constant"/&gt;
 *     &lt;enumeration value="scalar"/&gt;
 *     &lt;enumeration value="aggregate"/&gt;
 *     &lt;enumeration value="tablecalc"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "ShapeTypeEnum")
@XmlEnum
public enum ShapeTypeEnum {

	/**
	 * The XML text is lowercase while the constants are uppercase, so parsing goes through
	 * fromValue rather than valueOf.
	 */
	@XmlEnumValue("constant")
	CONSTANT("constant"),
	@XmlEnumValue("scalar")
	SCALAR("scalar"),
	@XmlEnumValue("aggregate")
	AGGREGATE("aggregate"),
	@XmlEnumValue("tablecalc")
	TABLECALC("tablecalc");
	private final String value;

	ShapeTypeEnum(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML text. Unknown input throws IllegalArgumentException,
	 * and so does null, whose message is "null".
	 */
	public static ShapeTypeEnum fromValue(String v) {
		for (ShapeTypeEnum c: ShapeTypeEnum.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}

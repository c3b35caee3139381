package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A member property of a semantic value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MemberProperty-CT")
public class MemberPropertyCT {
}

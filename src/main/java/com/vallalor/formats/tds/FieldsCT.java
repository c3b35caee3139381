package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The fields an analysis model works on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fields-CT")
public class FieldsCT {
}

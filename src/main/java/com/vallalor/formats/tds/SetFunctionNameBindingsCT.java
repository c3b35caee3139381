package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The columns a set function binds by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetFunction-NameBindings-CT")
public class SetFunctionNameBindingsCT {
}

package com.vallalor.expressions.extension;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Common base class for expression classes; not mapped by JAXB itself.
 */
@XmlTransient
public class LogicalOpExtension {
}

/*
 * Binds a join clause to its one expression child by field access; attributes such as type have no
 * field and are skipped when read.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * <clause type='join'><expression op='='>...</expression></clause> of a join relation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class ClauseXmlElement {
    @XmlElement(name = "expression")
    private ExpressionXmlElement expression;
}

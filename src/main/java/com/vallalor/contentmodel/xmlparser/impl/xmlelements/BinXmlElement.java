package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

/**
 * full bin xml element :
 * <bin value='[Calculation_176366359412121600]'>
 *   <aliases>
 *       <alias key='&quot;[Calculation_176366359412121600]&quot;' value='0 &lt; 30' />
 *       <alias key='&quot;[Calculation_176366359423590400]&quot;' value='30 &lt; 50' />
 *   </aliases>
 *   <value>
 *       <date start='2011-01-01' end='2011-01-01' type='range'>
 *           <start-unbounded/>
 *       </date>
 *   </value>
 *   <value>
 *       <date start='2012-01-01' end='2012-01-01' type='range'>
 *           <end-unbounded/>
 *       </date>
 *   </value>
 * </bin>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@Data
public class BinXmlElement {

    /**
     * The value attribute and the value child elements share a name without clashing, because one
     * is an attribute and the other an element.
     */
    @XmlAttribute(name = "value")
    private String value;

    @XmlAttribute(name = "default-name")
    private String defaultName;

    @XmlElement(name = "value")
    private List<ValueXmlElement> binValues = new ArrayList<>();

    /**
     * Aliases are read only from inside the aliases wrapper; the list starts empty, so a bin
     * without aliases gives no null.
     */
    @XmlElementWrapper(name = "aliases")
    @XmlElement(name = "alias")
    private List<AliasXmlElement> aliasList = new ArrayList<>();
}

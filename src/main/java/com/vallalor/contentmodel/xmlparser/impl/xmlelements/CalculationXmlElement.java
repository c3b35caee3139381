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
 *
 *
 * <column-instance column='[none:Calculation_469435259993452547:nk]' derivation='None' name='[none:Calculation_469435259993452547:nk]' pivot='key' type='nominal'/>
 *
 * ##########################
 * <column name='[Calculation_176366359412121600]'
 *         size='20'
 *         datatype='string'
 *         role='dimension'
 *         type='nominal'
 *         size-parameter='true'
 *         param-domain-type='list'
 *         default-value='&quot;0 &lt; 20&quot;'
 *         caption='0 &lt; 20'
 *         default-format='&quot;0 &lt; 20&quot;'
 *         key='&quot;[Calculation_176366359412121600]&quot;'
 *         value='&quot;[Flight Delays__ Movie AHA3]-&quot;'><calculation class='bin' formula='[Flight Delays__ Movie AHA3]' default='&quot;[Flight Delays__ Movie AHA3]-&quot;' column='[Flight Delays__ Movie AHA3]'
 *         size='20'><bin value='[Calculation_176366359412121600]'><aliases>
 *         <alias key='&quot;[Calculation_176366359412121600]&quot;' value='0 &lt; 20' />
 *         <alias key='&quot;[Calculation_176366359412884099]&quot;' value='20 &lt;= [Flight Delays__ Movie AHA3]' />
 *         </aliases>
 *         </bin>
 *
 */

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class CalculationXmlElement {
    @XmlAttribute(name = "formula")
    private String formula;

    /**
     * Renamed because class is a Java keyword; holds values such as bin.
     */
    @XmlAttribute(name = "class")
    private String calculationClass;

    /**
     * Renamed because default is a Java keyword.
     */
    @XmlAttribute(name = "default")
    private String defaultCalc;

    @XmlAttribute(name = "column")
    private String column;

    /**
     * Kept as text like the other attributes; no numeric parsing happens here.
     */
    @XmlAttribute(name = "size")
    private String size;

    // size-parameter="[Parameters].[Parameter 3]" size="10
    @XmlAttribute(name = "size-parameter")
    private String sizeParameter;

    /**
     * Every bin child is collected in document order; the list stays empty, not null, when none
     * appears.
     */
    @XmlElement(name = "bin")
    private List<BinXmlElement> bins = new ArrayList<>();

    /**
     * Aliases here come only from an aliases wrapper directly under calculation; those nested in a
     * bin go to that bin's own list.
     */
    @XmlElementWrapper(name = "aliases")
    @XmlElement(name = "alias")
    private List<AliasXmlElement> aliasList = new ArrayList<>();
}

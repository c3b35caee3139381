/*
 * Marks XML elements that can carry a description child element.
 */
package com.vallalor.contentmodel.xmlparser;

import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DescXmlElement;

public interface IDescribableXmlElement {
  public DescXmlElement getDesc();
}

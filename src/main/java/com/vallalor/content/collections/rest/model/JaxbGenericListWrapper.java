package com.vallalor.content.collections.rest.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;

/**
 * Lets JAXB write a generic list as the elements of its item classes (those PageOf lists in
 * XmlSeeAlso).
 */
public class JaxbGenericListWrapper<T> {

  private List<T> items;

  public JaxbGenericListWrapper() {}

  public JaxbGenericListWrapper(List<T> items) {
    this.items = items;
  }

  @XmlAnyElement(lax = true)
  public List<T> getItems() {
    return items;
  }
}

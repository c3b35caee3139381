/*
 * Wraps one page of results of any item type together with the total item count across pages, a
 * flag for further pages, and an optional error list, in a shape both Jackson and JAXB can write.
 * JSON output reads items through getItems, while XML output reads them through a
 * JaxbGenericListWrapper returned by getItemsForXml, which Jackson is told to ignore.
 */
package com.vallalor.content.collections.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.content.collections.rest.collections.model.CollectionError;
import com.vallalor.content.collections.rest.collections.model.CollectionItemModel;
import com.vallalor.content.collections.rest.collections.model.CollectionModel;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The XmlSeeAlso list registers the concrete classes JAXB may meet inside the generic item list or
 * errors, since T itself gives it no type to bind.
 */
@XmlRootElement(name = "pageOf")
@XmlSeeAlso({
  CollectionError.class,
  CollectionModel.class,
  CollectionItemModel.class
})
public class PageOf<T> {

  private static final String ITEMS = "items";
  private static final String TOTAL_COUNT = "totalCount";
  private static final String MORE_ITEMS = "moreItems";
  private static final String ERRORS = "errors";

  @Schema(description = "Items in the page.")
  private List<T> items;

  @Schema(description = "The total count of items across all pages.")
  private int totalCount;

  @Schema(description = "Whether there are more items past this page.")
  private boolean moreItems;

  @Schema(description = "Errors.")
  private List<CollectionError> errors;

  public PageOf() {}

  public PageOf(
      List<T> items,
      int totalCount,
      boolean moreItems) {
    // Pages built without errors carry null, not an empty list, in errors.
    this(items, totalCount, moreItems, null);
  }

  public PageOf(
      List<T> items,
      int totalCount,
      boolean moreItems,
      List<CollectionError> errors) {
    this.items = items;
    this.totalCount = totalCount;
    this.moreItems = moreItems;
    this.errors = errors;
  }

  @XmlElement(name = "items")
  @JsonIgnore
  public JaxbGenericListWrapper<T> getItemsForXml() {
    return new JaxbGenericListWrapper<>(items);
  }

  @JsonProperty(ITEMS)
  public List<T> getItems() {
    return items;
  }

  // In XML the count and the moreItems flag become attributes of the pageOf element rather than
  // child elements.
  @JsonProperty(TOTAL_COUNT)
  @XmlAttribute(name = TOTAL_COUNT)
  public int getTotalCount() {
    return totalCount;
  }

  @JsonProperty(MORE_ITEMS)
  @XmlAttribute(name = MORE_ITEMS)
  public boolean getMoreItems() {
    return moreItems;
  }

  @JsonProperty(ERRORS)
  @XmlElementWrapper(name = ERRORS)
  public List<CollectionError> getErrors() {
    return errors;
  }
}

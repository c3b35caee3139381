/*
 * Binds a root tuples element with mixed content. One list holds the text runs and the tuple child
 * elements in document order, with each element wrapped in a JAXBElement. The list is created
 * lazily and the with* methods append to it. equals and hashCode walk the list position by
 * position and compare wrapped elements part by part. A null list and an empty list are treated
 * the same way.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import lombok.NoArgsConstructor;

@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "tuples")

public class Tuples extends LogicalOpExtension {

  // With mixed content, text between elements arrives as String entries and each tuple child as a
  // JAXBElement. The entry types therefore vary, and a reader has to check each entry before using
  // it.
  @XmlElementRef(name = "tuple", type = JAXBElement.class, required = false)
  @XmlMixed
  protected List<Serializable> content;

  // Returns the live list, so changes made through it affect equals, hashCode and marshalling.
  public List<Serializable> getContent() {
    if (content == null) {
      content = new ArrayList<>();
    }
    return content;
  }

  // A null array is ignored. Each entry, null included, is appended after any existing content.
  public Tuples withContent(Serializable... values) {
    if (values != null) {
      for (Serializable value : values) {
        getContent().add(value);
      }
    }
    return this;
  }

  public Tuples withContent(Collection<Serializable> values) {
    if (values != null) {
      getContent().addAll(values);
    }
    return this;
  }

  // Mixed content: JAXBElement entries are compared by name, value, declared type, scope and nil flag.
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (object != null && getClass() == object.getClass()) {
      if (this == object) {
        return true;
      }
      Tuples that = (Tuples) object;
      // Null and empty lists both map to null here, so the iteration below runs only when this
      // list has entries.
      List<Serializable> leftContent = content != null && !content.isEmpty() ? getContent() : null;
      List<Serializable> rightContent =
          that.content != null && !that.content.isEmpty() ? that.getContent() : null;
      if (content != null && !content.isEmpty()) {
        if (that.content == null || that.content.isEmpty()) {
          return false;
        }
        ListIterator<Serializable> leftContentListIterator = leftContent.listIterator();
        ListIterator<Serializable> rightContentListIterator = rightContent.listIterator();
        // Walks both lists in step and stops when the shorter one runs out; the check after the
        // loop catches a difference in length.
        while (rightContentListIterator.hasNext() && leftContentListIterator.hasNext()) {
          Serializable rightElement = rightContentListIterator.next();
          Serializable leftElement = leftContentListIterator.next();
          // Parts are compared only when both entries are wrapped elements. A wrapped element
          // paired with a String falls through to the plain equals check below.
          if (rightElement instanceof JAXBElement && leftElement instanceof JAXBElement) {
            JAXBElement<String> rightJaxbElement = (JAXBElement<String>) rightElement;
            JAXBElement<String> leftJaxbElement = (JAXBElement<String>) leftElement;
            QName rightName = rightJaxbElement.getName();
            QName leftName = leftJaxbElement.getName();
            if (rightName != null) {
              if (leftName == null) {
                return false;
              }
              if (!rightName.equals(leftName)) {
                return false;
              }
            } else if (leftName != null) {
              return false;
            }
            String rightValue = rightJaxbElement.getValue();
            String leftValue = leftJaxbElement.getValue();
            if (rightValue != null) {
              if (leftValue == null) {
                return false;
              }
              if (!rightValue.equals(leftValue)) {
                return false;
              }
            } else if (leftValue != null) {
              return false;
            }
            Class<String> rightDeclaredType = rightJaxbElement.getDeclaredType();
            Class<String> leftDeclaredType = leftJaxbElement.getDeclaredType();
            if (rightDeclaredType != null) {
              if (leftDeclaredType == null) {
                return false;
              }
              if (!rightDeclaredType.equals(leftDeclaredType)) {
                return false;
              }
            } else if (leftDeclaredType != null) {
              return false;
            }
            Class<?> rightScope = rightJaxbElement.getScope();
            Class<?> leftScope = leftJaxbElement.getScope();
            if (rightScope != null) {
              if (leftScope == null) {
                return false;
              }
              if (!rightScope.equals(leftScope)) {
                return false;
              }
            } else if (leftScope != null) {
              return false;
            }
            // The two isNil results must agree; this runs only after name, value, declared type
            // and scope have all matched.
            boolean rightNil = rightJaxbElement.isNil();
            boolean leftNil = leftJaxbElement.isNil();
            if (rightNil != leftNil) {
              return false;
            }
            // The wrapped pair matched, so the generic check is skipped and the loop moves to the
            // next position.
            continue;
          }
          // Text runs and mixed pairs use the entries' own equals. Two nulls match, and a null
          // against a non-null does not.
          if (rightElement != null) {
            if (leftElement != null) {
              if (!rightElement.equals(leftElement)) {
                return false;
              }
              continue;
            }
            return false;
          }
          if (leftElement != null) {
            return false;
          }
        }
        // Entries left in either list mean the lengths differ. For example, [a, b] against [a]
        // fails here even though the first positions matched.
        if (rightContentListIterator.hasNext() || leftContentListIterator.hasNext()) {
          return false;
        }
      } else if (that.content != null && !that.content.isEmpty()) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // A null or empty list yields 31. Each entry first multiplies the running hash by 31, so
    // positions matter. A wrapped element then multiplies again once per part, while a plain entry
    // adds its own hash. Products may overflow and wrap, as int arithmetic does.
    int currentHashCode = 1;
    currentHashCode *= 31;
    List<Serializable> theContent = content != null && !content.isEmpty() ? getContent() : null;
    if (content != null && !content.isEmpty()) {
      // Example: content holding only the text "a" gives 31*31 + 97 = 1058.
      ListIterator<Serializable> theContentListIterator = theContent.listIterator();
      while (theContentListIterator.hasNext()) {
        currentHashCode *= 31;
        Serializable theElement = theContentListIterator.next();
        if (theElement instanceof JAXBElement) {
          JAXBElement<String> theJaxbElement = (JAXBElement<String>) theElement;
          currentHashCode *= 31;
          QName theName = theJaxbElement.getName();
          if (theName != null) {
            currentHashCode += theName.hashCode();
          }
          currentHashCode *= 31;
          String theValue = theJaxbElement.getValue();
          if (theValue != null) {
            currentHashCode += theValue.hashCode();
          }
          currentHashCode *= 31;
          Class<String> theDeclaredType = theJaxbElement.getDeclaredType();
          if (theDeclaredType != null) {
            currentHashCode += theDeclaredType.hashCode();
          }
          currentHashCode *= 31;
          Class<?> theScope = theJaxbElement.getScope();
          if (theScope != null) {
            currentHashCode += theScope.hashCode();
          }
          currentHashCode *= 31;
          boolean theNil = theJaxbElement.isNil();
          // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag
          // is hashed exactly as a Boolean would be.
          currentHashCode += theNil ? 1231 : 1237;
          continue;
        }
        if (theElement != null) {
          currentHashCode += theElement.hashCode();
        }
      }
    }
    return currentHashCode;
  }
}

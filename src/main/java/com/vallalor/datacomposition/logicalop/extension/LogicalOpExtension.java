package com.vallalor.datacomposition.logicalop.extension;

import com.vallalor.datacomposition.logicalop.visitor.TreeVisitable;
import com.vallalor.datacomposition.logicalop.visitor.TreeVisitor;
import com.vallalor.datacomposition.logicalop.visitor.Visitable;
import com.vallalor.datacomposition.logicalop.visitor.Visitor;
import com.vallalor.datacomposition.logicalop.visitor.VisitorException;

import java.lang.reflect.Field;
import java.util.Collection;

import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
public abstract class LogicalOpExtension implements LogicalOpElement {

  /**
   * This Visitable acceptor provides a default implementation for visiting. It performs a visitor
   * action for all extension data stored by the subclass.
   */
  @Override
  public void accept(Visitor visitor) {

    // getClass here returns the Class object of the concrete subclass, so only the fields
    // declared by that subclass are visited.
    Class<? extends LogicalOpExtension> thisClass = getClass();
    // Only fields declared by the concrete class are seen; inherited fields are not, and static
    // fields are. The order is whatever reflection returns.
    Field[] fields = thisClass.getDeclaredFields();

    for (Field field : fields) {

      try {
        field.setAccessible(true);
        Object fieldValue = field.get(this);

        // For collections, visit each element.
        if (fieldValue != null && fieldValue instanceof Collection<?>) {
          // Only direct elements are visited; a collection nested in a collection is not descended
          // into, and a Map is not a Collection.
          Collection<?> fieldValueAsCollection = (Collection<?>) fieldValue;
          for (Object fieldValueItem : fieldValueAsCollection) {
            visitField(visitor, fieldValueItem);
          }
        }
        // For everything else, visit them.
        else {
          // A field holding another extension recurses first, so children are dispatched before
          // this element (post-order).
          visitField(visitor, fieldValue);
        }

      } catch (IllegalAccessException ex) {
        throw VisitorException.getBuilder()
            .withCause(ex)
            .withElement(this)
            .withDescription("Illegal access while reflecting for visitor pattern which should never happen since we explicitly set the access")
            .build();
      }
    }

    // Lastly, we must visit ourselves.
    visitor.dispatchVisit(this);
  }

  private void visitField(Visitor visitor, Object fieldValue) {
    // Null and non-Visitable values, such as strings, are skipped without error.
    if (fieldValue != null && Visitable.class.isAssignableFrom(fieldValue.getClass())) {
      Visitable visitable = (Visitable) fieldValue;
      visitable.accept(visitor);
    }
  }

  /**
   * Unlike the Visitor variant, this never dispatches the element alone; it reports only parent
   * and child pairs.
   */
  @Override
  public void accept(TreeVisitor visitor) {

    // getClass here returns the Class object of the concrete subclass, so only the fields
    // declared by that subclass are visited.
    Class<? extends LogicalOpExtension> thisClass = getClass();
    Field[] fields = thisClass.getDeclaredFields();

    for (Field field : fields) {

      try {
        field.setAccessible(true);
        Object fieldValue = field.get(this);

        // For collections, visit each element.
        if (fieldValue != null && fieldValue instanceof Collection<?>) {
          Collection<?> fieldValueAsCollection = (Collection<?>) fieldValue;
          for (Object fieldValueItem : fieldValueAsCollection) {
            visitField(visitor, fieldValueItem);
          }
        }
        // For everything else, visit them.
        else {
          visitField(visitor, fieldValue);
        }

      } catch (IllegalAccessException ex) {
        throw VisitorException.getBuilder()
            .withCause(ex)
            .withElement(this)
            .withDescription("Illegal access while reflecting for visitor pattern which should never happen since we explicitly set the access")
            .build();
      }
    }
  }

  private void visitField(TreeVisitor visitor, Object fieldValue) {
    if (fieldValue != null && TreeVisitable.class.isAssignableFrom(fieldValue.getClass())) {
      TreeVisitable visitable = (TreeVisitable) fieldValue;

      // Visit the child before visiting it together with this parent.
      visitable.accept(visitor);
      // The pair is dispatched after the child's whole subtree, so edges are reported bottom-up.
      visitor.dispatchVisit(this, visitable);
    }
  }

  @Override
  public void rootAccept(TreeVisitor visitor) {
    accept(visitor);
    // Runs once, after every edge below the root has been dispatched.
    visitor.rootVisit(this);
  }
}

/*
 * Holds a compiled OVER expression (a function call with optional order-by entries, partition-by
 * expressions and a frame) and shows its function, order-by and partition-by expressions as one
 * flat child list. getChildren, getChildCount and replaceChildren share a positional layout: the
 * function first, then each order-by expression, then each partition-by expression. children() and
 * createExternalRepresentation share a different order: function, partition-bys, order-bys, frame.
 * Hashing is by reflection over the fields and can be cached once cacheHashCode is called.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.FrameType;
import com.vallalor.loom.aqlFormat.FuncallType;
import com.vallalor.loom.aqlFormat.OrderBysExpressionType;
import com.vallalor.loom.aqlFormat.OrderBysType;
import com.vallalor.loom.aqlFormat.OverExpType;
import com.vallalor.loom.aqlFormat.PartitionBysType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.OverExpressionBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompiledOverExpression extends OverExpType implements ExpressionWithChildren {
  public CompiledOverExpression() {
    super();
  }

  /**
   * Jackson builds instances through this constructor, matching each argument to the JSON property
   * of the same name.
   */
  @JsonCreator
  public CompiledOverExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("funcallExp") FuncallType funcallExp,
      @JsonProperty("orderbys") OrderBysType orderbys,
      @JsonProperty("partitionbys") PartitionBysType partitionbys,
      @JsonProperty("frame") FrameType frame) {
    super(
        fieldDependencies,
        fieldOutputs,
        typeProvider,
        collation,
        funcallExp,
        orderbys,
        partitionbys,
        frame);
  }

  @Override
  public void replaceChildren(Collection<CompiledExpression> newChildren) {
    // Field dependencies become the union of every new child's dependencies, and the previous ones
    // are dropped; this runs before the count check below.
    getFieldDependencies().clear();
    newChildren.forEach(c -> getFieldDependencies().addAll(c.getFieldDependencies()));

    CompiledExpression[] toReplace = newChildren.toArray(new CompiledExpression[0]);
    // The new list must fit the current structure exactly; for example, a function, two order-bys
    // and one partition-by need four children.
    if (toReplace.length != getChildCount()) {
      throw new IllegalArgumentException("New children don't match expected child count");
    }
    int currentIndex = 0;

    if (funcallExp != null) {
      CompiledExpression newFunction = toReplace[currentIndex];
      if (!(newFunction instanceof FuncallType)) {
        throw new IllegalArgumentException("First child must be a function");
      }
      funcallExp = (FuncallType) newFunction;
      // The expression's type follows the function's provider; the check is by identity, so the
      // setter only runs when a different provider object is supplied.
      if (getTypeProvider() != funcallExp.getTypeProvider()) {
        setTypeProvider(funcallExp.getTypeProvider());
      }
      ++currentIndex;
    }

    if (getOrderbys() != null) {
      int orderBysSize = getOrderbys().getExpression().size();
      List<OrderBysExpressionType> newOrderBys = new ArrayList<>(orderbys.getExpression().size());
      // With a function at index 0 and two order-bys, i runs over 1 and 2, and i - currentIndex
      // gives the old entries at 0 and 1.
      for (int i = currentIndex; i < orderBysSize + currentIndex; i++) {
        OrderBysExpressionType oldOrderBy = getOrderbys().getExpression().get(i - currentIndex);
        // Only the direction is carried over from the old entry; the expression comes from the new
        // children.
        OrderBysExpressionType newOrderBy = new OrderBysExpressionType();
        newOrderBy.setDirection(oldOrderBy.getDirection());
        newOrderBy.setLogicalExp(toReplace[i]);
        newOrderBys.add(newOrderBy);
      }

      // The list is replaced in place, so the same OrderBysType object stays attached to this
      // expression.
      getOrderbys().getExpression().clear();
      getOrderbys().getExpression().addAll(newOrderBys);
      currentIndex += orderBysSize;
    }

    if (getPartitionbys() != null) {
      getPartitionbys().getLogicalExp().clear();
      // Since the length already equals the child count, the remaining entries are exactly the
      // partition-by expressions.
      for (int i = currentIndex; i < toReplace.length; ++i) {
        getPartitionbys().getLogicalExp().add(toReplace[i]);
      }
    }
  }

  @Override
  @JsonIgnore
  public List<CompiledExpression> getChildren() {
    // This order must match the order in which replaceChildren consumes its argument.
    List<CompiledExpression> result = new ArrayList<>();
    if (funcallExp != null) {
      result.add(funcallExp);
    }
    if (getOrderbys() != null) {
      for (OrderBysExpressionType orderBy : getOrderbys().getExpression()) {
        result.add(orderBy.getLogicalExp());
      }
    }
    if (getPartitionbys() != null) {
      result.addAll(getPartitionbys().getLogicalExp());
    }
    return result;
  }

  @Override
  public CompiledExpression copy() {
    // This shallow copy gets new order-by and partition-by containers, but they hold the same
    // entry objects as this one.
    CompiledOverExpression copiedExpression = new CompiledOverExpression();
    copiedExpression.setFuncallExp(funcallExp);
    if (getOrderbys() != null) {
      copiedExpression.setOrderbys(new OrderBysType());
      copiedExpression
          .getOrderbys()
          .getExpression()
          .addAll(getOrderbys().getExpression());
    }
    if (getPartitionbys() != null) {
      copiedExpression.setPartitionbys(new PartitionBysType());
      copiedExpression
          .getPartitionbys()
          .getLogicalExp()
          .addAll(getPartitionbys().getLogicalExp());
    }
    copiedExpression.setTypeProvider(getTypeProvider());
    copiedExpression.setCollation(getCollation());
    copiedExpression.setFrame(getFrame());
    copiedExpression.getFieldDependencies().addAll(getFieldDependencies());
    return copiedExpression;
  }

  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    // Each child is deep copied with resolved types, while the dependency and output sets,
    // collation and frame are passed to the new instance as they are.
    FuncallType funcallExpCopy = null;
    if (funcallExp != null) {
      funcallExpCopy = (FuncallType) funcallExp.deepCopyWithResolvedTypes();
    }

    OrderBysType orderbysCopy = null;
    if (orderbys != null) {
      List<OrderBysExpressionType> orderBysExpressionTypes =
          orderbys.getExpression()
              .stream()
              .map(
                  orderBy -> {
                    // Each order-by entry is rebuilt, keeping its direction and type and copying
                    // its expression.
                    OrderBysExpressionType copy = new OrderBysExpressionType();
                    copy.setDirection(orderBy.getDirection());
                    copy.setType(orderBy.getType());
                    copy.setLogicalExp(orderBy.getLogicalExp().deepCopyWithResolvedTypes());
                    return copy;
                  })
              .collect(Collectors.toList());
      orderbysCopy = new OrderBysType();
      orderbysCopy.getExpression().addAll(orderBysExpressionTypes);
    }

    PartitionBysType partitionbysCopy = null;
    if (partitionbys != null) {
      List<CompiledExpression> partitionBysExpressions =
          partitionbys.getLogicalExp()
              .stream()
              .map(CompiledExpression::deepCopyWithResolvedTypes)
              .collect(Collectors.toList());
      partitionbysCopy = new PartitionBysType();
      partitionbysCopy.getLogicalExp().addAll(partitionBysExpressions);
    }

    // The type provider is wrapped by ResolvedTypeProvider.create rather than shared directly.
    return new CompiledOverExpression(
        fieldDependencies,
        fieldOutputs,
        ResolvedTypeProvider.create(typeProvider),
        collation,
        funcallExpCopy,
        orderbysCopy,
        partitionbysCopy,
        frame);
  }

  /**
   * Counts children in the same layout getChildren produces: one for a function, plus every
   * order-by entry and partition-by expression.
   */
  private int getChildCount() {
    int count = funcallExp == null ? 0 : 1;
    if (getOrderbys() != null) {
      count += getOrderbys().getExpression().size();
    }
    if (getPartitionbys() != null) {
      count += getPartitionbys().getLogicalExp().size();
    }

    return count;
  }

  /**
   * Caching is off by default; a hash of 0 means no cached value has been computed yet.
   */
  @XmlTransient private boolean cacheHashCode = false;
  @XmlTransient private int hash = 0;

  private void updateHashCode() {
    // Because 0 marks "not computed", an object whose reflective hash is really 0 is rehashed on
    // every call.
    if (hash == 0) {
      hash = HashCodeBuilder.reflectionHashCode(this);
    }
  }

  @Override
  public int hashCode() {
    // Once computed, the cached value ignores later field changes until cacheHashCode is called
    // again.
    if (cacheHashCode) {
      updateHashCode();
      return hash;
    }

    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public boolean equals(Object obj) {
    // While caching is on, a matching hash is confirmed field by field.
    if (cacheHashCode) {
      updateHashCode();
      // Comparing hashes first rejects most unequal objects before the reflective field
      // comparison.
      return obj != null && hash == obj.hashCode() && EqualsBuilder.reflectionEquals(this, obj);
    }

    return EqualsBuilder.reflectionEquals(this, obj);
  }

  /** Caches the hash code so that repeated hash queries won't cause meaningful slowdown */
  public void cacheHashCode() {
    // Clearing the hash makes the next hashCode or equals call compute a fresh value.
    hash = 0;
    cacheHashCode = true;
  }

  /**
   * Lists the parts in the order createExternalRepresentation pops their built elements, so the
   * two methods must change together.
   */
  public Deque<Visitable> children() {
    Deque<Visitable> deque = new ArrayDeque<>();
    if (funcallExp != null) {
      ((Deque) deque).add(funcallExp);
    }
    if (partitionbys != null) {
      deque.add(partitionbys);
    }
    if (orderbys != null) {
      deque.add(orderbys);
    }
    if (frame != null) {
      deque.add(frame);
    }
    return deque;
  }

  /**
   * Pops one element for each part that is present, in the order children() lists them, so the
   * element for the first present part must be on top of the stack.
   */
  public Element createExternalRepresentation(Stack<Element> children) {
    OverExpressionBuilder builder = new OverExpressionBuilder();
    // The order of these must match the order of the elements in the above function
    if (funcallExp != null) {
      builder.addChild(children.pop());
    }
    if (partitionbys != null) {
      builder.addChild(children.pop());
    }
    if (orderbys != null) {
      builder.addChild(children.pop());
    }
    if (frame != null) {
      builder.addChild(children.pop());
    }

    return builder.build();
  }
}

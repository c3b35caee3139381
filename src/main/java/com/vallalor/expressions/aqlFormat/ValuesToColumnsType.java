package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValuesToColumnsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValuesToColumnsType", propOrder = {
    "aggregateColumn",
    "pivotColumn",
    "newColumns",
    "groupbys",
    "logicalOp"
})
public class ValuesToColumnsType
    extends LogicalOpBase {

  // These are marked required for the schema, but the setters still accept null. Equals and
  // hashCode treat null as a distinct value.
  @XmlElement(required = true)
  protected AggregateColumnType aggregateColumn;
  @XmlElement(required = true)
  protected PivotColumnType pivotColumn;
  @XmlElement(required = true)
  protected ListOfFieldValuePair newColumns;
  @XmlElement(required = true)
  protected Groupbys groupbys;
  // The element name picks the concrete subclass on read and write. A nested valuesToColumnsOp
  // maps back to this class, so operator trees can nest to any depth. An operator type not listed
  // here cannot be carried in this element.
  @XmlElements({
      @XmlElement(name = "tuplesOp", type = TuplesType.class),
      @XmlElement(name = "relationOp", type = RelateType.class),
      @XmlElement(name = "selectOp", type = SelectType.class),
      @XmlElement(name = "projectOp", type = ProjectType.class),
      @XmlElement(name = "unpivotOp", type = UnpivotType.class),
      @XmlElement(name = "aggregateOp", type = AggregateType.class),
      @XmlElement(name = "analyticOp", type = AnalyticsType.class),
      @XmlElement(name = "orderOp", type = OrderType.class),
      @XmlElement(name = "topnOp", type = TopNType.class),
      @XmlElement(name = "joinOp", type = JoinType.class),
      @XmlElement(name = "unionOp", type = UnionType.class),
      @XmlElement(name = "domainOp", type = DomainType.class),
      @XmlElement(name = "valuesToColumnsOp", type = ValuesToColumnsType.class)
  })
  protected LogicalOpBase logicalOp;
  @XmlAttribute(name = "function")
  protected String function;
  @XmlAttribute(name = "class", required = true)
  public static final String CLASS = "logical-operator";

  /**
   * Gets the value of the aggregateColumn property.
   *
   * @return possible object is
   * {@link AggregateColumnType }
   */
  public AggregateColumnType getAggregateColumn() {
    return aggregateColumn;
  }

  /**
   * Sets the value of the aggregateColumn property.
   *
   * @param value allowed object is
   *              {@link AggregateColumnType }
   */
  public void setAggregateColumn(AggregateColumnType value) {
    this.aggregateColumn = value;
  }

  /**
   * Gets the value of the pivotColumn property.
   *
   * @return possible object is
   * {@link PivotColumnType }
   */
  public PivotColumnType getPivotColumn() {
    return pivotColumn;
  }

  /**
   * Sets the value of the pivotColumn property.
   *
   * @param value allowed object is
   *              {@link PivotColumnType }
   */
  public void setPivotColumn(PivotColumnType value) {
    this.pivotColumn = value;
  }

  /**
   * Gets the value of the newColumns property.
   *
   * @return possible object is
   * {@link ListOfFieldValuePair }
   */
  public ListOfFieldValuePair getNewColumns() {
    return newColumns;
  }

  /**
   * Sets the value of the newColumns property.
   *
   * @param value allowed object is
   *              {@link ListOfFieldValuePair }
   */
  public void setNewColumns(ListOfFieldValuePair value) {
    this.newColumns = value;
  }

  /**
   * Gets the value of the groupbys property.
   *
   * @return possible object is
   * {@link Groupbys }
   */
  public Groupbys getGroupbys() {
    return groupbys;
  }

  /**
   * Sets the value of the groupbys property.
   *
   * @param value allowed object is
   *              {@link Groupbys }
   */
  public void setGroupbys(Groupbys value) {
    this.groupbys = value;
  }

  /**
   * Gets the value of the logicalOp property.
   *
   * @return possible object is
   * {@link TuplesType }
   * {@link RelateType }
   * {@link SelectType }
   * {@link ProjectType }
   * {@link UnpivotType }
   * {@link AggregateType }
   * {@link AnalyticsType }
   * {@link OrderType }
   * {@link TopNType }
   * {@link JoinType }
   * {@link UnionType }
   * {@link DomainType }
   * {@link ValuesToColumnsType }
   */
  public LogicalOpBase getLogicalOp() {
    return logicalOp;
  }

  /**
   * Sets the value of the logicalOp property.
   *
   * @param value allowed object is
   *              {@link TuplesType }
   *              {@link RelateType }
   *              {@link SelectType }
   *              {@link ProjectType }
   *              {@link UnpivotType }
   *              {@link AggregateType }
   *              {@link AnalyticsType }
   *              {@link OrderType }
   *              {@link TopNType }
   *              {@link JoinType }
   *              {@link UnionType }
   *              {@link DomainType }
   *              {@link ValuesToColumnsType }
   */
  public void setLogicalOp(LogicalOpBase value) {
    this.logicalOp = value;
  }

  /**
   * Gets the value of the function property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getFunction() {
    return function;
  }

  /**
   * Sets the value of the function property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setFunction(String value) {
    this.function = value;
  }

  // The with-methods store the reference through the setter and return this for chaining.
  public ValuesToColumnsType withAggregateColumn(AggregateColumnType value) {
    setAggregateColumn(value);
    return this;
  }

  public ValuesToColumnsType withPivotColumn(PivotColumnType value) {
    setPivotColumn(value);
    return this;
  }

  public ValuesToColumnsType withNewColumns(ListOfFieldValuePair value) {
    setNewColumns(value);
    return this;
  }

  public ValuesToColumnsType withGroupbys(Groupbys value) {
    setGroupbys(value);
    return this;
  }

  public ValuesToColumnsType withLogicalOp(LogicalOpBase value) {
    setLogicalOp(value);
    return this;
  }

  public ValuesToColumnsType withFunction(String value) {
    setFunction(value);
    return this;
  }

  // This is overridden only to narrow the return type, so chained with-calls keep
  // ValuesToColumnsType.
  @Override
  public ValuesToColumnsType withComment(String value) {
    setComment(value);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    // Fields held in LogicalOpBase are compared first, so a mismatch there ends the check before
    // any field of this class is read.
    if (!super.equals(object)) {
      return false;
    }
    final ValuesToColumnsType that = ((ValuesToColumnsType) object);
    {
      // Each block below follows one rule: two nulls match, exactly one null fails, and otherwise
      // the value's own equals decides. The fields are null-tested directly but compared through
      // their getters.
      AggregateColumnType lhsAggregateColumn;
      lhsAggregateColumn = this.getAggregateColumn();
      AggregateColumnType rhsAggregateColumn;
      rhsAggregateColumn = that.getAggregateColumn();
      if (this.aggregateColumn != null) {
        if (that.aggregateColumn != null) {
          if (!lhsAggregateColumn.equals(rhsAggregateColumn)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.aggregateColumn != null) {
        return false;
      }
    }
    {
      PivotColumnType lhsPivotColumn;
      lhsPivotColumn = this.getPivotColumn();
      PivotColumnType rhsPivotColumn;
      rhsPivotColumn = that.getPivotColumn();
      if (this.pivotColumn != null) {
        if (that.pivotColumn != null) {
          if (!lhsPivotColumn.equals(rhsPivotColumn)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.pivotColumn != null) {
        return false;
      }
    }
    {
      ListOfFieldValuePair lhsNewColumns;
      lhsNewColumns = this.getNewColumns();
      ListOfFieldValuePair rhsNewColumns;
      rhsNewColumns = that.getNewColumns();
      if (this.newColumns != null) {
        if (that.newColumns != null) {
          if (!lhsNewColumns.equals(rhsNewColumns)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.newColumns != null) {
        return false;
      }
    }
    {
      Groupbys lhsGroupbys;
      lhsGroupbys = this.getGroupbys();
      Groupbys rhsGroupbys;
      rhsGroupbys = that.getGroupbys();
      if (this.groupbys != null) {
        if (that.groupbys != null) {
          if (!lhsGroupbys.equals(rhsGroupbys)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.groupbys != null) {
        return false;
      }
    }
    {
      // For a nested ValuesToColumnsType this recurses through its own child operator, so the
      // whole chain below is compared.
      LogicalOpBase lhsLogicalOp;
      lhsLogicalOp = this.getLogicalOp();
      LogicalOpBase rhsLogicalOp;
      rhsLogicalOp = that.getLogicalOp();
      if (this.logicalOp != null) {
        if (that.logicalOp != null) {
          if (!lhsLogicalOp.equals(rhsLogicalOp)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.logicalOp != null) {
        return false;
      }
    }
    {
      String lhsFunction;
      lhsFunction = this.getFunction();
      String rhsFunction;
      rhsFunction = that.getFunction();
      if (this.function != null) {
        if (that.function != null) {
          if (!lhsFunction.equals(rhsFunction)) {
            return false;
          }
        } else {
          return false;
        }
      } else if (that.function != null) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int currentHashCode = 1;
    // This must stay in step with equals: the same fields, with LogicalOpBase folded in first.
    // Every field multiplies by 31 even when it is null, so a null adds 0 but still shifts the
    // weight of later fields. Overflow wraps silently.
    currentHashCode = ((currentHashCode * 31) + super.hashCode());
    {
      currentHashCode *= 31;
      AggregateColumnType theAggregateColumn;
      theAggregateColumn = this.getAggregateColumn();
      if (this.aggregateColumn != null) {
        currentHashCode += theAggregateColumn.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      PivotColumnType thePivotColumn;
      thePivotColumn = this.getPivotColumn();
      if (this.pivotColumn != null) {
        currentHashCode += thePivotColumn.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      ListOfFieldValuePair theNewColumns;
      theNewColumns = this.getNewColumns();
      if (this.newColumns != null) {
        currentHashCode += theNewColumns.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      Groupbys theGroupbys;
      theGroupbys = this.getGroupbys();
      if (this.groupbys != null) {
        currentHashCode += theGroupbys.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      LogicalOpBase theLogicalOp;
      theLogicalOp = this.getLogicalOp();
      if (this.logicalOp != null) {
        currentHashCode += theLogicalOp.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      String theFunction;
      theFunction = this.getFunction();
      if (this.function != null) {
        currentHashCode += theFunction.hashCode();
      }
    }
    return currentHashCode;
  }


  /**
   * <p>Java class for anonymous complex type.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "field"
  })
  public static class Groupbys
      extends LogicalOpExtension {

    // This stays null until first read through getField, which creates it on demand.
    @XmlElement(required = true)
    protected List<String> field;

    /**
     * Gets the value of the field property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getField() {
      // A getter call alone turns null into an empty list. Code that reads the field directly must
      // allow for either.
      if (field == null) {
        field = new ArrayList<String>();
      }
      return this.field;
    }

    // A null array is ignored. Null entries inside it are added as they are, and duplicates are
    // kept.
    public Groupbys withField(String... values) {
      if (values != null) {
        for (String value : values) {
          getField().add(value);
        }
      }
      return this;
    }

    // A null collection is ignored. Entries are appended after any existing ones, and duplicates
    // are kept.
    public Groupbys withField(Collection<String> values) {
      if (values != null) {
        getField().addAll(values);
      }
      return this;
    }

    @Override
    public boolean equals(Object object) {
      if ((object == null) || (getClass() != object.getClass())) {
        return false;
      }
      if (this == object) {
        return true;
      }
      final Groupbys that = ((Groupbys) object);
      {
        List<String> lhsField;
        // A null list and an empty list count as equal. The field is tested directly so that
        // comparing never allocates a list through the getter.
        lhsField = ((this.field != null) && (!this.field.isEmpty())) ? this.getField() : null;
        List<String> rhsField;
        rhsField = ((that.field != null) && (!that.field.isEmpty())) ? that.getField() : null;
        if ((this.field != null) && (!this.field.isEmpty())) {
          if ((that.field != null) && (!that.field.isEmpty())) {
            if (!lhsField.equals(rhsField)) {
              return false;
            }
          } else {
            return false;
          }
        } else if ((that.field != null) && (!that.field.isEmpty())) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int currentHashCode = 1;
      {
        // This matches equals: null and empty both hash to 31, while ["a"] gives 31 + (31 + 97) =
        // 159.
        currentHashCode *= 31;
        List<String> theField;
        theField = (((this.field != null) && (!this.field.isEmpty())) ? this.getField() : null);
        if ((this.field != null) && (!this.field.isEmpty())) {
          currentHashCode += theField.hashCode();
        }
      }
      return currentHashCode;
    }

  }

}

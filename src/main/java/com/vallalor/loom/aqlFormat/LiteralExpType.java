package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.backend.LogicalModelAqlCompiler;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Expression for a literal.
 * 
 * <p>Java class for LiteralExpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LiteralExpType">
 *   &lt;complexContent>
 *     &lt;extension base="LogicalExpBase">
 *       &lt;attribute name="value" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="datatype" use="required" type="DataTypeEncodingsEnum" />
 *       &lt;attribute name="precision" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="scale" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LiteralExpType")
@JsonTypeInfo(
  use = JsonTypeInfo.Id.MINIMAL_CLASS,
  include = JsonTypeInfo.As.PROPERTY,
  property = "literalExpTypeType"
)
public class LiteralExpType extends CompiledExpression {

  /**
   * For STRING literals written through setValue or setDatatype, this holds the encoded form. The
   * JSON constructor and JAXB store the text exactly as received.
   */
  @XmlAttribute(name = "value", required = true)
  protected String value;
  @XmlAttribute(name = "datatype", required = true)
  protected DataTypeEncodingsEnum datatype;
  @XmlAttribute(name = "precision")
  protected Integer precision;
  @XmlAttribute(name = "scale")
  protected Integer scale;
  @XmlAttribute(name = "class", required = true)
  public static final String CLASS = "logical-expression";

  public LiteralExpType() {
    super();
  }

  /// Used for JSON deserialization.
  @JsonCreator
  public LiteralExpType(@JsonProperty("fieldDependencies") final Set<String> fieldDependencies,
                        @JsonProperty("fieldOutputs") final Set<String> fieldOutputs,
                        @JsonProperty("typeProvider") final ExpressionTypeProvider typeProvider,
                        @JsonProperty("collation") final String collation,
                        @JsonProperty("value") final String value,
                        @JsonProperty("datatype") final DataTypeEncodingsEnum datatype,
                        @JsonProperty("precision") final Integer precision,
                        @JsonProperty("scale") final Integer scale) {
    // The JSON path assigns value without calling encodeString.
    super(fieldDependencies, fieldOutputs, typeProvider, collation);

    this.value = value;
    this.datatype = datatype;
    this.precision = precision;
    this.scale = scale;
  }

  /**
   * Gets the value of the value property.
   *
   * @return
   *     possible object is
   *     {@link String }
   *
   */
  public String getValue() {
    /// String literals are returned encoded.
    if (this.datatype == DataTypeEncodingsEnum.STRING) {
      // Only STRING literals pass through encodeString; every other datatype returns the stored
      // text unchanged.
      return LogicalModelAqlCompiler.encodeString(this.value);
    }

    return this.value;
  }

  /**
   * Sets the value of the value property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   *
   */
  public void setValue(String value) {
    this.value = value;
    // Encoding depends on the datatype already set. Set the datatype first, or rely on setDatatype
    // to encode a value given earlier.
    if (this.datatype == DataTypeEncodingsEnum.STRING) {
      this.value = LogicalModelAqlCompiler.encodeString(value);
    }
  }

  /**
   * Gets the value of the datatype property.
   *
   * @return
   *     possible object is
   *     {@link DataTypeEncodingsEnum }
   *
   */
  public DataTypeEncodingsEnum getDatatype() {
    return datatype;
  }

  /**
   * Sets the value of the datatype property.
   *
   * @param datatype
   *     allowed object is
   *     {@link DataTypeEncodingsEnum }
   *
   */
  public void setDatatype(DataTypeEncodingsEnum datatype) {
    /// A non-empty value already set is encoded once the datatype becomes STRING.
    this.datatype = datatype;
    // A null or empty value is left as is when the datatype changes.
    if (this.datatype == DataTypeEncodingsEnum.STRING && this.value != null && !this.value.isEmpty()) {
        this.value = LogicalModelAqlCompiler.encodeString(this.value);
    }
  }

  /**
   * Gets the value of the precision property.
   *
   * @return
   *     possible object is
   *     {@link int }
   *
   */
  public int getPrecision() {
    // -1 stands for an absent precision, and passing null to setPrecision restores it.
    if (this.precision == null) {
      return -1;
    }

    return this.precision;
  }

  /**
   * Sets the value of the precision property.
   *
   * @param precision
   *     allowed object is
   *     {@link int }
   *
   */
  public void setPrecision(Integer precision) {
    this.precision = precision;
  }

  /**
   * Gets the value of the scale property.
   *
   * @return
   *     possible object is
   *     {@link int }
   *
   */
  public int getScale() {
    // -1 stands for an absent scale, and passing null to setScale restores it.
    if (this.scale == null) {
      return -1;
    }

    return this.scale;
  }

  /**
   * Sets the value of the scale property.
   *
   * @param scale
   *     allowed object is
   *     {@link int }
   *
   */
  public void setScale(Integer scale) {
    this.scale = scale;
  }
}

package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Fields complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Fields">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;sequence>
 *         &lt;element name="field" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fields", propOrder = {
    "field"
})
public class Fields
    extends LogicalOpExtension
{

    // Has no annotation; field access maps each entry to a repeated field element, in document
    // order. Duplicate entries and null entries are both kept.
    protected List<String> field;

    /**
     * Gets the value of the field property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the field property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getField().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getField() {
        // The list is created lazily, and equals and hashCode treat a null list and an empty list
        // alike.
        if (field == null) {
            field = new ArrayList<String>();
        }
        return this.field;
    }

    // A null array adds nothing, null elements are added, and entries are appended after existing
    // ones.
    public Fields withField(String... values) {
        if (values!= null) {
            for (String value: values) {
                getField().add(value);
            }
        }
        return this;
    }

    public Fields withField(Collection<String> values) {
        if (values!= null) {
            getField().addAll(values);
        }
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Fields that = ((Fields) object);
        List<String> lhsField;
        // Null and empty both become null here. Non-empty lists compare element by element,
        // order-sensitive and case-sensitive.
        lhsField = ((this.field != null)&&(!this.field.isEmpty())?this.getField():null);
        List<String> rhsField;
        rhsField = ((that.field != null)&&(!that.field.isEmpty())?that.getField():null);
        if ((this.field != null)&&(!this.field.isEmpty())) {
            if ((that.field == null)||(that.field.isEmpty())) {
                return false;
            }
            if (!lhsField.equals(rhsField)) {
                return false;
            }
        } else {
            if ((that.field != null)&&(!that.field.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null or empty list gives 31; otherwise the result is 31 plus the list's hash.
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<String> theField;
        theField = (((field != null)&&(!field.isEmpty()))?this.getField():null);
        if ((field!= null)&&(!field.isEmpty())) {
            currentHashCode += theField.hashCode();
        }
        return currentHashCode;
    }

}

package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for OverExpType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OverExpType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{aqlFormat}CompiledExpression"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{aqlFormat}funcallExp"/&gt;
 *         &lt;element ref="{aqlFormat}orderbys"/&gt;
 *         &lt;element ref="{aqlFormat}partitionbys"/&gt;
 *         &lt;element ref="{aqlFormat}frame"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OverExpType", propOrder = { "funcallExp", "orderbys", "partitionbys", "frame" })
public class OverExpType extends CompiledExpression {

    // All four elements are required by the schema and are written in propOrder order: funcallExp,
    // orderbys, partitionbys, frame. The setters still accept null for each.
    @XmlElement(required = true)
    protected FuncallType funcallExp;
    @XmlElement(required = true)
    protected OrderBysType orderbys;
    @XmlElement(required = true)
    protected PartitionBysType partitionbys;
    @XmlElement(required = true)
    protected FrameType frame;

    /**
     * Gets the value of the funcallExp property.
     * 
     * @return possible object is {@link FuncallType }
     * 
     */
    public FuncallType getFuncallExp() {
        return funcallExp;
    }

    /**
     * Sets the value of the funcallExp property.
     * 
     * @param value
     *            allowed object is {@link FuncallType }
     * 
     */
    public void setFuncallExp(FuncallType value) {
        this.funcallExp = value;
    }

    /**
     * Gets the value of the orderbys property.
     * 
     * @return possible object is {@link OrderBysType }
     * 
     */
    public OrderBysType getOrderbys() {
        return orderbys;
    }

    /**
     * Sets the value of the orderbys property.
     * 
     * @param value
     *            allowed object is {@link OrderBysType }
     * 
     */
    public void setOrderbys(OrderBysType value) {
        this.orderbys = value;
    }

    /**
     * Gets the value of the partitionbys property.
     * 
     * @return possible object is {@link PartitionBysType }
     * 
     */
    public PartitionBysType getPartitionbys() {
        return partitionbys;
    }

    /**
     * Sets the value of the partitionbys property.
     * 
     * @param value
     *            allowed object is {@link PartitionBysType }
     * 
     */
    public void setPartitionbys(PartitionBysType value) {
        this.partitionbys = value;
    }

    /**
     * Gets the value of the frame property.
     * 
     * @return possible object is {@link FrameType }
     * 
     */
    public FrameType getFrame() {
        return frame;
    }

    /**
     * Sets the value of the frame property.
     * 
     * @param value
     *            allowed object is {@link FrameType }
     * 
     */
    public void setFrame(FrameType value) {
        this.frame = value;
    }

    // Each with method sets one field and returns this, so a whole OverExpType can be built in a
    // single expression.
    public OverExpType withFuncallExp(FuncallType value) {
        setFuncallExp(value);
        return this;
    }

    public OverExpType withOrderbys(OrderBysType value) {
        setOrderbys(value);
        return this;
    }

    public OverExpType withPartitionbys(PartitionBysType value) {
        setPartitionbys(value);
        return this;
    }

    public OverExpType withFrame(FrameType value) {
        setFrame(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // This is an exact class match, so a subclass instance is never equal.
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Fields of CompiledExpression are compared by super.equals before the four own fields.
        if (!super.equals(object)) {
            return false;
        }
        final OverExpType that = ((OverExpType) object);
        FuncallType leftFuncallExp;
        leftFuncallExp = this.getFuncallExp();
        FuncallType rightFuncallExp;
        rightFuncallExp = that.getFuncallExp();
        // Each field pair must be both null or equal by its own equals. The first mismatch returns
        // false without checking the remaining fields.
        if (this.funcallExp!= null) {
            if (that.funcallExp == null) {
                return false;
            }
            if (!leftFuncallExp.equals(rightFuncallExp)) {
                return false;
            }
        } else {
            if (that.funcallExp!= null) {
                return false;
            }
        }
        OrderBysType leftOrderbys;
        leftOrderbys = this.getOrderbys();
        OrderBysType rightOrderbys;
        rightOrderbys = that.getOrderbys();
        if (this.orderbys!= null) {
            if (that.orderbys == null) {
                return false;
            }
            if (!leftOrderbys.equals(rightOrderbys)) {
                return false;
            }
        } else {
            if (that.orderbys!= null) {
                return false;
            }
        }
        PartitionBysType leftPartitionbys;
        leftPartitionbys = this.getPartitionbys();
        PartitionBysType rightPartitionbys;
        rightPartitionbys = that.getPartitionbys();
        if (this.partitionbys!= null) {
            if (that.partitionbys == null) {
                return false;
            }
            if (!leftPartitionbys.equals(rightPartitionbys)) {
                return false;
            }
        } else {
            if (that.partitionbys!= null) {
                return false;
            }
        }
        FrameType leftFrame;
        leftFrame = this.getFrame();
        FrameType rightFrame;
        rightFrame = that.getFrame();
        if (this.frame!= null) {
            if (that.frame == null) {
                return false;
            }
            if (!leftFrame.equals(rightFrame)) {
                return false;
            }
        } else {
            if (that.frame!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in as super, funcallExp, orderbys, partitionbys, then frame, each
        // after a multiply by 31, with null adding 0. With a super hash of 0 and all fields null,
        // the steps give 31, 961, 29791, 923521, then 28629151. Reordering the steps changes the
        // values but not the agreement with equals.
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        FuncallType theFuncallExp;
        theFuncallExp = this.getFuncallExp();
        if (this.funcallExp!= null) {
            currentHashCode += theFuncallExp.hashCode();
        }
        currentHashCode *= 31;
        OrderBysType theOrderbys;
        theOrderbys = this.getOrderbys();
        if (this.orderbys!= null) {
            currentHashCode += theOrderbys.hashCode();
        }
        currentHashCode *= 31;
        PartitionBysType thePartitionbys;
        thePartitionbys = this.getPartitionbys();
        if (this.partitionbys!= null) {
            currentHashCode += thePartitionbys.hashCode();
        }
        currentHashCode *= 31;
        FrameType theFrame;
        theFrame = this.getFrame();
        if (this.frame!= null) {
            currentHashCode += theFrame.hashCode();
        }
        return currentHashCode;
    }

}

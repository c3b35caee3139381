/*
 * JAXB binding for the PromptEditOptions-CT type. The element's text content goes in value, and
 * its attributes go in the other four fields. FIELD access lets JAXB set the fields directly, and
 * the getters and setters give the same fields to Java callers.
 */
package com.vallalor.formats.tds;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PromptEditOptions-CT", propOrder = {
    "value"
})
public class PromptEditOptionsCT {

    // @XmlValue maps this field to the element's text content rather than to an attribute or child
    // element.
    @XmlValue
    protected String value;
    // Primitive boolean, like prompt, so a new instance starts as false and these fields can never
    // be null.
    @XmlAttribute(name = "editable", required = true)
    protected boolean editable;
    @XmlAttribute(name = "prompt", required = true)
    protected boolean prompt;
    @XmlAttribute(name = "prompt-text", required = true)
    protected String promptText;
    // Boxed and optional, so null stands for an absent attribute. isResponded can return null, and
    // unboxing it straight into a condition throws NullPointerException.
    @XmlAttribute(name = "responded")
    protected Boolean responded;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean value) {
        this.editable = value;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public void setPrompt(boolean value) {
        this.prompt = value;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String value) {
        this.promptText = value;
    }

    // Returns the boxed value as stored, which may be null.
    public Boolean isResponded() {
        return responded;
    }

    public void setResponded(Boolean value) {
        this.responded = value;
    }

}

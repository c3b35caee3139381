/*
 * Binds the inputs wrapper, which holds the list of input elements that make up a union.
 */
package com.vallalor.loom.unionFormat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputsType", propOrder = {
    "input"
})
public class InputsType {

    @XmlElement(required = true)
    protected List<InputType> input;

    // Creates the list lazily and never returns null. Callers add inputs by changing the returned
    // live list.
    public List<InputType> getInput() {
        if (input == null) {
            input = new ArrayList<InputType>();
        }
        return this.input;
    }

}

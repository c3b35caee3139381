/*
 * Holder whose value JAXB writes as whatever element it is, through @XmlAnyElement, with no fixed
 * name.
 */
package com.vallalor.content.collections.rest.collections.model;

import javax.xml.bind.annotation.XmlAnyElement;

class AdaptedValue {

    private Object value = null;

    @XmlAnyElement
    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

}

/*
 * Holds zero or more regex strings, each written as its own regex element. getRegex creates the
 * list on the first call, and the strings are stored without being compiled or checked.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "textPatternType", propOrder = {
    "regex"
})
public class TextPatternType {

    protected List<String> regex;

    public List<String> getRegex() {
        if (regex == null) {
            regex = new ArrayList<String>();
        }
        return this.regex;
    }

}

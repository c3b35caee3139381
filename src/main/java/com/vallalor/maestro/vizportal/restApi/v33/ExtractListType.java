/*
 * Binds a list element to repeated extract children of the v310 extract type.
 */
package com.vallalor.maestro.vizportal.restApi.v33;

import com.vallalor.maestro.vizportal.restApi.v310.ExtractType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractListType", propOrder = {
    "extract"
})
public class ExtractListType {

    protected List<ExtractType> extract;

    // Never returns null, since the list is made empty on first use. Changes to it are marshalled
    // along with this object.
    public List<ExtractType> getExtract() {
        if (extract == null) {
            extract = new ArrayList<ExtractType>();
        }
        return this.extract;
    }

}

package com.vallalor.loom.vizportal.restApi.v314;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds the flow element of a run-flow job. No caller reads it, so its attributes are not mapped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType")
public class FlowType {

}

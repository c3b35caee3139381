package com.vallalor.loom.vizportal.restApi.v34;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The flow element of a 3.4 request. The publish pre-check sends it empty, the flow itself travels
 * as the multipart file part.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flowType")
public class FlowType {

}

package com.vallalor.loom.lang.backend;

import com.vallalor.formats.tds.DataSourceCT;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

import javax.xml.bind.JAXBElement;

/**
 * Handle compilation of LogicalModel objects into a TDS file without the
 * need to persist the logical model.
 */
public class LogicalModelTdsCompiler {

  public static JAXBElement<DataSourceCT> generateTdsXml(
    String name,
    Entity entity,
    LogicalQueryCompilationContext queryCompilationContext,
    FlowEditSession flowEditSession) {

    // Builds the TDS straight from the entity. The result is wrapped for JAXB marshalling and
    // nothing is persisted.
    DataSourceCT tds = TdsGenerator.generateTds(name, entity, queryCompilationContext, flowEditSession);

    return TdsGenerator.wrapDatasourceAsJaxBElement(tds);
  }
}

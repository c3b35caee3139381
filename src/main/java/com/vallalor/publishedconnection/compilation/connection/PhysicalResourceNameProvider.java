/*
 * Picks a table's physical name: the qualified name for a physical table identifier, or the LUID
 * string passed in for custom SQL; LiveTableConnectionProvider passes targetTable.toString() as
 * that LUID.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.vallalor.publishedconnection.functions.PhysicalResourceFunction;
import com.vallalor.publishedconnection.model.CustomSql;
import com.vallalor.publishedconnection.model.TablePhysicalIdentifier;

import org.springframework.stereotype.Component;

@Component
public class PhysicalResourceNameProvider implements PhysicalResourceFunction<String, String> {

  @Override
  public String apply(TablePhysicalIdentifier physicalIdentifier, String tableLuid) {
    return physicalIdentifier.getQualifiedName();
  }

  @Override
  public String apply(CustomSql customSql, String tableLuid) {
    return tableLuid;
  }
}

/*
 * Wires the database-asset marshalling objects for Guice. DatabaseAssetMarshaller is built from a
 * DatasourceToDatabaseAsset and a ConnectionParser. DatasourceToDatabaseAsset in turn is built
 * from a TableAdder and the combined params converter. TableAdder is assembled from a
 * TableRelationVisitor and a TableBuilder, each created with its no-argument constructor. No
 * provider method carries a scope annotation, so Guice calls a provider again each time its type
 * is injected and builds fresh objects.
 */
package com.vallalor.databaseasset.marshaller.modules;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.vallalor.contentmodel.model.relation.TableRelationVisitor;
import com.vallalor.contentmodel.xmlparser.impl.parser.ConnectionParser;
import com.vallalor.databaseasset.marshaller.DatabaseAssetMarshaller;
import com.vallalor.databaseasset.marshaller.DatasourceToDatabaseAsset;
import com.vallalor.databaseasset.marshaller.converter.database.CloudFileParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.CombinedDatabaseParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.DatabaseParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.DatabaseServerParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.FileParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.database.WebDataConnectorParamsConverter;
import com.vallalor.databaseasset.marshaller.converter.table.TableAdder;
import com.vallalor.databaseasset.marshaller.converter.table.TableBuilder;

import java.util.Arrays;
import java.util.Collection;

/**
 * Guice module within the marshalling package.
 */
public class MarshallerModule extends AbstractModule {

  @Provides
  DatabaseAssetMarshaller provideDatabaseAssetMarshaller(
    DatasourceToDatabaseAsset datasourceToDatabaseAsset, ConnectionParser connectionParser
  ) {
    return new DatabaseAssetMarshaller(datasourceToDatabaseAsset, connectionParser);
  }

  @Provides
  ConnectionParser provideConnectionParser() {
    return new ConnectionParser();
  }

  /**
   * Builds four converters, one per property kind, in the order cloud file, database server, file
   * and web data connector. Arrays.asList keeps that order in a fixed-size list.
   */
  @Provides
  CombinedDatabaseParamsConverter provideDatabaseParamsConverterAggregate() {
    // Kept in a local so the same instance is both an element of the list and the second
    // constructor argument. Creating a second DatabaseServerParamsConverter instead would hand the
    // combined converter two separate objects.
    DatabaseServerParamsConverter databaseServerParamsConverter = new DatabaseServerParamsConverter();
    final Collection<DatabaseParamsConverter> converters = Arrays.asList(
      new CloudFileParamsConverter(), databaseServerParamsConverter,
      new FileParamsConverter(), new WebDataConnectorParamsConverter()
    );

    return new CombinedDatabaseParamsConverter(converters, databaseServerParamsConverter);
  }

  /**
   * Guice binds a provider by its return type, so the method name, which differs from the type it
   * returns, has no effect on injection.
   */
  @Provides
  DatasourceToDatabaseAsset provideConnectionMarshaller(
    TableAdder tableAdder, CombinedDatabaseParamsConverter paramsConverter
  ) {
    return new DatasourceToDatabaseAsset(tableAdder, paramsConverter);
  }

  @Provides
  TableAdder provideTableProcessor(
    TableRelationVisitor tableRelationVisitor, TableBuilder tableBuilder
  ) {
    return new TableAdder(tableRelationVisitor, tableBuilder);
  }

  @Provides
  TableRelationVisitor provideTableRelationVisitor() {
    return new TableRelationVisitor();
  }

  @Provides
  TableBuilder provideTableBuilder() {
    return new TableBuilder();
  }
}

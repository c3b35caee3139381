/*
 * Builds the executable GraphQL schema for the query service. The constructor wraps each data
 * fetcher in an InstrumentedDataFetcher bound to the graph source, then runs a fixed sequence of
 * augmentors that fill one TypeDefinitionRegistry from the DataCat type registry. build() combines
 * that registry with a runtime wiring whose factory picks a fetcher for each field from the parent
 * type name, the field name and the field type. The same factory resolves interface and union
 * members from each record's "_type" entry. The registry is filled once and kept, so every build()
 * call reuses the same type definitions.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.graphql.ConnectionNodeAttributeStrings;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.graphql.scalar.GraphQLDateTimeScalar;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.datafetcher.InstrumentedDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.ConnectionsDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.NodesDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.PageInfoDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.ConnectionFieldDefinition;
import com.vallalor.datacat.query.graphql.types.BaseSchemaTypeRegistryAugmentor;
import com.vallalor.datacat.query.graphql.types.ITypeRegistryAugmentor;
import com.vallalor.datacat.query.graphql.types.PermissionModeAugmentor;
import com.vallalor.datacat.query.graphql.types.PropagatedAttributesAugmentor;
import com.vallalor.datacat.query.graphql.types.QueryArgumentsInputTypeRegistryAugmentor;
import com.vallalor.datacat.query.graphql.types.QueryNestedTypeArgumentRegistryAugmentor;
import com.vallalor.datacat.query.graphql.types.QueryTypeRegistryAugmentor;
import com.vallalor.datacat.query.graphql.types.pagination.PaginationAugmentor;

import graphql.language.FieldDefinition;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLEnumType;
import graphql.schema.GraphQLInterfaceType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeReference;
import graphql.schema.GraphQLUnionType;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.UnionWiringEnvironment;
import graphql.schema.idl.WiringFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class SchemaBuilder {

  private final GraphQLDateTimeScalar graphQLDateTimeScalar;
  private final IGraphSource graphSource;
  /**
   * Starts empty and is populated only by the augmentors in the constructor; build() reads it as
   * left by them.
   */
  private final TypeDefinitionRegistry typeRegistry = new TypeDefinitionRegistry();
  private final InstrumentedDataFetcher queryRootObjectDataFetcher;
  private final InstrumentedDataFetcher singularPropertyObjectDataFetcher;
  private final InstrumentedDataFetcher collectionPropertyObjectDataFetcher;
  private final InstrumentedDataFetcher connectionsDataFetcher;
  private final InstrumentedDataFetcher nodesDataFetcher;
  private final InstrumentedDataFetcher pageInfoDataFetcher;
  private final QueryServiceConfig queryServiceConfig;
  
  

  @Autowired
  public SchemaBuilder(
      DataCatTypeRegistry dataCatTypeRegistry,
      IGraphSource graphSource,
      QueryRootObjectDataFetcher queryRootObjectDataFetcher,
      SingularPropertyObjectDataFetcher singularPropertyObjectDataFetcher,
      CollectionPropertyObjectDataFetcher collectionPropertyObjectDataFetcher,
      ConnectionsDataFetcher connectionsDataFetcher,
      NodesDataFetcher nodesDataFetcher,
      PageInfoDataFetcher pageInfoDataFetcher,
      QueryServiceConfig queryServiceConfig,
      PermissionModeAugmentor permissionModeAugmentor,
      PaginationAugmentor paginationAugmentor,
      IGraphDateTimeConverter graphDateTimeConverter) {
    // graphSource must be assigned before the instrument calls below, because instrument reads
    // this field; assigning it later would wrap every fetcher with a null source.
    this.graphSource = graphSource;
    this.queryRootObjectDataFetcher = instrument(queryRootObjectDataFetcher);
    this.singularPropertyObjectDataFetcher = instrument(singularPropertyObjectDataFetcher);
    this.collectionPropertyObjectDataFetcher = instrument(collectionPropertyObjectDataFetcher);
    this.connectionsDataFetcher = instrument(connectionsDataFetcher);
    this.nodesDataFetcher = instrument(nodesDataFetcher);
    this.pageInfoDataFetcher = instrument(pageInfoDataFetcher);
    this.queryServiceConfig = queryServiceConfig;
    // One scalar instance serves two places: the base augmentor declares it in the registry, and
    // buildDynamicRuntimeWiring registers the same instance in the wiring.
    graphQLDateTimeScalar = new GraphQLDateTimeScalar(graphDateTimeConverter);

    // List order is execution order: each augmentor receives the registry as the previous ones
    // left it, and the pagination augmentor always runs last.
    List<ITypeRegistryAugmentor> augmentors = new ArrayList<>();

    augmentors.add(new BaseSchemaTypeRegistryAugmentor(queryServiceConfig, graphQLDateTimeScalar));
    augmentors.add(new QueryArgumentsInputTypeRegistryAugmentor(queryServiceConfig));
    augmentors.add(new QueryTypeRegistryAugmentor(queryServiceConfig.isSortingEnabled()));
    augmentors.add(new QueryNestedTypeArgumentRegistryAugmentor(queryServiceConfig));
    augmentors.add(permissionModeAugmentor);

    // Conditionally add Propagated Attributes Augmentor if feature flag is enabled
    if (this.queryServiceConfig.getCommonConfiguration().isInheritedAttributesEnabled()) {
      augmentors.add(new PropagatedAttributesAugmentor());
    }

    augmentors.add(paginationAugmentor);

    // Apply each augmentor to the type registry.
    for (ITypeRegistryAugmentor augmentor : augmentors) {
      // Every augmentor mutates the shared registry in place, reading type information from the
      // DataCat registry.
      augmentor.augment(typeRegistry, dataCatTypeRegistry);
    }
  }

  @SuppressWarnings("unchecked")
  private InstrumentedDataFetcher instrument(QueryDataFetcher dataFetcher) {
    return new InstrumentedDataFetcher(graphSource, dataFetcher);
  }

  /**
   * A new generator and wiring are created on each call, but the type registry is the one filled
   * in the constructor.
   */
  public GraphQLSchema build() {
    SchemaGenerator schemaGenerator = new SchemaGenerator();

    RuntimeWiring wiring = buildDynamicRuntimeWiring();
    return schemaGenerator.makeExecutableSchema(typeRegistry, wiring);
  }

  private RuntimeWiring buildDynamicRuntimeWiring() {
    WiringFactory dynamicWiringFactory = new WiringFactory() {
      @Override
      public boolean providesDataFetcher(FieldWiringEnvironment env) {
        GraphQLType type = GraphQLTypeUtils.unwrapType(env.getFieldType());

        // Only fields whose unwrapped type is an object, reference, interface, enum or union get a
        // fetcher from this factory. Other fields, such as plain scalars, fall back to
        // graphql-java's default property fetcher.
        return type instanceof GraphQLObjectType ||
            type instanceof GraphQLTypeReference ||
            type instanceof GraphQLInterfaceType ||
            type instanceof GraphQLEnumType ||
            type instanceof GraphQLUnionType;
      }

      
      @Override
      public DataFetcher getDataFetcher(FieldWiringEnvironment env) {
    	  String parentTypeName = env.getParentType().getName();
          FieldDefinition fieldDefinition = env.getFieldDefinition();
          String fieldDefinitionName = fieldDefinition.getName();
          
          
          // Pagination routing is checked before the Query check. When pagination is on, a Query
          // field whose name ends with the connection suffix goes to the connections fetcher
          // rather than the root fetcher.
          if(queryServiceConfig.isPaginationEnabled()){
	          // The connection suffix counts only for fields on the exact type "Query" or for
	          // ConnectionFieldDefinition fields. The nodes and pageInfo names match by exact name
	          // under any parent.
	          if ( fieldDefinitionName.endsWith(ConnectionNodeAttributeStrings.CONNECTION.getAttribute()) 
	        		  	&& (parentTypeName.equals("Query") || fieldDefinition instanceof ConnectionFieldDefinition)) {
	        	  return connectionsDataFetcher;
	          } else if (fieldDefinitionName.equals(ConnectionNodeAttributeStrings.NODES.getAttribute()) ) {
	        	  return nodesDataFetcher;
	          } else if (fieldDefinitionName.equals(ConnectionNodeAttributeStrings.PAGE_INFO.getAttribute()) ) {
	        	  return pageInfoDataFetcher;
	          }
          }
    	  
        	
        	
        // Unlike the connection check above, this parent-name test ignores case.
        if ("Query".equalsIgnoreCase(parentTypeName)) {
          return queryRootObjectDataFetcher;
        }

        // Only the non-null wrapper is stripped before the list test. So fields typed [T] or [T]!
        // use the collection fetcher, while T or T! fall through to the singular fetcher.
        if (GraphQLTypeUtils.unwrapNonNullType(env.getFieldType()) instanceof GraphQLList) {
          return collectionPropertyObjectDataFetcher;
        }

        return singularPropertyObjectDataFetcher;
      }

      @Override
      public boolean providesTypeResolver(InterfaceWiringEnvironment environment) {
        // Every interface, and via the overload below every union, gets its type resolver from
        // this factory.
        return true;
      }

      @Override
      public boolean providesTypeResolver(UnionWiringEnvironment environment) { return true; }

      @SuppressWarnings("unchecked")
      @Override
      public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) {
        return tEnv -> {
          Object javaObj = tEnv.getObject();
          if (javaObj instanceof Map) {
            // The record's "_type" entry names the concrete object type; the cast means that entry
            // must be a String.
            return tEnv.getSchema().getObjectType((String) ((Map<String, Object>) javaObj).get("_type"));
          } else {
            log.error("Attempted to resolve type for interface {}, but the persisted object was malformed.",
                env.getInterfaceTypeDefinition().getName());
            // Objects that are not maps are logged and yield no type.
            return null;
          }
        };
      }

      @SuppressWarnings("unchecked")
      @Override
      public TypeResolver getTypeResolver(UnionWiringEnvironment env) {
        return tEnv -> {
          Object javaObj = tEnv.getObject();
          if (javaObj instanceof Map) {
            // Same rule as the interface resolver: the concrete type comes from the record's
            // "_type" entry.
            return tEnv.getSchema().getObjectType((String) ((Map<String, Object>) javaObj).get("_type"));
          } else {
            log.error("Attempted to resolve type for union {}, but the persisted object was malformed.",
                env.getUnionTypeDefinition().getName());
            return null;
          }
        };
      }
    };

    // The date-time scalar is registered explicitly next to the factory, since the factory only
    // supplies fetchers and type resolvers.
    return RuntimeWiring.newRuntimeWiring()
        .scalar(graphQLDateTimeScalar)
        .wiringFactory(dynamicWiringFactory)
        .build();
  }
}

package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.InheritedResultTypeBuilder;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.language.Description;
import graphql.language.EnumTypeDefinition;
import graphql.language.EnumValue;
import graphql.language.EnumValueDefinition;
import graphql.language.FieldDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Augments the registry with Permissions specific types and extensions to support permission query arguments.
 */

@Component
@AllArgsConstructor
public class PermissionModeAugmentor implements ITypeRegistryAugmentor {

  private static final Logger LOGGER = LoggerFactory.getLogger(PermissionModeAugmentor.class);

  /**
   * Its name also appears as the literal default value of the added argument, so the two strings
   * must stay identical.
   */
  private static final EnumValueDefinition OBFUSCATE_RESULTS_ENUM = EnumValueDefinition.newEnumValueDefinition()
      .name("OBFUSCATE_RESULTS")
      .description(GraphQLTypeDefinitionUtils.createDescription("Include results that user is not authorized to view with sensitive information obfuscated."))
      .build();

  private static final EnumValueDefinition FILTER_RESULTS_ENUM = EnumValueDefinition.newEnumValueDefinition()
      .name("FILTER_RESULTS")
      .description(GraphQLTypeDefinitionUtils.createDescription("Filter out results user is not authorized on."))
      .build();

  /**
   * Built once and shared; its name is used as the type of every permission mode argument added
   * below.
   */
  private static final EnumTypeDefinition PERMISSION_TYPE_DEFINITION = EnumTypeDefinition.newEnumTypeDefinition()
      .name("PermissionMode")
      .description(GraphQLTypeDefinitionUtils.createDescription("Enum of the different ways to apply permissions."))
      .enumValueDefinition(OBFUSCATE_RESULTS_ENUM)
      .enumValueDefinition(FILTER_RESULTS_ENUM)
      .build();

  /**
   * Supplies the two flags that gate the whole augmentation; set through the Lombok-generated
   * constructor.
   */
  private final QueryServiceConfig queryServiceConfig;

  @Override
  public void augment(TypeDefinitionRegistry typeDefinitionRegistry,
                      DataCatTypeRegistry dataCatTypeRegistry) {

    // Both flags must be true; if either is off, neither the enum nor any argument is added.
    if (!queryServiceConfig.getCommonConfiguration().isPermissionCheckEnabled() || !queryServiceConfig.isPermissionsObfuscationEnabled()) {
      LOGGER.debug(String.format("Permission check (%b) or obfuscation (%b) are not enabled. Not wiring in PermissionMode",
              queryServiceConfig.getCommonConfiguration().isPermissionCheckEnabled(),
              queryServiceConfig.isPermissionsObfuscationEnabled()));
      return;
    }

    TypeUtilities.addTypeToRegistry(typeDefinitionRegistry, PERMISSION_TYPE_DEFINITION);

    // Calling get() on the Optional throws if no "Query" object type is registered, so this
    // augmentor must run after Query exists; the returned field definitions are changed in place.
    List<FieldDefinition> queryFields = typeDefinitionRegistry.getType(
        "Query", ObjectTypeDefinition.class)
        .get()
        .getFieldDefinitions();

    addArgToFields(queryFields, dataCatTypeRegistry);

    // Edge fields are held by each data type definition, so adding arguments to them changes those
    // definitions directly.
    for (DataCatTypeDefinition type : dataCatTypeRegistry.getTypeDefinitions()) {
      // These are fields added by edges
      addArgToFields(type.getEdgeFields().values(), dataCatTypeRegistry);
    }
  }

  private void addArgToFields(Collection<FieldDefinition> fields, DataCatTypeRegistry dataCatTypeRegistry) {
    for (FieldDefinition field : fields) {

      // List and non-null wrappers are stripped to reach the named type, for example [Dataset!]!
      // gives Dataset.
      TypeName typeName = GraphQLTypeUtils.unwrapTypeName(field.getType());
      DataCatTypeDefinition type = dataCatTypeRegistry.getTypeDefinition(typeName.getName());
      // A wrapper type is replaced by the type it wraps, one level only, so permissions are judged
      // on the wrapped type.
      if ((type != null) && type.isWrapperType()) {
        String wrapped = GraphQLTypeDefinitionUtils.getWrappedTypeName(type)
            .orElse(null);
        type = dataCatTypeRegistry.getTypeDefinition(wrapped);
      }
      // Fields whose type is not a registered data type are skipped; inherited result types are
      // skipped without logging.
      if (type == null) {
        if (!InheritedResultTypeBuilder.matchesInheritedResultType(typeName.getName())) {
          LOGGER.error("Field {} was not found in DataCatTypeRegistry", typeName.getName());
        }
        continue;
      }

      // Single-object fields and nested lists keep their arguments; the new argument is appended
      // to the field's existing list, so this must run only once per registry.
      if (type.getPermissionType() != DataCatTypeDefinition.PermissionType.NO_PERMISSION
          && GraphQLTypeUtils.isNonNestedList(field.getType())) {
        field.getInputValueDefinitions().add(InputValueDefinition.newInputValueDefinition()
            .name(GraphQLArguments.PERMISSION_MODE.getArgument())
            .type(new TypeName(PERMISSION_TYPE_DEFINITION.getName()))
            .defaultValue(new EnumValue("OBFUSCATE_RESULTS"))
            .description(new Description("Results filtering mode.", null, true))
            .build());
      }
    }
  }
}

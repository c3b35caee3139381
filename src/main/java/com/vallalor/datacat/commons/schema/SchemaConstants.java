package com.vallalor.datacat.commons.schema;

/**
 * Names of schema directives and their arguments as spelled in the GraphQL schema files. Changing
 * a value breaks every schema file that still uses the old spelling.
 */
public class SchemaConstants {
  public static final String ID_FIELD_NAME = "id";

  public static final String DELEGATION_DIRECTIVE_NAME = "delegated";

  /**
   *  Grant permission on the object inherently.  This has no effect on children or container permissions.
   *  An object-level DIRECT_PERMISSION(x) is defined so that the permission:
   *    1. object.R_<x> is always allowed for the object itself.
   *    2. C_<x> and CW_<x> are allowed for containers of the object ONLY IF the user ALSO has
   *       R_<x> permission for the INMOST container of the object. In other words, if the in-most
   *       container has just C_<x> or CW_<x> but not R_<x>, then permission check fails.
   *    3. C_<x> and CW_<x> are allowed for non-immediate containers of the object if explicitly
   *       specified in the CONTAINER_PERMISSION annotation for each container or container type.
   */
  public static final String DIRECT_PERMISSION_DIRECTIVE_NAME = "direct_permission";

  /**
   *  Grant permission on children/container of the object only.  Specification of the permission pertains to
   *  essentially a new container type.  In particular, when checking for C_<x> or CW_<x> permission,
   *  a key question is to specify what exactly is the containee type in question.  In other words, if a
   *  node of type T1 C_<x> permission for a specific container type T2, then tuple permission does not
   *  directly imply content authority on types derived from T1.  Unlike DIRECT_PERMISSION, a user needs
   *  to move objects based on their type.  To this end, the CONTAINER_PERMISSION specification is tied
   *  with an explicit container type.
   */
  public static final String CONTAINER_PERMISSION_DIRECTIVE_NAME = "container_permission";

  /**
   *  A provision to allow members of type to have "negative" permissions or to be restrict access to certain
   *  directly inherited permissions.
   */
  public static final String RESTRICT_PERMISSION_DIRECTIVE_NAME = "restrict_permission";

  /**
   *  This is applied to objects and fields if they are to be behind a feature flag.
   */
  public static final String FEATURE_FLAG_DIRECTIVE_NAME = "feature_flag";
  /**
   * Argument of FEATURE_FLAG_DIRECTIVE_NAME that holds the flag's name.
   */
  public static final String FEATURE_FLAG_NAME_ARGUMENT = "name";

  public static final String RELATIONSHIP_DIRECTIVE_NAME = "relationship";

  /**
   * Argument of RELATIONSHIP_DIRECTIVE_NAME that names the relationship type.
   */
  public static final String RELATIONSHIP_TYPE_ARGUMENT_NAME = "type";

  public static final String RELATIONSHIP_INVERSE_OVERRIDE = "inverseOverride";

  /**
   *  This is applied to objects to indicate they should not be deleted along with their parent/
   *  children.  Instead, when the parent/child is deleted, the common node should have an
   *  edge removed to it instead of being removed itself.
   */
  public static final String COMMON_NODE_DIRECTIVE = "common_node";
  /**
   * Directive name only; what it does is decided by the code that reads it.
   */
  public static final String SHORTCUT_DELETION_NONCRITICAL_DIRECTIVE = "shortcut_deletion_noncritical";

  /**
   * This is used for creating GraphQL objects that extend upon other definitions.
   */
  public static final String EXTENDS_DIRECTIVE = "extends";

  /**
   * Used on queries to indicate to bypass permission checks.
   */
  public static final String NO_PERMISSION_CHECK_DIRECTIVE = "no_permission_check";

  /**
   * Used on queries to indicate to bypass user visibility checks.
   */
  public static final String USER_VISIBILITY_CHECK_DIRECTIVE = "user_visibility_check";

  public static final String REQUIRED_DIRECTIVE_NAME = "required";

  public static final String SHORTCUT_DIRECTIVE_NAME = "shortcut";
  /**
   * Same string as PROPAGATED_DIRECTIVE_ARGUMENT_PATHS_NAME. GraphQL scopes argument names to
   * their directive, so the shared value does not clash.
   */
  public static final String SHORTCUT_PATH_DIRECTIVE_ARGUMENT_PATHS_NAME = "paths";
  public static final String SHORTCUT_ALT_PATH_DIRECTIVE_ARGUMENT_PATHS_NAME = "alt_paths";
  public static final String SHORTCUT_DIRECTIVE_ARGUMENT_CACHEABLE_NAME = "cacheable";
  public static final String SHORTCUT_PATH_DIRECTIVE_PERSIST_NAME = "persist";
  public static final String SHORTCUT_INVERSE_NAME = "inverseName";
  public static final String SHORTCUT_INVERSE_DESCRIPTION = "inverseDescription";
  public static final String SHORTCUT_LINKED_RESPONSE_NAME = "linkedResponse";

  /**
   * Argument names of a nocycle directive.
   */
  public static final String NOCYCLE_DIRECTIVE_ARGUMENT_TARGETONLY_NAME = "targetOnly";
  public static final String NOCYCLE_DIRECTIVE_ARGUMENT_TYPE_NAME = "nocycleType";

  public static final String SORTABLE_DIRECTIVE_NAME = "sortable";

  public static final String WRITABLE_DIRECTIVE_NAME = "writable";

  public static final String INTERNAL_DIRECTIVE_NAME = "internal";

  public static final String SEARCHABLE_DIRECTIVE_NAME = "searchable";
  public static final String SEARCH_TERM_DIRECTIVE_NAME = "searchterm";

  /** Name used for directive on fields that query types that do not get indexed. */
  public static final String QUERYABLE_INTERFACE_DIRECTIVE_NAME = "queryable_interface";

  /** Name used for directive on types that do not get indexed. */
  public static final String NOT_QUERYABLE_TYPE_DIRECTIVE_NAME = "not_queryable";

  /**
   * Takes REQUIRE_TOP_LEVEL_FILTER_FIELDS_ARG as its argument.
   */
  public static final String REQUIRE_TOP_LEVEL_FILTER_DIRECTIVE_NAME = "require_top_level_filter";

  public static final String PROPAGATED_DIRECTIVE_NAME = "propagated";
  public static final String PROPAGATED_DIRECTIVE_ARGUMENT_PATHS_NAME = "paths";
  public static final String PROPAGATED_DIRECTIVE_ARGUMENT_TYPES_NAME = "propagationTypes";
  public static final String PROPAGATED_DIRECTIVE_ARGUMENT_STOP_TYPES_NAME = "firstStopTypes";
  public static final String PROPAGATED_DIRECTIVE_ARGUMENT_BRANCH_LEADER_TYPES_NAME = "firstBranchLeaderTypes";

  /**
   * Argument of REQUIRE_TOP_LEVEL_FILTER_DIRECTIVE_NAME.
   */
  public static final String REQUIRE_TOP_LEVEL_FILTER_FIELDS_ARG = "fields";

  /**
   * Name of a GraphQL interface, matched by name against the schema.
   */
  public static final String NODE_INTERFACE_NAME = "Node";
}

package com.vallalor.loom.lang.api.utils;

/**
 * Field ids. A field gets its id where it is introduced: the id of the node followed by the field
 * name. Fields that come out of a super node (a node grouping others) get the node id put in
 * front of the id they had inside.
 */
public final class FieldIdUtils {

  private FieldIdUtils() {
  }

  public static String generateFieldId(String nodeId, String fieldName) {
    return nodeId + fieldName;
  }

  public static String generateFieldIdForSuperNode(String fieldId, String superNodeId) {
    return superNodeId + fieldId;
  }

  /** As generateFieldIdForSuperNode, with the field name added so equal ids stay apart. */
  public static String generateFieldIdForSuperNodeWithName(String fieldId, String superNodeId,
      String fieldName) {
    return superNodeId + fieldId + fieldName;
  }
}

/*
 * Base for mapping a tree of relation elements into a result of type T. mapRelation dispatches on
 * the type string to one of five abstract handlers. It returns nullValue() for a null relation and
 * throws RuntimeException for any other type string, "collection" included. Handlers reach child
 * relations by calling mapRelation again, so each nested relation goes through the same dispatch.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.xmlparser.impl.xmlelements.RelationXmlElement;

/** For mapping the relation hierarchy in xml into model. */
abstract class RelationXmlElementMap<T> {

  static final String TABLE_RELATION_TYPE = "table";
  /**
   * A query relation is recognised by the type "text".
   */
  static final String QUERY_RELATION_TYPE = "text";
  static final String JOIN_RELATION_TYPE = "join";
  static final String PIVOT_RELATION_TYPE = "pivot";
  static final String UNION_RELATION_TYPE = "union";
  static final String COLLECTION_RELATION_TYPE = "collection";

  abstract T nullValue();

  abstract T mapTableRelation(RelationXmlElement relation);

  abstract T mapQueryRelation(RelationXmlElement relation);

  abstract T mapJoinRelation(RelationXmlElement relation);

  abstract T mapPivotRelation(RelationXmlElement relation);

  abstract T mapUnionRelation(RelationXmlElement relation);

  /**
   * Dispatches on the relation's type string, which is compared case-sensitively with the
   * constants above.
   */
  T mapRelation(RelationXmlElement relation) {
    if (relation == null) {
      return nullValue();
    }
    if (TABLE_RELATION_TYPE.equals(relation.getType())) {
      return mapTableRelation(relation);
    } else if (QUERY_RELATION_TYPE.equals(relation.getType())) {
      return mapQueryRelation(relation);
    } else if (JOIN_RELATION_TYPE.equals(relation.getType())) {
      return mapJoinRelation(relation);
    } else if (PIVOT_RELATION_TYPE.equals(relation.getType())) {
      return mapPivotRelation(relation);
    } else if (UNION_RELATION_TYPE.equals(relation.getType())) {
      return mapUnionRelation(relation);
    }
    // This exception propagates to the caller. The pivot and union steps in
    // MetadataRecordXmlElementParser catch it, log it and skip the affected relation or record.
    throw new RuntimeException("Encountered unsupported relation type: " + relation.getType());
  }
}

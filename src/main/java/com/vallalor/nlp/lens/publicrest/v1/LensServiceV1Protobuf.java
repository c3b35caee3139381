/*
 * Holds the lens service schema as a serialized file descriptor and, during class initialization,
 * turns it into runtime descriptors and reflection tables for seven message types. The static
 * block first builds the FileDescriptor against its two dependencies. It then takes each message
 * descriptor by position and pairs it with a FieldAccessorTable that names that message's fields.
 * Finally it re-reads the file's options through an extension registry, so annotation options
 * become typed extensions. Generated messages and the gRPC stubs' schema suppliers reach all of
 * this through getDescriptor and the package-private statics, which are set once initialization
 * has finished.
 */
package com.vallalor.nlp.lens.publicrest.v1;

public final class LensServiceV1Protobuf {
  private LensServiceV1Protobuf() {}
  /**
   * The schema declares no extensions of its own, so this overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * A full ExtensionRegistry is a subtype of the lite one, so this overload narrows the type and
   * delegates, keeping the two entry points in step.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a descriptor and an accessor table. They are package-private so the
   * message classes in this package can read them, and each is final, assigned exactly once in the
   * static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensRequest_descriptor;
  /**
   * An accessor table maps each field to reflective getters and setters through the camel-case
   * names given in the static block; messages use it for calls such as getField and setField.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_GetLensRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_GetLensResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_Lens_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_Lens_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_LensField_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_ValueSynonym_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_ValueSynonym_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_publicrest_v1_CreateLensRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_publicrest_v1_CreateLensRequest_fieldAccessorTable;

  /**
   * Reading this forces class initialization, so any caller outside the static block gets the
   * fully built and option-updated descriptor.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block and read only through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for the whole file, split across string literals.
    // internalBuildGeneratedFileFrom joins the array, maps each character to one byte as
    // ISO-8859-1, and parses the result, so every escape must stay byte-exact or class loading
    // fails.
    String[] descriptorData = {
      "\n%lens/publicrest/lens_service_v1.proto\022\036" +
      "tableau.nlp.lens.publicrest.v1\032\036google/p" +
      "rotobuf/wrappers.proto\0329tableau/microser" +
      "vices/gateway/common/v1/Annotations.prot" +
      "o\"!\n\016GetLensRequest\022\017\n\007lens_id\030\001 \001(\t\"[\n" +
      "\017GetLensResponse\022H\n\004lens\030\001 \001(\0132$.tableau" +
      ".nlp.lens.publicrest.v1.LensB\024\242\323\344\223\002\016\n\014L" +
      "ens details\"\234\013\n\004Lens\022\222\001\n\002id\030\001 \001(\tB\205\001\242\323" +
      "\344\223\002\177\n}Luid of the lens. Get requests always" +
      " returns a valid id. This is optional for a" +
      " create request and if present, it is ignor" +
      "ed\022J\n\004name\030\002 \001(\tB<\242\323\344\223\0026\n4Name of the lens" +
      ". Required. Up to 80 characters long\022\366\001\n\007" +
      "site_id\030\003 \001(\tB\344\001\242\323\344\223\002\335\001\n\332\001Luid of the sit" +
      "e to which the lens belong to. Get requests" +
      " always returns a valid value. This is opti" +
      "onal for a create request and if present, i" +
      "t is ignored. The lens is uploaded to the s" +
      "ite user is currently logged in\022c\n\rdataso" +
      "urce_id\030\004 \001(\tBL\242\323\344\223\002F\nDLuid of the datas" +
      "ource to which the lens is associated to. " +
      "Required.\022S\n\nproject_id\030\005 \001(\tB?\242\323\344\223\0029\n7" +
      "Luid of the project to which the lens exis" +
      "ts. Required.\022\260\001\n\010owner_id\030\006 \001(\tB\235\001\242\323\344\223" +
      "\002\226\001\n\223\001Luid of the owner of the lens. Requir" +
      "ed. While uploading if the owner does not h" +
      "ave required permission to create the lens" +
      ", the operation will fail\022V\n\013description" +
      "\030\007 \001(\tBA\242\323\344\223\002;\n9Description of the lens. O" +
      "ptional. 255 characters maximum\022\204\001\n\016repos" +
      "itory_url\030\010 \001(\tBl\242\323\344\223\002f\ndInternal URL to " +
      "access the lens. This is optional for a cre" +
      "ate request and if present, it is ignored\022\223" +
      "\001\n\023is_feedback_enabled\030\t \001(\0132\032.google.pr" +
      "otobuf.BoolValueBZ\242\323\344\223\002T\nRIndicates if f" +
      "eedback to lens author setting is enabled." +
      " Optional. Default is true\022\327\001\n\006fields\030\n \003" +
      "(\0132).tableau.nlp.lens.publicrest.v1.Lens" +
      "FieldB\233\001\242\323\344\223\002\224\001\n\221\001Fields of the lens. Optio" +
      "nal. While creating the lens if not specifi" +
      "ed, a lens with all the qualifying fields f" +
      "rom the datasource will be created\"\303\007\n\tLe" +
      "nsField\022O\n\010graph_id\030\001 \001(\tB=\242\323\344\223\0027\n5Ask da" +
      "ta generated internal id of the field. Req" +
      "uired\022\313\001\n\014custom_label\030\002 \001(\0132\034.google.pr" +
      "otobuf.StringValueB\226\001\242\323\344\223\002\217\001\n\214\001Custom L" +
      "abel of the lens field. If not specified, " +
      "the field inherits label from the correspo" +
      "nding datasource field. Up to 50 character" +
      "s long\022\337\001\n\022custom_description\030\003 \001(\0132\034.goo" +
      "gle.protobuf.StringValueB\244\001\242\323\344\223\002\235\001\n\232\001Cu" +
      "stom Description of the lens field. If not" +
      " specified, the field inherits description" +
      " from the corresponding datasource field. " +
      "Up to 4000 characters long\022@\n\016field_synon" +
      "yms\030\004 \003(\tB(\242\323\344\223\002\"\n Synonyms for the field." +
      " Optional\022d\n\030inherited_field_synonyms\030\005 \003" +
      "(\tBB\242\323\344\223\002<\n:Synonyms for the field inheri" +
      "ted from datasource. Optional\022s\n\016value_sy" +
      "nonyms\030\006 \003(\0132,.tableau.nlp.lens.publicre" +
      "st.v1.ValueSynonymB-\242\323\344\223\002\'\n%Value synonym" +
      "s of the field. Optional\022\227\001\n\030inherited_val" +
      "ue_synonyms\030\007 \003(\0132,.tableau.nlp.lens.pub" +
      "licrest.v1.ValueSynonymBG\242\323\344\223\002A\n?Value s" +
      "ynonyms of the field inherited from dataso" +
      "urce. Optional\"g\n\014ValueSynonym\022%\n\005value\030\001" +
      " \001(\tB\026\242\323\344\223\002\020\n\016Original value\0220\n\010synonyms\030" +
      "\002 \003(\tB\036\242\323\344\223\002\030\n\026Synonyms for the value" +
      // FieldDetail and CreateLensRequest (messages 5 and 6), as lens_service_v1.proto declares them.
      "\"\353\001\n\013FieldDetail\022\020\n\010graph_id\030\001 \001(\t\0222\n\014" +
      "custom_label\030\002 \001(\0132\034.google.protobuf.Str" +
      "ingValue\0228\n\022custom_description\030\003 \001(\0132\034.g" +
      "oogle.protobuf.StringValue\022\026\n\016field_syno" +
      "nyms\030\004 \003(\t\022D\n\016value_synonyms\030\005 \003(\0132,.tab" +
      "leau.nlp.lens.publicrest.v1.ValueSynonym" +
      "\"\273\001\n\021CreateLensRequest\022\014\n\004name\030\001 \001(\t\022\025\n\r" +
      "datasource_id\030\002 \001(\t\022\022\n\nproject_id\030\003 \001(\t\022" +
      "\023\n\013description\030\004 \001(\t\022\033\n\023is_feedback_enab" +
      "led\030\005 \001(\010\022;\n\006fields\030\006 \003(\0132+.tableau.nlp." +
      "lens.publicrest.v1.FieldDetail" +
      "2\246\006\n\013" +
      "LensService\022\377\005\n\007getLens\022..tableau.nlp.le" +
      "ns.publicrest.v1.GetLensRequest\032/.tableau" +
      ".nlp.lens.publicrest.v1.GetLensResponse\"" +
      "\222\005\252\323\344\223\002=\n\021/lenses/{lens_id}\030\001\"\035AskDataLen" +
      "sesPublicAPISupportB\007getLens\222\323\344\223\002\310\004\nmGet" +
      " the details of a lens. Permissions - This" +
      " method can be called by users who have re" +
      "ad access to the lens.\022\031Get ask data lens " +
      "details\032\rAskDataLenses \0012\'\b\220\003\022\"\n\b91020001\022" +
      "\026invalid lens id (luid)2\201\003\b\364\003\022\'\n\b91010001\022" +
      "\033internal database exception\022-\n\b91010002\022" +
      "!exception from permission service\0228\n\b910" +
      "10003\022,failed to get the semantic model of" +
      " the lens\022-\n\b91010004\022!exception from datas" +
      "ource service\022 \n\b91010005\022\024datasource not" +
      " found\022\'\n\b91010006\022\033exception from user ser" +
      "vice\022 \n\b91010007\022\024lens owner not found\022*\n\b" +
      "91010008\022\036exception from project service\022" +
      "\"\n\b91010009\022\026lens project not found\032\025\212\323\344\223\002" +
      "\017\n\003nlp\022\010/askdataB\210\001\n#com.vallalor.nlp.lens" +
      ".publicrest.v1B\025LensServiceV1ProtobufP\001Z" +
      "Htableau/nlp/nlpcore/services/nlp/genera" +
      "ted/lens/publicrest/v1;publicrestb\006proto" +
      "3"
    };
    // Parses the schema and links it to the listed dependency descriptors. Each type that a field
    // refers to must be found in this file or in these dependencies, or the build fails. Calling
    // getDescriptor on each dependency also initializes those classes first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.WrappersProto.getDescriptor(),
          com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor(),
        });
    // Indexes follow the declaration order of messages in the file: 0 GetLensRequest, 1
    // GetLensResponse, 2 Lens, 3 LensField, 4 ValueSynonym, 5 FieldDetail, 6 CreateLensRequest.
    // Reordering the messages shifts every index.
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The single name LensId makes reflection use getLensId, setLensId and clearLensId on the
    // request. A name with no matching generated accessor fails only when the table is first used,
    // not here.
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_GetLensRequest_descriptor,
        new String[] { "LensId", });
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // GetLensResponse has one message-typed field, so reflection resolves hasLens for its presence
    // as well as getLens.
    internal_static_tableau_nlp_lens_publicrest_v1_GetLensResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_GetLensResponse_descriptor,
        new String[] { "Lens", });
    internal_static_tableau_nlp_lens_publicrest_v1_Lens_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Names are matched to fields by position, so this array lists all ten Lens fields in
    // declaration order: entry 0, Id, goes with field 0, and entry 9, Fields, goes with field 9.
    // Field 9 is repeated and uses list accessors such as getFieldsList and getFieldsCount.
    internal_static_tableau_nlp_lens_publicrest_v1_Lens_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_Lens_descriptor,
        new String[] { "Id", "Name", "SiteId", "DatasourceId", "ProjectId", "OwnerId", "Description", "RepositoryUrl", "IsFeedbackEnabled", "Fields", });
    internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Seven names, one for each LensField field, in the same positional order.
    internal_static_tableau_nlp_lens_publicrest_v1_LensField_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_LensField_descriptor,
        new String[] { "GraphId", "CustomLabel", "CustomDescription", "FieldSynonyms", "InheritedFieldSynonyms", "ValueSynonyms", "InheritedValueSynonyms", });
    internal_static_tableau_nlp_lens_publicrest_v1_ValueSynonym_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // ValueSynonym has two fields, so two names.
    internal_static_tableau_nlp_lens_publicrest_v1_ValueSynonym_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_ValueSynonym_descriptor,
        new String[] { "Value", "Synonyms", });
    internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // FieldDetail's five names follow the same rule; a field added to that message needs a name
    // inserted here at the same index.
    internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_FieldDetail_descriptor,
        new String[] { "GraphId", "CustomLabel", "CustomDescription", "FieldSynonyms", "ValueSynonyms", });
    internal_static_tableau_nlp_lens_publicrest_v1_CreateLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Six names for CreateLensRequest, lined up one to one with its fields; too few names breaks
    // reflective access once the table initializes.
    internal_static_tableau_nlp_lens_publicrest_v1_CreateLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_publicrest_v1_CreateLensRequest_descriptor,
        new String[] { "Name", "DatasourceId", "ProjectId", "Description", "IsFeedbackEnabled", "Fields", });
    // A fresh registry, used only to reinterpret options that are already parsed into the
    // descriptor.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // Each add registers one annotation extension; an annotation whose extension is not added
    // stays an unknown field in its options.
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.grpc);
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.openApiField);
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.openApiMethod);
    registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.rest);
    // The options were parsed before these extensions were known, so their annotation data sits in
    // unknown fields. This call re-parses them with the registry so that code reading the
    // descriptors' options sees typed extension values.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching each dependency's descriptor ensures both dependency classes have finished static
    // initialization together with this one.
    com.google.protobuf.WrappersProto.getDescriptor();
    com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}

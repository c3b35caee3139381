/*
 * Holds the protobuf file descriptor for the favorites messages and service, together with each
 * message's descriptor and the field accessor table its message class uses for reflective field
 * access. The static initializer builds all of them once: it parses the serialized descriptor with
 * no dependency files, takes each message descriptor from the file's message list by position, and
 * pairs it with its accessor names. getDescriptor hands out the parsed file, and
 * FavoritesServiceGrpc's descriptor suppliers look up the service and method in it.
 */
package com.vallalor.favorites.v2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class FavoritesServiceOuterClass {

  /**
   * Private, since the class is used only through its static members.
   */
  private FavoritesServiceOuterClass() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // A full registry is also a lite registry, so this delegates to the lite overload, whose empty
    // body registers nothing.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and table below is assigned exactly once, in the static initializer.
   */
  static final Descriptors.Descriptor
    internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_favorites_v2_ListFavoritesRequest_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_tableau_favorites_v2_ListFavoritesResponse_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_favorites_v2_ListFavoritesResponse_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_tableau_favorites_v2_ContentTypeFilter_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_favorites_v2_ContentTypeFilter_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_tableau_favorites_v2_ContentIdFilter_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_favorites_v2_ContentIdFilter_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_tableau_favorites_v2_Favorite_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_favorites_v2_Favorite_fieldAccessorTable;

  /**
   * Non-null for any caller, because class initialization runs the static block before this method
   * can be reached.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The chunks are joined and parsed as one serialized file descriptor; it embeds length
    // prefixes, so editing the text by hand would corrupt it.
    String[] descriptorData = {
      "\n+tableau/favorites/v2/FavoritesService.p" +
      "roto\022\024tableau.favorites.v2\"\265\001\n\024ListFavor" +
      "itesRequest\022\021\n\tpage_size\030\001 \001(\005\022\022\n\npage_t" +
      "oken\030\002 \001(\t\022<\n\013type_filter\030\003 \001(\0132\'.tablea" +
      "u.favorites.v2.ContentTypeFilter\0228\n\tid_f" +
      "ilter\030\004 \001(\0132%.tableau.favorites.v2.Conte" +
      "ntIdFilter\"c\n\025ListFavoritesResponse\022\027\n\017n" +
      "ext_page_token\030\001 \001(\t\0221\n\tfavorites\030\002 \003(\0132" +
      "\036.tableau.favorites.v2.Favorite\")\n\021Conte" +
      "ntTypeFilter\022\024\n\014content_type\030\001 \003(\t\"\035\n\017C" +
      "ontentIdFilter\022\n\n\002id\030\001 \003(\005\"4\n\010Favorite\022\024" +
      "\n\014content_type\030\001 \001(\t\022\022\n\ncontent_id\030\002 \001(\005" +
      "2~\n\020FavoritesService\022j\n\rlistFavorites\022*.t" +
      "ableau.favorites.v2.ListFavoritesRequest" +
      "\032+.tableau.favorites.v2.ListFavoritesRes" +
      "ponse\"\000B\034\n\030com.tableau.favorites.v2P\001b\006pr" +
      "oto3"
    };
    // The empty array means the file is built without resolving any other proto files.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new  Descriptors.FileDescriptor[] {
        });
    // Index 0 relies on ListFavoritesRequest being the first message declared in the file;
    // reordering the messages would shift every index below.
    internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names are the field names in camel case, in field-number order; the table uses them
    // to find accessors, so "PageSize" resolves to getPageSize and "TypeFilter" to getTypeFilter
    // and hasTypeFilter.
    internal_static_tableau_favorites_v2_ListFavoritesRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor,
        new String[] { "PageSize", "PageToken", "TypeFilter", "IdFilter", });
    internal_static_tableau_favorites_v2_ListFavoritesResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Index 1, with the response's two fields: NextPageToken and the repeated Favorites list.
    internal_static_tableau_favorites_v2_ListFavoritesResponse_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_favorites_v2_ListFavoritesResponse_descriptor,
        new String[] { "NextPageToken", "Favorites", });
    internal_static_tableau_favorites_v2_ContentTypeFilter_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Index 2, whose one repeated field is ContentType.
    internal_static_tableau_favorites_v2_ContentTypeFilter_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_favorites_v2_ContentTypeFilter_descriptor,
        new String[] { "ContentType", });
    internal_static_tableau_favorites_v2_ContentIdFilter_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Index 3, whose one repeated field is Id.
    internal_static_tableau_favorites_v2_ContentIdFilter_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_favorites_v2_ContentIdFilter_descriptor,
        new String[] { "Id", });
    internal_static_tableau_favorites_v2_Favorite_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Index 4, the last message in the file, with ContentType and ContentId.
    internal_static_tableau_favorites_v2_Favorite_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_favorites_v2_Favorite_descriptor,
        new String[] { "ContentType", "ContentId", });
  }
}

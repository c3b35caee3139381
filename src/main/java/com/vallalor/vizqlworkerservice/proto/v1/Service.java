/*
 * Builds, once at class load, the protobuf file descriptor for an RPC service named VizqlWorker,
 * whose methods (InvokeCommand, CreateSession, LoadWorkbook and others) take and return message
 * types declared in other descriptor files of this package. The static initializer parses the
 * embedded serialized descriptor, links it against the descriptors those other classes expose
 * through their own getDescriptor methods, and stores the result in a static field. getDescriptor
 * then hands that field out. The JVM runs class initialization once per class loader and under a
 * lock, so every caller sees the finished descriptor. The two extension-registration methods
 * register nothing.
 */
package com.vallalor.vizqlworkerservice.proto.v1;

/**
 * Only static members are declared here, so the class serves as a holder for one descriptor and is
 * never meant to carry per-instance state.
 */
public final class Service {

  static {
    // The string holds the serialized descriptor in protobuf wire format, with Java octal escapes
    // standing for raw bytes. The pieces are compile-time constants, so the compiler folds them
    // into one literal. Length bytes come before each embedded name, so hand-editing any readable
    // text without adjusting those bytes corrupts the parse. The descriptor itself imports the
    // other descriptor files by name, and its message references resolve through those imports.
    String[] descriptorData = {
      "\n\rService.proto\022\025VizqlWorkerService.v1\032"
          + "\fCommon.proto\032\016Extracts.proto\032\025ImageGen"
          + "eration.proto\032\032VizqlWorkerBootstrap.prot"
          + "o\032\030VizqlWorkerCommand.proto\032\033VizqlWorker"
          + "Connection.proto\032\034VizqlWorkerExtractInfo"
          + ".proto\032\035VizqlWorkerLoadWorkbook.proto\032\026"
          + "VizqlWorkerOAuth.proto\032\rSession.proto\032'"
          + "VizqlWorkerValidatePublicWorkbook.proto\032"
          + "\035VizqlWorkerWorkbookInfo.proto\032&VizqlWor"
          + "kerDocumentCompatibility.proto\032$VizqlWor"
          + "kerApplyCustomizedView.proto\0320VizqlWorke"
          + "rUpdatePhoneLayoutsInAutoGenMode.proto\032\037"
          + "VizqlWorkerDatasourceInfo.proto\0320VizqlWo"
          + "rkerWarmCacheUsingMaterializedViews.proto"
          + "\032\030WorkbookPublishing.proto2\263\035\n\013VizqlWork"
          + "er\022a\n\rInvokeCommand\022(.VizqlWorkerService"
          + ".v1.CommandParameters\032$.VizqlWorkerServi"
          + "ce.v1.CommandResult\"\000\022i\n\025InvokeCommandIn"
          + "ternal\022(.VizqlWorkerService.v1.CommandPa"
          + "rameters\032$.VizqlWorkerService.v1.Command"
          + "Result\"\000\022l\n\023ApplyCustomizedView\0220.VizqlW"
          + "orkerService.v1.ApplyCustomizedViewParam"
          + "s\032!.VizqlWorkerService.v1.VoidResult\"\000\022n"
          + "\n\rCreateSession\022..VizqlWorkerService.v1." +
          "CreateSessionParameters\032+.VizqlWorkerServ" +
          "ice.v1.VizqlWorkerSessionId\"\000\022l\n\016Destroy" +
          "Session\022+.VizqlWorkerService.v1.DestroySe" +
          "ssionParams\032+.VizqlWorkerService.v1.Destr" +
          "oySessionResult\"\000\022v\n\020CancelForSession\0221.V" +
          "izqlWorkerService.v1.CancelForSessionPara" +
          "meters\032-.VizqlWorkerService.v1.CancelForS" +
          "essionResult\"\000\022x\n\032GetOrUpdateCachedBoots" + "tra" +
          "p\0220.VizqlWorkerService.v1.BootstrapWorker" +
          "Parameters\032&.VizqlWorkerService.v1.Bootst" +
          "rapResult\"\000\022~\n\036CreateOAuthKeychainForAut" +
          "hCode\022..VizqlWorkerService.v1.OAuthKeycha" +
          "inParameters\032*.VizqlWorkerService.v1.OAut" +
          "hKeychainResult\"\000\022n\n\020BootstrapSession\0220.V" +
          "izqlWorkerService.v1.BootstrapWorkerParam" +
          "eters\032&.VizqlWorkerService.v1.BootstrapRe" +
          "sult\"\000\022h\n\017CheckConnection\0220.VizqlWorkerSe" +
          "rvice.v1.CheckConnectionParameters\032!.Viz" +
          "qlWorkerService.v1.VoidResult\"\000\022j\n\014Workbo" +
          "okInfo\022-.VizqlWorkerService.v1.WorkbookIn" +
          "foParameters\032).VizqlWorkerService.v1.Work" +
          "bookInfoResult\"\000\022g\n\013ExtractInfo\022,.VizqlWo" +
          "rkerService.v1.ExtractInfoParameters\032(.Vi" +
          "zqlWorkerService.v1.ExtractInfoResult\"\000\022v" +
          "\n\026ValidatePublicWorkbook\0227.VizqlWorkerSer" +
          "vice.v1.ValidatePublicWorkbookParameters\032" +
          "!.VizqlWorkerService.v1.VoidResult\"\000\022`\n\020G" +
          "etOAuthUsername\022&.VizqlWorkerService.v1.O" +
          "AuthParameters\032\".VizqlWorkerService.v1.OA" +
          "uthResult\"\000\022g\n\020GetOAuthSettings\022%.VizqlWo" +
          "rkerService.v1.EmptyParameter\032*.VizqlWork" +
          "erService.v1.OAuthSettingsResult\"\000\022q\n\023IsR" +
          "efreshTokenValid\022-.VizqlWorkerService.v1." +
          "RefreshTokenParameters\032).VizqlWorkerServi" +
          "ce.v1.RefreshTokenResult\"\000\022\206\001\n\033IsConnect" +
          "ionOAuthWithPrompt\022+.VizqlWorkerService.v" +
          "1.ConnectionAttributes\0328.VizqlWorkerServi" +
          "ce.v1.IsConnectionOAuthWithPromptResult\"\000" +
          "\022w\n\031ExtractKeychainAttributes\022+.VizqlWork" +
          "erService.v1.ConnectionAttributes\032+.VizqlWo" +
          "rkerService.v1.ConnectionAttributes\"\000\022b\n\f" +
          "LoadWorkbook\022-.VizqlWorkerService.v1.Load" +
          "WorkbookParameters\032!.VizqlWorkerService.v" +
          "1.VoidResult\"\000\022p\n\025CloseExtractProtocols\022" +
          "2.VizqlWorkerService.v1.CloseExtractProto" +
          "colsParams\032!.VizqlWorkerService.v1.VoidRe" +
          "sult\"\000\022x\n\022CleanupAfterCancel\022/.VizqlWorke" +
          "rService.v1.CleanupAfterCancelParams\032/.Vi" +
          "zqlWorkerService.v1.CleanupAfterCancelRes" +
          "ult\"\000\022x\n\037GetCurrentTransformCapabilities" + "\022%" +
          ".VizqlWorkerService.v1.EmptyParameter\032,.V" +
          "izqlWorkerService.v1.TransformCapabilitie" +
          "s\"\000\022|\n\022GetCachedBootstrap\0220.VizqlWorkerSe" +
          "rvice.v1.BootstrapResponseCacheKey\0322.Vizq" +
          "lWorkerService.v1.BootstrapResponseCacheV" +
          "alue\"\000\022h\n\014CloneSession\022).VizqlWorkerServi" +
          "ce.v1.CloneSessionParams\032+.VizqlWorkerSe" +
          "rvice.v1.VizqlWorkerSessionId\"\000\022\204\001\n\037Updat" +
          "ePhoneLayoutsInAutoGenMode\022<.VizqlWorker" +
          "Service.v1.UpdatePhoneLayoutsInAutoGenMo" +
          "deParams\032!.VizqlWorkerService.v1.VoidRes" +
          "ult\"\000\022\223\001\n\033IsExtractOnlyDataConnection\022:." +
          "VizqlWorkerService.v1.ExtractOnlyDataConn" +
          "ectionParameters\0326.VizqlWorkerService.v1." +
          "ExtractOnlyDataConnectionResult\"\000\022\204\001\n\037Wa" +
          "rmCacheUsingMaterializedViews\022<.VizqlWor" +
          "kerService.v1.WarmCacheUsingMaterializedV" +
          "iewsParams\032!.VizqlWorkerService.v1.VoidRe" +
          "sult\"\000\022y\n!ComputeViewsForWorkbookPublishi" +
          "ng\022(.VizqlWorkerService.v1.ComputeViewPar" +
          "ams\032(.VizqlWorkerService.v1.ComputeViewRe" +
          "sult\"\000\022u\n\031GenerateImagesForWorkbook\022*.Viz" +
          "qlWorkerService.v1.GenerateImageParams\032*." +
          "VizqlWorkerService.v1.GenerateImageResult" +
          "\"\000\022b\n\tNeedsAuth\022+.VizqlWorkerService.v1.Co" +
          "nnectionAttributes\032&.VizqlWorkerService.v" +
          "1.NeedsAuthResult\"\000\022u\n\021CheckpointSession\022" +
          "..VizqlWorkerService.v1.CheckpointSessionP" +
          "arams\032..VizqlWorkerService.v1.CheckpointS" +
          "essionResult\"\000\022\215\001\n$CreateOAuthKeychainFor" +
          "ServiceAccount\0227.VizqlWorkerService.v1.Se" +
          "rviceAccountKeychainParameters\032*.VizqlWor" +
          "kerService.v1.OAuthKeychainResult\"\000B)\n\'co" +
          "m.tableau.vizqlworkerservice.proto.v1b\006pr" +
          "oto3"
    };
    // Parses descriptorData into a file descriptor and resolves every request and response type it
    // references against the dependency descriptors passed in. A malformed string or an
    // unresolvable type throws here, inside class initialization. That surfaces as
    // ExceptionInInitializerError on first use, and as NoClassDefFoundError on later uses of this
    // class.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.vallalor.vizqlworkerservice.proto.v1.Common.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.Extracts.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.Session.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook
                  .getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility
                  .getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView
                  .getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerUpdatePhoneLayoutsInAutoGenMode
                  .getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews
                  .getDescriptor(),
              com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.getDescriptor(),
            });
    // Each dependency class is touched again after the build. This ensures that every one of them
    // has run its own static initializer before this class finishes initializing. The calls return
    // values that are discarded, so they have no other effect on the descriptor built above.
    com.vallalor.vizqlworkerservice.proto.v1.Common.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.Extracts.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.ImageGeneration.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerBootstrap.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerCommand.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerConnection.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExtractInfo.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerLoadWorkbook.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerOAuth.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.Session.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerValidatePublicWorkbook.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWorkbookInfo.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDocumentCompatibility.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerApplyCustomizedView.getDescriptor();
    // Split across two lines only for width; it is the same kind of call as its neighbours.
    com.vallalor.vizqlworkerservice.proto.v1
        .VizqlWorkerUpdatePhoneLayoutsInAutoGenMode.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerDatasourceInfo.getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerWarmCacheUsingMaterializedViews
        .getDescriptor();
    com.vallalor.vizqlworkerservice.proto.v1.WorkbookPublishing.getDescriptor();
  }

  /**
   * The private constructor blocks instantiation from outside, matching the all-static shape of
   * the class.
   */
  private Service() {}

  /**
   * The registry is left unchanged. Callers may invoke this at any time and as often as they like
   * without effect.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * The cast to the Lite type is what makes overload resolution pick the other method.
   * ExtensionRegistry extends ExtensionRegistryLite, so without the cast this call would select
   * this same method and recurse until the stack overflowed.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * The field has no initializer on purpose. Static initializers run in textual order, and the
   * static block above assigns the field first. An explicit initializer such as null here would
   * run afterwards and wipe out the built descriptor.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  /**
   * The value is the object assigned during class initialization. Calling this method is itself
   * what triggers that initialization, so it never returns before the build has finished. If the
   * build failed, the call throws instead of returning null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}

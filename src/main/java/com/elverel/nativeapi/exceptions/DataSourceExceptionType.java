/*
 * Lists data-source failure kinds in an order whose positions match the numeric type in the native
 * payload; fromInt maps a number to its constant by position.
 */
package com.elverel.nativeapi.exceptions;

public enum DataSourceExceptionType {
	/**
	 * The order is the numeric mapping, so inserting, removing or reordering constants shifts
	 * every later number; for example, 0 gives BadPassword and 3 gives UnableToConnect.
	 */
	BadPassword,
	Disconnect,
	NoDriver,
	UnableToConnect,
	UnknownDataSourceException,
	UnsupportedOperation,
	ArithmeticAbort,
	Unlicensed,
	OEMBindingFailure,
	OperationCanceled,
	ImpersonationFailure,
	InsufficientResources,
	TupleLimitExceeded,
	UnknownColumn,
	QueryCompilation,
	RowSizeLimit,
	DataServerNoAuth,
	NotFound,
	TableNotFound,
	PdfDataNotDiscovered,
	NoPermission,
	SchemaChanged,
	OAuthFailure,
	ExpiredPassword,
	AccessTokenFailure,
	InvalidRefreshToken,
	AuthProxyInvalidData,
	InvalidAuthorizationSpecification,
	NoAssociatedCustomOAuthKey,
	InvalidReplicationDate,
	UnsupportedPlatform,
	BadOAuthCredentials,
	MaxNamingTriesExhausted,
	OAuthConfigurationError,
	ConnectPromptRequiresResponse,
	JSFunctionUndefined,
	URLDenied,
	APIVersionUnsupported,
	WDCAbortError,
	WDCPromptRequiresResponse,
	WDCInvalidData,
	NoPassword,
	DatabaseNotFound,
	RetryNextGateway,
	WDCInvalidStateTransition,
	AddAccessWhitelistException,
	WDCInvalidCORSExceptionEntry,
	PathDoesNotExist,
	FederatedError,
	NoJavaHome,
	InvalidSemiStructData,
	InvalidSemiStructDataSchema,
	DataExplosionByFlatteningSemiStructData,
	IntegratedAuthFailure,
	UnsupportedSpatialType,
	CloudFileChangeAuth,
	CloudFileAbortError,
	DeprecatedFeature,
	UnableToConnectToFile,
	ProhibitedConnection,
	OperationTimedOut,
	ExpiredOAuthRefreshToken,
	KeychainAppearsCorrupted,
	FileHasBeenDeletedFromCloudDrive,
	TempTableCreationFailure,
	ODBCApiError,
	IncompatibleDocumentVersion,
	DriverVersionMismatch,
	ConnectorPluginFailure,
	DataSourceClassMissing,
	ApplicationTimeout,
	/**
	 * Removing this constant would shift every later position down by one.
	 */
	REMOVED_ExtractEncryptionNotLicensed,
	DataServerMalformedRequest,
	UnknownErrorType,
	CustomOAuthNotConfigured,
	ThrottledException,
	LazyConnect,
	CollationMismatch,
	UnsupportedInitialSqlParameter,
	ServiceUnavailableWhilePublishing,
	DataSourceMustBePackagedInAnArchive,
	UnableToCreateExtract,
	FailedToPublish,
	DataServerUnavailable,
	RelationError,
	FailedToSaveCredential,
	UnableToAccessConnectedDataFile,
	/**
	 * This is the last constant, so a native value equal to its position maps here rather than to
	 * UnknownErrorType.
	 */
	LastDataSourceException;

	public static DataSourceExceptionType fromInt(int value) {
		DataSourceExceptionType[] values = DataSourceExceptionType.values();
		// Values 0 to 87 index the 88 constants directly, so 87 gives LastDataSourceException and
		// 88 or more gives UnknownErrorType, which itself sits at position 73.
		if (value < values.length) {
			return values[value];
		} else {
			return UnknownErrorType;
		}
	}
}

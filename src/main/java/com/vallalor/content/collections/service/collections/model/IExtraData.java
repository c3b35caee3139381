package com.vallalor.content.collections.service.collections.model;

// Marker interface for extra data on content that is not a searchable asset.
public interface IExtraData {}

package com.vallalor.datacomposition.controller;

// Base Controller
public interface Controller {
}

package com.app.knimbusnewapp.service;

/**
 * Constructed while request bodies are built; it has no members of its own.
 */
public class AppServiceImpl {
}

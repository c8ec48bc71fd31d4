package com.oblavel.Payment.payu;

/**
 * The payment environment the application runs against.
 */
public enum AppEnvironment {
    PRODUCTION
}

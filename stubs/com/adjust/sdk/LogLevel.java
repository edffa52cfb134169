/*
 * Stand-in for the Adjust SDK (see README, stand-ins): log verbosity.
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}

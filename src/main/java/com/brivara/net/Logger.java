/*
 * A sink for log output that takes any number of values in one call.
 */
package com.brivara.net;

public interface Logger {
    void log(Object... statements);
}

/*
 * Declares a single no-argument close callback for whoever implements it.
 */
package com.qualatro.moequest.listener;

public interface CloseListener {

    void close();
}

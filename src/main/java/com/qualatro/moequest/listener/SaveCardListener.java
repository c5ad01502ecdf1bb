/*
 * Declares one callback, save, that hands a String to its implementer.
 */
package com.qualatro.moequest.listener;

public interface SaveCardListener {

    void save(String info);
}

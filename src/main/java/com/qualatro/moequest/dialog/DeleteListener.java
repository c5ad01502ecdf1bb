/*
 * Callback that ContentDialog invokes when its cancel button is pressed, just before the dialog
 * closes.
 */
package com.qualatro.moequest.dialog;

/**
 * 删除签儿的接口
 */

public interface DeleteListener {
    public void delete();

}

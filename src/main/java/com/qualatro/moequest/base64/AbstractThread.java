/*
 * Thread base with an atomic run flag that starts true and that stopRunning sets false from any
 * thread.
 */
package com.qualatro.moequest.base64;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractThread extends Thread
{

    protected AtomicBoolean isRunning = new AtomicBoolean(true);

    public void stopRunning()
    {
        isRunning.set(false);
    }
}

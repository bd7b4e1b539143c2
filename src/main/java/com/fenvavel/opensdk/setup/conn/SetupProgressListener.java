/*
 * Receives each progress value that BaseSetupDev.onSetupProgress sends out.
 */
package com.fenvavel.opensdk.setup.conn;

public interface SetupProgressListener {

    void onProgress(int progress);
}

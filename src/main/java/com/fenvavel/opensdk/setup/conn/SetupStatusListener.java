/*
 * Receives each SetupStatus from a setup implementation; SetupStepScheduler implements it to move
 * from one step to the next.
 */
package com.fenvavel.opensdk.setup.conn;

public interface SetupStatusListener {

    void onSetupStatusChange(SetupStatus status);
}

/*
 * Stand-in for the 360 camera SDK's player states.
 */
package com.qihoo.jiasdk.play;

public class PlayEnums {

    public enum PlayStatus {
        Unknown, MasterConnecting, MasterFailed, PlayerConnecting, PlayerWaiting, PlayerFailed,
        Playing, CameraOffline, SoftSwitchOff
    }
}

/*
 * Declares calls made against a host within a session id: reading card information, and writing or
 * reading AI recognition settings.
 */
package com.fenvavel.opensdk.lan;

import android.content.Context;

import com.fenvavel.opensdk.lan.model.AiFacePicConfig;
import com.fenvavel.opensdk.lan.model.CardInforResult;
import com.fenvavel.opensdk.lan.model.Result;

public interface CardVidioApi {
    public CardInforResult getCardInfor(Context context, String host, String sessionId);

    /**
     * Takes an enable flag for each of vehicle, person and face recognition, but sensitivities
     * only for vehicle and person.
     */
    public  Result setAiFaceConfig(Context context, String host, String sessionId,
                                         boolean vehicleRecogEnable,
                                         boolean personRecogEnable,
                                         boolean faceRecogEnable,
                                         int vehicleSensitivity,int personSensitivity);

   public AiFacePicConfig getAiConfig(Context context, String host, String sessionId);
}

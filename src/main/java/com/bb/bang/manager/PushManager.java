/*
 * Keeps one PushBean in Hawk storage under "push_data" to record which kinds of push have arrived.
 * savePush sets the flag and text for type 1 or 2 and writes the bean back; any other type
 * rewrites it unchanged. hasCompletePush is true only once both flags are set, and stays true
 * until clearPush deletes the entry.
 */
package com.bb.bang.manager;

import com.bb.bang.cache.HawkHelper;
import com.bb.bang.model.PushBean;

public class PushManager {

    public static void savePush(int type,String title) {
        PushBean pushBean = HawkHelper.get("push_data");
        if(pushBean == null) {
            pushBean = new PushBean();
        }
        if(type == 1) {
            pushBean.setSystem(1);
            pushBean.setSystemContent(title);
        }else if(type == 2) {
            pushBean.setPerson(1);
            pushBean.setContent(title);
        }
        HawkHelper.put("push_data", pushBean);

    }

    public static void clearPush() {
        HawkHelper.delete("push_data");
    }


    public static boolean hasCompletePush() {
        PushBean pushBean = HawkHelper.get("push_data");
        if(pushBean == null) {
            return false;
        }
        if(pushBean.getSystem() != 0 && pushBean.getPerson() != 0) {
            return true;
        }
        return false;
    }
}

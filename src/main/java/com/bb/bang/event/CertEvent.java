/*
 * Carries an enabled flag, a count and a Cert, all fixed at construction.
 */
package com.bb.bang.event;

import com.bb.bang.model.Cert;

public class CertEvent {
    public final boolean enabled;
    public final int count;
    public final Cert cert;

    /**
     * The upload argument is stored in the enabled field.
     */
    public CertEvent(boolean upload, int count, Cert cert) {
        this.enabled = upload;
        this.count = count;
        this.cert = cert;
    }
}

/*
 * Holds at most one outgoing and one incoming invitation in public fields with matching getters
 * and setters; both start null, and each setter replaces the previous invitation without any
 * check.
 */
package app.call;

import com.lib.hiyourtm.call.LocalInvitation;
import com.lib.hiyourtm.call.RemoteInvitation;

/**
 * Calling related invitations
 */
public class CallInvitations  {

    public LocalInvitation localInvitation;
    public RemoteInvitation remoteInvitation;

    public LocalInvitation getLocalInvitation() {
        return localInvitation;
    }

    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    public void setLocalInvitation(LocalInvitation invitation) {
        this.localInvitation = invitation;
    }

    public void setRemoteInvitation(RemoteInvitation invitation) {
        this.remoteInvitation = invitation;
    }

}

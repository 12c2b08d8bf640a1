/*
 * Read-only holder for an invite code with the inviter's name and avatar; no setters exist.
 */
package app.data.model2;

public class InviteInfo {

    private String invite_code;
    private String inviter;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getInviter() {
        return inviter;
    }
}

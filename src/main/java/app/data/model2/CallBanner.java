/*
 * Carries the two parties shown on a call banner, each with a nickname and an avatar, plus two
 * titles. Only the nickname getters do any work: they cut a nickname to its first 5 chars.
 */
package app.data.model2;

public class CallBanner {

    private String nickname_from;
    private String title;
    private String avatar_to;
    private String nickname_to;
    private String avatar_from;
    private String title2;

    public String getAvatar_from() {
        return avatar_from;
    }

    public String getAvatar_to() {
        return avatar_to;
    }

    // 昵称超过5个字符时截断
    public String getNickname_from() {
        // Trims and writes the result back into the field, so the longer name is lost for later
        // calls; "Alexandra" becomes "Alexa". String.format with %s returns the same text, and
        // null or short names pass through unchanged.
        if (nickname_from != null && nickname_from.length() > 5) {
            nickname_from = nickname_from.substring(0, 5);
            return String.format("%s", nickname_from);
        }
        return nickname_from;
    }

    public String getNickname_to() {
        if (nickname_to != null && nickname_to.length() > 5) {
            nickname_to = nickname_to.substring(0, 5);
            return String.format("%s", nickname_to);
        }
        return nickname_to;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }
}

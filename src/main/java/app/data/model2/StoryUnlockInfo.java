/*
 * A read-only unlock status for a story: an int lock flag, a price, a total unlock count and a
 * list of MemberBrief entries, each holding an avatar and nickname.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryUnlockInfo {

    private int is_lock;

    @SerializedName("list")
    private ArrayList<MemberBrief> members;

    private int price;

    private int total_unlock;

    public int getIs_lock() {
        return is_lock;
    }

    public ArrayList<MemberBrief> getMembers() {
        return members;
    }

    public int getPrice() {
        return price;
    }

    public int getTotal_unlock() {
        return total_unlock;
    }

    public static class MemberBrief {
        private String avatar;

        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

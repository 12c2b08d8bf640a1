/*
 * Read-only room member list: a total count plus entries holding a user id and avatar.
 */
package app.data.model2;

import java.util.List;

public class RoomUserList {

  private int total_user;
  private List<UserEntry> list_user;

  public List<UserEntry> getList_user() {
    return list_user;
  }

  public int getTotal_user() {
    return total_user;
  }

  /**
   * Non-static inner class, so creating one in code needs an enclosing RoomUserList instance.
   */
  public class UserEntry {

    private String user_id;
    private String avatar;

    public String getAvatar() {
      return avatar;
    }

    public String getUser_id() {
      return user_id;
    }
  }
}

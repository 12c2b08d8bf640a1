/*
 * One page of grouped comments: a list of GroupItem plus an int total. Each GroupItem pairs a
 * top-level UserComment (detail) with a list of sub UserComments, which gives a two-level tree.
 */
package app.data.model2;

import java.util.List;

public class PageResult {

    public static class GroupItem{
        private  UserComment detail;
        private List<UserComment> sub;

        public UserComment getDetail() {
            return detail;
        }

        public List<UserComment> getSub() {
            return sub;
        }

        public void setDetail(UserComment detail) {
            this.detail = detail;
        }

        public void setSub(List<UserComment> sub) {
            this.sub = sub;
        }
    }


    private List<GroupItem> list;

    /**
     * Set independently of list, so it need not equal list.size(); it may count entries beyond
     * this page.
     */
    private int total;

    public List<GroupItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<GroupItem> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

/*
 * Holds one category entry built through its six-argument constructor, with Lombok generating
 * getters for the fields that lack a hand-written one. The name, tab and icon getters replace a
 * null field with an empty string and store it, so later reads stay non-null. Identity rests on
 * name, tab and id together.
 */
package app.data.model2;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class CategoryItem implements Serializable {
    private String name;
    private String tab;
    private String icon = "";
    private int id;
    private int localRes;
    /**
     * Not set by the constructor, so it stays 0 unless assigned some other way.
     */
    private int needPay;
    private int total;

    public CategoryItem(int id, String name, String tab, String icon, int total, int localRes) {
        this.id = id;
        this.name = name;
        this.tab = tab;
        this.icon = icon;
        this.total = total;
        this.localRes = localRes;
    }

    public String getIcon() {
        if (icon == null) {
            icon = "";
        }

        return icon;
    }

    public String getTab() {
        if (tab == null) {
            tab = "";
        }

        return tab;
    }

    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    /**
     * Ignores icon, total, localRes and needPay, so two items with the same name, tab and id are
     * equal even if their counts differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CategoryItem that = (CategoryItem) obj;

        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.tab.equals(that.tab)) {
            return false;
        }
        if (this.id != that.id) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same three fields as equals, so equal items hash equally; for example name "a"
     * (hash 97), tab "" (0) and id 5 give (97*31+0)*31+5 = 93222.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result += name.hashCode();
        result *= 31;
        result += tab.hashCode();
        result *= 31;
        result += id;
        return result;
    }
}

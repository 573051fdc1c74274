/*
 * Search entry of title, url and an int type, whose equality uses title and url only.
 */
package com.evdeto.septembertwonanyueguanjia.bean;

import java.util.Objects;

/**
 * 搜索条目：标题 + 链接；同一标题和链接视为同一条 (HashSet 去重)
 */
public class SearchBean {

    private String title;
    private String url;
    private int type;

    public SearchBean(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchBean)) return false;
        SearchBean that = (SearchBean) o;
        // type is left out, so entries differing only in type count as one; adding title A, url u
        // with type 1 then type 2 leaves the set holding the type 1 entry.
        return Objects.equals(title, that.title) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, url);
    }
}

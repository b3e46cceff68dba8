/*
 * Pairs a promote_account string with a list of BsExtentionListItem, both readable and replaceable
 * through accessors.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsExtentionListResult {
    private String promote_account;
    /**
     * Starts empty rather than null; setList stores the passed list object itself, so later
     * changes to it show through getList.
     */
    private List<BsExtentionListItem> list = new ArrayList<>();

    public String getPromote_account() {
        return promote_account;
    }

    public void setPromote_account(String promote_account) {
        this.promote_account = promote_account;
    }

    public List<BsExtentionListItem> getList() {
        return list;
    }

    public void setList(List<BsExtentionListItem> list) {
        this.list = list;
    }
}

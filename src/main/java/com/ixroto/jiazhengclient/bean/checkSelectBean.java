/*
 * A mutable pair of an id and a select flag. The flag starts false, and both fields change in
 * place through the setters.
 */
package com.ixroto.jiazhengclient.bean;

public class checkSelectBean {
    private String id;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

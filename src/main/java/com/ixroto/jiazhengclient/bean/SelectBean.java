/*
 * A mutable pair of an id and a value, with a select flag. Every field has a setter and is changed
 * in place; the flag starts false.
 */
package com.ixroto.jiazhengclient.bean;

public class SelectBean {
    private String id;
    private String value;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

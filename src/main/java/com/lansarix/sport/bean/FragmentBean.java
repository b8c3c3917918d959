package com.lansarix.sport.bean;

/**
 * One entry of the home menu: its id, its title and the fragment class it opens (null for none).
 */
public class FragmentBean {
    private int id;
    private String text;
    /**
     * Null for an entry that opens nothing, so check it before creating an instance. All fields
     * are fixed in the constructor.
     */
    private Class<?> clazz;

    public FragmentBean(int id, String text, Class<?> clazz) {
        this.id = id;
        this.text = text;
        this.clazz = clazz;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}

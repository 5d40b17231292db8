package com.syvirio;

/**
 * A city of the city list: its name, code, the letter it is filed under and any data the caller
 * keeps with it.
 */
public class City {
    private String name;
    private Object code;
    private String sortLetters;
    private Object data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getSortLetter() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getPinyin() {
        return CharacterParser.getInstance().toPinyin(name);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

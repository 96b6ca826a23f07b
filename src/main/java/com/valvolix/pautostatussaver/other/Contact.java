package com.valvolix.pautostatussaver.other;

/**
 * Simple holder with public fields, so the setters are not the only way to change them.
 */
public class Contact {
    public String Name;
    public String Number;

    public String getName() {
        return this.Name;
    }

    public String getNumber() {
        return this.Number;
    }

    public void setName(String str) {
        this.Name = str;
    }

    public void setNumber(String str) {
        this.Number = str;
    }
}

/*
 * Holds a contact's name and number in public mutable fields, with plain getters and setters and
 * no checks.
 */
package com.valvolix.pautostatussaver.other;

public class Contact {
    public String Name;
    public String Number;

    public String getName() {
        return this.Name;
    }

    public String getNumber() {
        return this.Number;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setNumber(String number) {
        this.Number = number;
    }
}

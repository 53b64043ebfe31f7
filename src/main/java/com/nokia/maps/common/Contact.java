/*
 * Holds a place's phone, fax, web address and email, set once through the constructor and only
 * read back afterwards, since every field is final and has no setter.
 */
package com.nokia.maps.common;

/**
 * The contact details of a place. Every field may be null.
 */
public class Contact {
    private final String phone;
    private final String fax;
    private final String web;
    private final String email;

    public Contact(String phone, String fax, String web, String email) {
        this.phone = phone;
        this.fax = fax;
        this.web = web;
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getWeb() {
        return web;
    }

    public String getEmail() {
        return email;
    }
}

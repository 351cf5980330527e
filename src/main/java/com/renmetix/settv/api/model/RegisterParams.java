/*
 * Collects three sign-up values through setters only. It has no constructor or getters, so each
 * field stays null until set and is read back only through reflection.
 */
package com.renmetix.settv.api.model;

/** Body of POST register. */
public class RegisterParams {
    private String username;
    private String password;
    private String email;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}

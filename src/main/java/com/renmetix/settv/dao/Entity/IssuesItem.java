/*
 * Holds one serializable record of three strings, an issue id, an issue name and an email, stored
 * and returned as given, with no format check on the email.
 */
package com.renmetix.settv.dao.Entity;

import java.io.Serializable;

public class IssuesItem implements Serializable{
    private String issue_id;
    private String issue_name;
    private String email;

    public String getEmail() {
        return email;
    }

    public String getIssue_id() {
        return issue_id;
    }

    public String getIssue_name() {
        return issue_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIssue_id(String issue_id) {
        this.issue_id = issue_id;
    }

    public void setIssue_name(String issue_name) {
        this.issue_name = issue_name;
    }
}

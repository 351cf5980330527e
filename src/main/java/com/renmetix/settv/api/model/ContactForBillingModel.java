package com.renmetix.settv.api.model;

import java.util.List;

/** Reply of the billing profile check: whether the member's profile is complete enough to buy. */
public class ContactForBillingModel {
    private Account account;

    public Account getAccount() {
        return account;
    }

    /** requirements names the profile fields still missing. */
    public static class Account {
        private boolean isCompleted;
        private String profileUrl;
        private List<String> requirements;

        public boolean isCompleted() {
            return isCompleted;
        }

        public String getProfileUrl() {
            return profileUrl;
        }

        public List<String> getRequirements() {
            return requirements;
        }
    }
}

/*
 * Carries the announcement list reply through getters only: a string status code, the
 * announcements, and the member's billing account from ContactForBillingModel.
 */
package com.renmetix.settv.api.model;

import java.util.List;

/** Reply of the announcement list; status_code "0" means success. */
public class AnnouncementModels {
    /**
     * A String, so a success test must compare with "0" as text, not as a number.
     */
    private String status_code;
    private List<Announcement> result;
    private ContactForBillingModel.Account account;

    public String getStatus_code() {
        return status_code;
    }

    public List<Announcement> getResult() {
        return result;
    }

    public ContactForBillingModel.Account getAccount() {
        return account;
    }

    public static class Announcement {
        /**
         * Reads 0 when the reply gives no id.
         */
        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

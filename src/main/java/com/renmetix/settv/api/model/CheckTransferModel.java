/*
 * hasSETGSubId is a boxed Boolean that stays null when unset, and doneTransfer reads 0.
 */
package com.renmetix.settv.api.model;

/** Reply of the account-transfer check. */
public class CheckTransferModel {
    private Boolean hasSETGSubId;
    private int doneTransfer;

    public Boolean getHasSETGSubId() {
        return hasSETGSubId;
    }

    public int getDoneTransfer() {
        return doneTransfer;
    }
}

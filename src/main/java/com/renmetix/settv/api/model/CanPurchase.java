package com.renmetix.settv.api.model;

/**
 * Reply of packages/can_purchase: result tells whether the purchase may start (with the order
 * number to pass on); existing names a package the member already holds.
 */
public class CanPurchase {
    private boolean result;
    private String order_sn;
    private Existing existing;

    public boolean isResult() {
        return result;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public Existing getExisting() {
        return existing;
    }

    public static class Existing {
        private String package_title;

        public String getPackage_title() {
            return package_title;
        }
    }
}

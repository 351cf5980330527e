package com.renmetix.settv.api.model;

import java.util.List;

/** Purchase packages and their plans (reply of packages/all and packages/plans). */
public class PayKitItems {
    private List<PayKitData> data;

    public List<PayKitData> getData() {
        return data;
    }

    /** A package: bought whole with item_id, or through one of its plans. type is numeric text. */
    public static class PayKitData {
        private String item_id;
        private String type;
        private String title;
        private List<Plans> plans;

        public String getItem_id() {
            return item_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<Plans> getPlans() {
            return plans;
        }

        /** A plan of a package; spp_type is numeric text. */
        public static class Plans {
            private String spp_type;
            private String spp_item_id;
            private String spp_subtitle;

            public String getSpp_type() {
                return spp_type;
            }

            public String getSpp_item_id() {
                return spp_item_id;
            }

            public String getSpp_subtitle() {
                return spp_subtitle;
            }
        }
    }
}

/*
 * Read-only shape of a categories answer, filled by field name, with no setters.
 */
package com.torsarix.wifiapp.model.entity.faqs;

import java.util.List;

/**
 * The help centre's categories, as its REST API lists them ({"categories": [...]}).
 */
public class RemoteCategories {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        private long id;
        private String name;
        /**
         * Kept per category exactly as given; nothing here filters by locale.
         */
        private String locale;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLocale() {
            return locale;
        }
    }
}

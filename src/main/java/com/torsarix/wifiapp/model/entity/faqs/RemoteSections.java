package com.torsarix.wifiapp.model.entity.faqs;

import java.util.List;

/**
 * The sections of a help centre category with their titles in every locale
 * ({"sections": [{"id", "translations": [{"locale", "title"}]}]}).
 */
public class RemoteSections {

    private List<SectionsBean> sections;

    public List<SectionsBean> getSections() {
        return sections;
    }

    public static class SectionsBean {
        private long id;
        private List<TranslationsBean> translations;

        public long getId() {
            return id;
        }

        public List<TranslationsBean> getTranslations() {
            return translations;
        }

        public static class TranslationsBean {
            private String locale;
            private String title;

            public String getLocale() {
                return locale;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

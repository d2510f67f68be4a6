/*
 * Read-only shape of an article search answer. With no setters or annotations, a JSON library
 * fills it by field name.
 */
package com.torsarix.wifiapp.model.entity.faqs;

import java.util.List;

/**
 * Articles found by the help centre search ({"results": [{"section_id", "name", "body",
 * "label_names"}]}).
 */
public class RemoteArticles {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * A long, like the section ids in RemoteSections; a missing section_id reads as 0.
         */
        private long section_id;
        private String name;
        private String body;
        private List<String> label_names;

        public long getSection_id() {
            return section_id;
        }

        public String getName() {
            return name;
        }

        public String getBody() {
            return body;
        }

        public List<String> getLabel_names() {
            return label_names;
        }
    }
}

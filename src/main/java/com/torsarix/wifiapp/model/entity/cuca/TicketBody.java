/*
 * Builds the JSON body of a ticket as a tree of plain objects: a TicketBody holds one RequestBean,
 * which holds a requester, a comment, a list of custom fields and a form id. Each level is filled
 * through setters, with no constructors or checks, so a caller must create and set every nested
 * object it wants written. There are no serialization annotations, so each field name is the JSON
 * key as written.
 */
package com.torsarix.wifiapp.model.entity.cuca;

import java.util.List;

/**
 * Body of a support ticket in the help centre's request format:
 * {"request": {"requester": {"name", "email"}, "comment": {"body"}, "custom_fields": [{"id", "value"}],
 * "ticket_form_id"}}.
 */
public class TicketBody {

    /**
     * Null until setRequest is called.
     */
    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    public static class RequestBean {
        private RequesterBean requester;
        private CommentBean comment;
        /**
         * The underscore here and in ticket_form_id is part of the JSON key; renaming the field
         * renames the key unless an annotation or naming policy replaces it.
         */
        private List<CustomFieldsBean> custom_fields;
        /**
         * Sent as a string, not a number.
         */
        private String ticket_form_id;

        public RequesterBean getRequester() {
            return requester;
        }

        public void setRequester(RequesterBean requester) {
            this.requester = requester;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public List<CustomFieldsBean> getCustom_fields() {
            return custom_fields;
        }

        public void setCustom_fields(List<CustomFieldsBean> custom_fields) {
            this.custom_fields = custom_fields;
        }

        public String getTicket_form_id() {
            return ticket_form_id;
        }

        public void setTicket_form_id(String ticket_form_id) {
            this.ticket_form_id = ticket_form_id;
        }

        public static class RequesterBean {
            private String name;
            private String email;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        public static class CommentBean {
            private String body;

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }
        }

        /**
         * One id and value pair per custom field; both are strings even where the value looks
         * numeric.
         */
        public static class CustomFieldsBean {
            private String id;
            private String value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

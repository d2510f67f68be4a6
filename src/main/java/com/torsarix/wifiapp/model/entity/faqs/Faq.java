package com.torsarix.wifiapp.model.entity.faqs;

import java.util.List;

/**
 * One question of the help list with its section title; only the first question of a section shows
 * the title.
 */
public class Faq {

    private boolean sectionVisible;
    private String section;
    private String question;
    private String answer;
    private List<String> tags;

    public Faq(boolean sectionVisible, String section, String question, String answer, List<String> tags) {
        this.sectionVisible = sectionVisible;
        this.section = section;
        this.question = question;
        this.answer = answer;
        this.tags = tags;
    }

    public boolean isSectionVisible() {
        return sectionVisible;
    }

    public String getSection() {
        return section;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public List<String> getTags() {
        return tags;
    }
}

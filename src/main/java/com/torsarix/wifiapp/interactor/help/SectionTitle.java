/*
 * Mutable record pairing a section id with its localized title and a flag that the FAQ builder
 * turns on once the section's header has been emitted.
 */
package com.torsarix.wifiapp.interactor.help;

public class SectionTitle {

    private long id;
    private String tittle;
    /**
     * Created false by createFaqsList and set true after the section's first article becomes a
     * Faq.
     */
    private boolean isPrinted;

    public SectionTitle(long id, String tittle, boolean isPrinted) {
        this.id = id;
        this.tittle = tittle;
        this.isPrinted = isPrinted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }
}

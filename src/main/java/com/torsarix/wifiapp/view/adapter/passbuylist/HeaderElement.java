/*
 * This element is the header row of one group in the pass list. It carries the group's country
 * strings and a header image value, and isHeader returning true makes the adapter give it the
 * header view type and header holder.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist;

import java.util.List;

public class HeaderElement extends PassBuyListElement {
    private static final int TOP_MARGIN = 20;
    /**
     * The list passed in is stored by reference, not copied, so later changes to it show up here.
     */
    private List<String> coverageCountries;
    /**
     * This is set from the first pass's coverage header. It is an empty string when the group has
     * no passes.
     */
    private String coverageHeaderImage;

    public HeaderElement(List<String> coverageCountries, String coverageHeaderImage) {
        this.coverageCountries = coverageCountries;
        this.coverageHeaderImage = coverageHeaderImage;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public List<String> getCoverageCountries() {
        return coverageCountries;
    }

    public void setCoverageCountries(List<String> coverageCountries) {
        this.coverageCountries = coverageCountries;
    }

    public String getCoverageHeaderImage() {
        return coverageHeaderImage;
    }

    public void setCoverageHeaderImage(String coverageHeaderImage) {
        this.coverageHeaderImage = coverageHeaderImage;
    }
}

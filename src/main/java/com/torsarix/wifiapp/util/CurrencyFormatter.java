package com.torsarix.wifiapp.util;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyFormatter {

    /**
     * The locale sets symbol placement and separators. currencyCode must be a valid ISO 4217 code
     * or Currency.getInstance throws.
     */
    public static NumberFormat getCurrencyFormatter(String currencyCode, Locale locale){

        NumberFormat n = NumberFormat.getCurrencyInstance(locale);
        // Always two decimals.
        n.setMaximumFractionDigits(2);
        n.setMinimumFractionDigits(2);
        Currency c = Currency.getInstance(currencyCode);
        n.setCurrency(c);
        return n;

    }

    /**
     * A locale of the country, so the price follows its conventions: in the device's language
     * where the country has it, else in the language named like the country (es for ES), else in
     * another of its languages.
     */
    public static Locale getCountryLocale(String countryCode) {
        Locale countryLocale = null;
        for (Locale locale : NumberFormat.getAvailableLocales()) {
            if (locale.getCountry().equalsIgnoreCase(countryCode) && locale.getVariant().isEmpty() && locale.getScript().isEmpty()) {
                if (locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
                    return locale;
                }
                if (countryLocale == null || locale.getLanguage().equalsIgnoreCase(countryCode)) {
                    countryLocale = locale;
                }
            }
        }
        return countryLocale != null ? countryLocale : new Locale(Locale.getDefault().getLanguage(), countryCode);
    }

}

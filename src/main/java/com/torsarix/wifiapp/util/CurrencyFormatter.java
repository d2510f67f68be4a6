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

}

package com.garvilia.personalassistant.util;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.util.Locale;

/**
 * Digits and one decimal point, with at most two decimals. A leading point gets a 0 before it, so
 * that the text always parses.
 */
public class MoneyValueFilter extends DigitsKeyListener {
    private static final int DECIMAL_DIGITS = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter(Locale locale) {
        super(locale, false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        CharSequence input = (out != null) ? out : source.subSequence(start, end);
        String result = dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        if (result.startsWith(".")) {
            return "0" + input;
        }
        return out;
    }
}

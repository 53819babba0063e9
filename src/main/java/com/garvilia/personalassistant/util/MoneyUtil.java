package com.garvilia.personalassistant.util;

import java.text.DecimalFormat;

public class MoneyUtil {
    public static String formatMoney(double money) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        return decimalFormat.format(money);
    }

    public static String formatMoneyWioutDecimal(double money) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0");
        return decimalFormat.format(money);
    }
}

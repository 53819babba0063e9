/*
 * Plain record for one license offered by the server, filled field by field from the list JSON;
 * getPriceString appends a currency suffix.
 */
package com.garvilia.personalassistant.ui.purchase;

import com.garvilia.personalassistant.util.MoneyUtil;

public class ServerLicense {
    public int id;
    public String licenseName;
    public double price;
    public int serviceMonths;
    public int status;
    public String description;
    public String memo;

    public String getPriceString() {
        return MoneyUtil.formatMoneyWioutDecimal(price) + "元";
    }
}

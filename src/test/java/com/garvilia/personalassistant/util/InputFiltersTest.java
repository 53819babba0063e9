/*
 * Gives an EditText one InputFilter, appends text piece by piece, and checks what the filter lets
 * in.
 */
package com.garvilia.personalassistant.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    private EditText field(InputFilter filter) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{filter});
        return editText;
    }

    @Test
    public void moneyInputRefusesAThirdDecimal() {
        EditText money = field(new MoneyValueFilter(Locale.CHINA));
        money.append("12.3");
        // Each append passes through the filter. 12.3 and then 4 give 12.34, and the 5 that would
        // be a third decimal is refused.
        money.append("4");
        money.append("5");
        assertEquals("12.34", money.getText().toString());
    }

    @Test
    public void minMaxFilterRefusesZeroAndHundred() {
        EditText interval = field(new InputFilterMinMax("1", "99"));
        // With a range of 1 to 99, a lone 0 is refused. Then 1 and 0 make 10, which is kept, and
        // the next 0, making 100, is refused.
        interval.append("0");
        assertEquals("", interval.getText().toString());
        interval.append("1");
        interval.append("0");
        interval.append("0");
        assertEquals("10", interval.getText().toString());
    }
}

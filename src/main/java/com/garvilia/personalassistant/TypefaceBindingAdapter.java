/*
 * Lets layouts set a TextView's style through a textStyle attribute.
 */
package com.garvilia.personalassistant;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public abstract class TypefaceBindingAdapter {

    @BindingAdapter("textStyle")
    public static void setTypeface(TextView view, String style)
    {
        // Only the exact string "bold" selects bold; any other value gives normal, and a null
        // style throws NullPointerException from the string switch.
        switch (style) {
            case "bold":
                view.setTypeface(null, Typeface.BOLD);
                break;
            default:
                view.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }
}

/*
 * An empty class, kept from code shrinking by @Keep.
 */
package com.garvilia.personalassistant;

import androidx.annotation.Keep;

@Keep
public class DataBindingTriggerClass {
}

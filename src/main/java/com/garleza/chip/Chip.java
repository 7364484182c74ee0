/*
 * Exposes a chip's ID, text, tag and type as Strings, with no setters.
 */
package com.garleza.chip;

public interface Chip {

    public String getID();
    public String getText();
    public String getTag();
    public String getType();
}

package com.garleza.chip;

/**
 * An interface to notify when a Chip has been clicked on.
 */

public interface OnChipClickListener {
    /**
     * Receives the Chip instance that was clicked.
     */
    void onChipClick(Chip chip);
}

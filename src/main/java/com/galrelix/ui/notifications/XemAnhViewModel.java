/*
 * Empty ViewModel for the image viewer, holding no state of its own.
 */
package com.galrelix.ui.notifications;

import androidx.lifecycle.ViewModel;

public class XemAnhViewModel extends ViewModel {
}

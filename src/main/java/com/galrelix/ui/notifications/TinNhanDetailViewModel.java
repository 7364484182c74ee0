/*
 * Empty ViewModel for the detail screen, holding no state of its own.
 */
package com.galrelix.ui.notifications;

import androidx.lifecycle.ViewModel;

public class TinNhanDetailViewModel extends ViewModel {
}

/*
 * Provides an empty view model that HomeFragment obtains through ViewModelProvider.
 */
package com.galrelix.ui.home;

import androidx.lifecycle.ViewModel;

public class InTaiDonViewModel extends ViewModel {
}

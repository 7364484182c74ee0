/*
 * Empty ViewModel that BangThongKeFragment gets, scoped to that fragment.
 */
package com.galrelix.ui.phongkhaothi;

import androidx.lifecycle.ViewModel;

public class BangThongKeViewModel extends ViewModel {
}

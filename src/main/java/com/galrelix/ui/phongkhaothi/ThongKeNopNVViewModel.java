/*
 * Empty ViewModel that ThongKeNopNVFragment gets, scoped to that fragment.
 */
package com.galrelix.ui.phongkhaothi;

import androidx.lifecycle.ViewModel;

public class ThongKeNopNVViewModel extends ViewModel {
}

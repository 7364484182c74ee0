/*
 * An empty ViewModel that holds no state for the account screen.
 */
package com.galrelix.ui.taikhoan;

import androidx.lifecycle.ViewModel;

public class TaiKhoanViewModel extends ViewModel {
}

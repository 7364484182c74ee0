/*
 * An empty ViewModel that holds no state and no behaviour.
 */
package com.galrelix.ui.doimatkhau;

import androidx.lifecycle.ViewModel;

public class DoiMatKhauViewModel extends ViewModel {
}

/*
 * An empty ViewModel that holds no state or methods.
 */
package com.galrelix.ui.thongtinhocsinh;

import androidx.lifecycle.ViewModel;

public class ThongTinV2ViewModel extends ViewModel {
}

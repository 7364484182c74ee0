/*
 * An empty ViewModel for the exam information screen.
 */
package com.galrelix.ui.thongtinkythi;

import androidx.lifecycle.ViewModel;

public class ThongTinKyThiViewModel extends ViewModel {
}

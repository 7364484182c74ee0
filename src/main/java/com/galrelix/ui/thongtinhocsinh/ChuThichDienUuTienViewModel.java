/*
 * An empty ViewModel for the priority-code legend screen.
 */
package com.galrelix.ui.thongtinhocsinh;

import androidx.lifecycle.ViewModel;

public class ChuThichDienUuTienViewModel extends ViewModel {
}

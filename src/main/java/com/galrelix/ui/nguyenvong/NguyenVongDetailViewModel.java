/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package com.galrelix.ui.nguyenvong;

import androidx.lifecycle.ViewModel;

public class NguyenVongDetailViewModel extends ViewModel {

}

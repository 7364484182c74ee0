/*
 * Declares an empty ViewModel that NguyenVongFragment obtains in onActivityCreated.
 */
package com.galrelix.ui.nguyenvong;

import androidx.lifecycle.ViewModel;

public class NguyenVongViewModel extends ViewModel {

}

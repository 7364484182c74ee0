/*
 * Declares an empty ViewModel that the admission result fragment obtains through
 * ViewModelProvider.
 */
package com.galrelix.ui.ketquatuyensinh;

import androidx.lifecycle.ViewModel;

public class KetQuaTuyenSinhViewModel extends ViewModel {

}

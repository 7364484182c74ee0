/*
 * Holds no state or methods; TraCuuDetailFragment only obtains an instance of it in
 * onActivityCreated.
 */
package com.galrelix.ui.phongkhaothi;

import androidx.lifecycle.ViewModel;

public class TraCuuDetailViewModel extends ViewModel {
}

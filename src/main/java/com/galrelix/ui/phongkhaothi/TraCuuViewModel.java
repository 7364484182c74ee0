/*
 * Holds no state or methods; TraCuuFragment only obtains an instance of it in onActivityCreated.
 */
package com.galrelix.ui.phongkhaothi;

import androidx.lifecycle.ViewModel;

public class TraCuuViewModel extends ViewModel {
}

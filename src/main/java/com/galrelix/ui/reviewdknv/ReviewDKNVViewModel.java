/*
 * ViewModel with no state, obtained by ReviewDKNVFragment in onActivityCreated.
 */
package com.galrelix.ui.reviewdknv;

import androidx.lifecycle.ViewModel;

public class ReviewDKNVViewModel extends ViewModel {

    public ReviewDKNVViewModel() {
    }

}

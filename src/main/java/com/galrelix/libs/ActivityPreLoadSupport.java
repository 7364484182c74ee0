/*
 * Moves an activity up to the parent declared for it, closing any activities stacked above that
 * parent in the task.
 */
package com.galrelix.libs;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

public class ActivityPreLoadSupport {

    static int MaxRetryTimeInNotificationMode = 3;

    public static void BackParentWithoutReload(Activity scrActivity) {
        Intent upIntent = NavUtils.getParentActivityIntent(scrActivity);

        // A missing parent declaration is treated as an error here rather than a silent no-op.
        if (upIntent == null) {
            throw new IllegalStateException("No Parent Activity Intent");
        }
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NavUtils.navigateUpTo(scrActivity, upIntent);
    }
};

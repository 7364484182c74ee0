/*
 * One-method contract UploadTask implements to receive its upload outcome as a boolean.
 */
package com.galrelix.ui.notifications;

public interface iUploadTask {
    void onPostExecute(boolean result);
}

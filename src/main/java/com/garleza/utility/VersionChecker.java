package com.garleza.utility;

import android.os.AsyncTask;

import com.galrelix.StaticInfo;

/**
 * Gives the newest version of the app. The app's own server tells it at sign-in and start-up
 * (StaticInfo.NewAppVersion), so no store is asked.
 */
public class VersionChecker extends AsyncTask<String, Void, String> {
	@Override
	protected String doInBackground(String... params)
	{
		return String.valueOf(StaticInfo.NewAppVersion);
	}
}

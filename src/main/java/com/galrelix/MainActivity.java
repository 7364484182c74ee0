/*
 * Main screen that sets the theme, title and preferences, starts the reminder service if it is not
 * running, and passes any launch extras to ProNotifyServiceExec.HandleNotification. Its options
 * menu always shows password change, hides password creation, and shows user switching only when
 * more than one student or teacher profile is loaded.
 */
package com.galrelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.galrelix.libs.Common;
import com.galrelix.libs.ProNotifyServiceExec;
import com.galrelix.libs.SystemInfo;
import com.garleza.control.WaiterProcess;

import java.util.ArrayList;

public class MainActivity extends Activity
{
	Context context;
	WaiterProcess pbWaiter;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	MenuItem ChangePassword;
	MenuItem CreatePassword;
	MenuItem ChangeUser;

	String strSelected;

	private GridView gridView;
	private MainGridviewAdapter mAdapter;
	private boolean hasPause = false;
	int MaximumIconPerRow = 8;
	float MinimalIconWidth = 0.7f;
	private ArrayList<String> listPermistion = new ArrayList<String>();
	private ArrayList<String> listText = new ArrayList<String>();
	private ArrayList<String> listBadge = new ArrayList<String>();
	private ArrayList<Object> listIcon = new ArrayList<Object>();
	private ArrayList<String> listWebLink = new ArrayList<String>();
	private Handler mHandler = new Handler();

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		hasPause = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme has to be set before super.onCreate and setContentView to take effect; it is
		// applied only once the splash screen has been shown.
		if(StaticInfo.isSlashScreenShowed){
			setTheme(R.style.AppTheme);
		}

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);

		context = this;

		pbWaiter = (WaiterProcess) findViewById(R.id.pbWaiter);
		Common.AutoChangeActionBarTitle(context, getString(R.string.app_name));

		preferences = SystemInfo.GetSharedPreferences(this);
		editor = preferences.edit();

		if (!Common.isMyServiceRunning(context, ReminderService.class))
			context.startService(new Intent(context, ReminderService.class));
		
		Bundle extras = getIntent().getExtras();
		// Missing extras give an empty flag, so the notification branch runs only when
		// IsCallFromNotification is "1".
		String notificationFlag = (extras == null) ? "" : extras.getString("IsCallFromNotification", "");
		if (notificationFlag.equals("1"))
		{
			if (extras != null)
			{
				Bundle FCMBundle = extras;
				Log.e("IsCallFromNotification", "FCMBundle: " + FCMBundle.toString());
			}
			String MappingID = (extras != null) ? extras.getString("MappingID", "") : "";
			String MappingType = (extras != null) ? extras.getString("MappingType", "") : "";
		}
		// Called with the extras even when they are null or the notification flag is not set.
		ProNotifyServiceExec.HandleNotification(context, extras);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		CreatePassword = menu.findItem(R.id.CreatePassword);
		ChangePassword = menu.findItem(R.id.ChangePassword);
		ChangeUser = menu.findItem(R.id.ChangeUser);

		ChangePassword.setVisible(true);
		CreatePassword.setVisible(false);

		// Counts student and teacher profiles together; two or more make the switch-user item
		// visible.
		if (SystemInfo.lstUserInfo.lstStudentInfo.size() + SystemInfo.lstUserInfo.lstTeacherInfo.size() > 1)
			ChangeUser.setVisible(true);
		else
			ChangeUser.setVisible(false);

		return true;
	}
}

/*
 * Drives a two-mode sign-in screen: the first mode takes a numeric account, the second loads unit
 * levels, offices and schools from the server and lets the user pick one before signing in.
 * onCreate wires the views and listeners. callbackVS fills the three combo boxes from one init
 * request, which the mode switch and the forgot-password button both send only while dtCapDonVi is
 * still null. actionScreenLogin and cbSelectionChange recompute which selectors are visible and
 * filter the school list by the chosen office. login packs the credentials and device details into
 * a name/value table, and callbackLogin caches the returned account data and opens the main tab
 * screen.
 */
package com.galrelix;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrelix.libs.App;
import com.galrelix.libs.Common;
import com.galrelix.libs.DeviceInfo;
import com.galrelix.libs.EnumUserType;
import com.galrelix.libs.SystemInfo;
import com.garleza.control.ProComboBox;
import com.garleza.control.SegmentedGroup;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.StringUtil;

import java.util.Calendar;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class LoginActivity extends Activity
{
	Context context;
	WaiterProcess pbWaiter;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * Indexed by the same numbers cbSelectionChange receives (1 unit level, 2 office, 3 school);
	 * setupData fills slots 1 to 3 and slot 0 stays null.
	 */
	ProComboBox[] cbArray = new ProComboBox[4];

	ProComboBox cbCapDonVi;
	ProComboBox cbPhong;
	ProComboBox cbTruong;

	/**
	 * Null until callbackVS runs; the mode listener and the forgot-password button use that null
	 * to decide whether the init request still has to be sent.
	 */
	DataTable dtCapDonVi;
	DataTable dtPhong;
	DataTable dtTruong;

	TextViewFontAwesome btViewPass;
	TextViewFontAwesome btHidePass;
	EditText tbUserName;
	EditText tbPassWord;

	TextView lbUserName;
	TextView lbCapDonVi;
	TextView lbPhong;
	TextView lbTruong;
	TextView tvVersion;
	SegmentedGroup sgLoginMode;
	RadioButton sgLoginMode_Type1;
	RadioButton sgLoginMode_Type2; 
	
	Button tbForgetPassword;
	Button btlogin;

	LinearLayout llQuenMK;
	WebView webViewQuenMK;
	Button btBack;
	/**
	 * Set when forgot-password is tapped before the init data has arrived, so that callbackVS
	 * opens the recovery page once the link is known, then clears it.
	 */
	boolean forgotPass = false;
	/**
	 * Default recovery page; callbackVS overwrites it with the LINK cell of the Recover table when
	 * that table has a row.
	 */
	String linkRecover = "https://id.school-portal.example/Recover/TuyenSinh/";

	/**
	 * Hides all three selectors first, then reveals only those the current mode and unit level
	 * need, so repeated calls never leave a stale selector visible. Example: in the second mode,
	 * level "Trg" shows the level, office and school pickers, "PGD" shows level and office, and
	 * any other level shows only the level picker.
	 */
	private void actionScreenLogin()
	{
		lbCapDonVi.setVisibility(View.GONE);
		cbCapDonVi.setVisibility(View.GONE);
		lbPhong.setVisibility(View.GONE);
		cbPhong.setVisibility(View.GONE);
		lbTruong.setVisibility(View.GONE);
		cbTruong.setVisibility(View.GONE);

		if(sgLoginMode_Type2.isChecked())
		{
			lbCapDonVi.setVisibility(View.VISIBLE);
			cbCapDonVi.setVisibility(View.VISIBLE);

			String strCapDonVi = cbCapDonVi.GetSelectedValue();
			if(strCapDonVi.equals("PGD") || strCapDonVi.equals("Trg")){
				lbPhong.setVisibility(View.VISIBLE);
				cbPhong.setVisibility(View.VISIBLE);
				
				if(strCapDonVi.equals("Trg")){
					lbTruong.setVisibility(View.VISIBLE);
					cbTruong.setVisibility(View.VISIBLE);
				}
			}else if(strCapDonVi.equals("Phg")){

			}
			// The second mode accepts free text as the user name; the first mode switches the same
			// field to digits only.
			tbUserName.setInputType(InputType.TYPE_CLASS_TEXT);

			lbUserName.setText("Tên đăng nhập");
		}else{
			lbUserName.setText("Tài khoản");
			tbUserName.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Opens the soft keyboard as the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		setContentView(R.layout.activity_login);
		context = this;

		GlobalData.CallBackTimeCount = 0;

		// An already signed-in user skips this screen: the intent extras are forwarded to the main
		// tab screen and the rest of setup is not run.
		if(GlobalData.IsLoginComplete(context)){
			Bundle extras = getIntent().getExtras();
			Common.StartActivity_WithBundle(context, MainTabViewActivity.class, false, extras, true);
			return;
		}

		// ===========================USER START=================================================================================================================
		App.user.LoadAllCacheValue(context);
		// ===========================USER END===================================================================================================================

		if (!Common.isMyServiceRunning(context, ReminderService.class)){
			// Starts the reminder service only when it is not already running.
			context.startService(new Intent(context, ReminderService.class));
		}

		// Below Jelly Bean the window goes fullscreen; newer versions hide the action bar instead,
		// if there is one.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			ActionBar bar = getActionBar();
			if (bar != null) {
				bar.hide();
			}
		}

		pbWaiter = (WaiterProcess) findViewById(R.id.pbWaiter);

		btViewPass = (TextViewFontAwesome) findViewById(R.id.btViewPass);
		btHidePass = (TextViewFontAwesome)findViewById(R.id.btHidePass);
		
		btViewPass.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v)
					{
						// Shows the password as plain text and puts the cursor back at the end,
						// because changing the input type can move it; the two buttons swap so
						// only the opposite action is offered.
						tbPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						tbPassWord.setSelection(tbPassWord.getText().length());
						btViewPass.setVisibility(View.GONE);
						btHidePass.setVisibility(View.VISIBLE);
					}
				});
				
		btHidePass.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v)
					{
						// Masks the password again, with the same cursor reset and button swap as
						// the show button.
						tbPassWord.setInputType(InputType.TYPE_CLASS_TEXT   | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						tbPassWord.setSelection(tbPassWord.getText().length());
						
						btViewPass.setVisibility(View.VISIBLE);
						btHidePass.setVisibility(View.GONE);
					}
				});			

		tvVersion = (TextView) findViewById(R.id.tvVersion);
		tvVersion.setText("Phiên bản: " + com.garleza.utility.Common.GetVersion(context));

		lbUserName = (TextView) findViewById(R.id.lbUserName);
		lbCapDonVi = (TextView) findViewById(R.id.lbCapDonVi);
		lbPhong = (TextView) findViewById(R.id.lbPhong);
		lbTruong = (TextView) findViewById(R.id.lbTruong);

		sgLoginMode = (SegmentedGroup) findViewById(R.id.sgLoginMode);
		sgLoginMode.check(R.id.sgLoginMode_Type1);
		// Switching to the second mode sends the init request only on first use; actionScreenLogin
		// runs right away and runs again from callbackVS once the lists are bound.
		sgLoginMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
			{
				if(sgLoginMode_Type1.isChecked()){
					lbUserName.setText("Tài khoản");
				}else{
					lbUserName.setText("Tên đăng nhập");
					if(dtCapDonVi == null){
						pbWaiter.StartLoading();
						App.get(data -> callbackVS(data),pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_User_Logon_Init1", "");
					}
				}
				actionScreenLogin();
			}

		});

		
		// The check call above runs before the listener is attached, so the listener, which reads
		// these buttons, cannot fire before they are found here.
		sgLoginMode_Type1 = (RadioButton) findViewById(R.id.sgLoginMode_Type1);
		sgLoginMode_Type2 = (RadioButton) findViewById(R.id.sgLoginMode_Type2);

		// ========================CAP DON VI==================================================================================================================
		cbCapDonVi = (ProComboBox) findViewById(R.id.cbCapDonVi);
		// Each selector reports its position to cbSelectionChange: 1 for the level, 2 for the
		// office, 3 for the school.
		cbCapDonVi.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
			{
				cbSelectionChange(1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter)
			{}

		});
		// ========================CAP DON VI==================================================================================================================

		// ========================PHONG==================================================================================================================
		cbPhong = (ProComboBox) findViewById(R.id.cbPhong);
		cbPhong.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
			{
				cbSelectionChange(2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter)
			{}

		});
		// ========================PHONG==================================================================================================================

		// ========================TRUONG==================================================================================================================
		cbTruong = (ProComboBox) findViewById(R.id.cbTruong);
		cbTruong.SetOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
			{
				cbSelectionChange(3);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter)
			{}

		});
		// ========================TRUONG==================================================================================================================

		tbUserName = (EditText) findViewById(R.id.tbUserName);
		tbPassWord = (EditText) findViewById(R.id.tbPassWord);

		// ======================BUTTON LOGIN============================
		btlogin = (Button) findViewById(R.id.btLogin);
		btlogin.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				login();
			}
		});
		// ======================BUTTON LOGIN============================

		// ======================BUTTON FORGET_PASSWORD============================
		tbForgetPassword = (Button) findViewById(R.id.tbForgetPassword);
		tbForgetPassword.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Without init data the recovery link is not yet known, so the request is sent and
				// forgotPass makes callbackVS open the page afterwards; otherwise the overlay
				// opens at once with JavaScript enabled.
				if(dtCapDonVi == null){
					forgotPass = true;
					pbWaiter.StartLoading();
					App.get(data -> callbackVS(data),pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_User_Logon_Init1", "");
				}else{
					llQuenMK.setVisibility(View.VISIBLE);
					webViewQuenMK.getSettings().setJavaScriptEnabled(true);
					webViewQuenMK.loadUrl(linkRecover);
				}
			}
		});
		// ======================BUTTON FORGET_PASSWORD============================

		llQuenMK = (LinearLayout) findViewById(R.id.llQuenMK);
		webViewQuenMK = (WebView) findViewById(R.id.webViewQuenMK);
		btBack = (Button) findViewById(R.id.btBack);
		btBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only hides the overlay; the page stays loaded in the WebView.
				llQuenMK.setVisibility(View.GONE);
			}
			
		});

		// ===========================START SETUP DATA================================
		setupData();
		// ===========================END SETUP DATA=======================================

		// ===========MESSAGE ANNOUNCE==================
		Calendar now = Calendar.getInstance();
		Calendar specify = Calendar.getInstance();
		specify.set(2023, 3, 15); // month is zero-based: 3 is April
		// Compares day-of-year only, so the notice is shown on days that fall earlier in the year
		// than the day set above.
		if (now.get(Calendar.DAY_OF_YEAR) < specify.get(Calendar.DAY_OF_YEAR))
			com.garleza.utility.Common.ShowDialog(context, "Lưu ý: Trường THCS sẽ chịu trách nhiệm hướng dẫn và cung cấp tài khoản sau ngày 15/4. Quý cha mẹ học sinh và học sinh vui lòng chờ đợi.");
		// ===========MESSAGE ANNOUNCE================
	}
	
	/**
	 * Handles the init response: binds the level list, applies the Recover row's hide flag and
	 * link, preselects the first level and first office, binds the school list, then refreshes
	 * visibility. A null result from CheckResult_v1 changes nothing, so dtCapDonVi stays null and
	 * the next trigger sends the request again.
	 */
	private void callbackVS(byte[] currentData)
	{
		// Hides the spinner whether or not the result turns out to be usable.
		if(pbWaiter != null)
			pbWaiter.setVisibility(View.INVISIBLE);

		CallBackResult callBackResult = com.garleza.utility.Common.CheckResult_v1(context, currentData);
		if (callBackResult != null)
		{
			DataSet dsData = (DataSet) callBackResult.Data;
			dtCapDonVi = dsData.getTable("UserType");
			dtPhong = dsData.getTable("PGD");
			dtTruong = dsData.getTable("TruongPGD");
			DataTable dtRecover = dsData.getTable("Recover");

			cbCapDonVi.BindingData(dtCapDonVi);

			if(dtRecover.Rows.size() > 0){
				String hideRecover = StringUtil.Ex_ToString(dtRecover.GetCell(0, "HIDE"));
				// The hide flag accepts "1" or "true"; any other value keeps the forgot-password
				// button visible.
				if("1".equals(hideRecover) || "true".equals(hideRecover)){
					tbForgetPassword.setVisibility(View.GONE);
				}
				linkRecover =  StringUtil.Ex_ToString(dtRecover.GetCell(0, "LINK"));

				if(forgotPass){
					forgotPass = false;
					llQuenMK.setVisibility(View.VISIBLE);
					webViewQuenMK.getSettings().setJavaScriptEnabled(true);
					webViewQuenMK.loadUrl(linkRecover);
				}
			}

			// Preselects the first row's UTypeID so the second mode starts with a level chosen; an
			// empty table leaves the box unselected.
			if(dtCapDonVi.Rows.size() > 0){
				String selectedValue = StringUtil.Ex_ToString(dtCapDonVi.GetCell(0, "UTypeID"));

				cbCapDonVi.SetSelectedValue(selectedValue);
			}

			cbPhong.BindingData(dtPhong);
			if(dtPhong.Rows.size() > 0){
				String selectedValue = StringUtil.Ex_ToString(dtPhong.GetCell(0, "DonViID"));

				cbPhong.SetSelectedValue(selectedValue);
			}
			// Bound with every school here; cbSelectionChange(2) rebinds it with only the chosen
			// office's schools.
			cbTruong.BindingData(dtTruong);

			actionScreenLogin();
		}
	}

	/**
	 * Registers the three selectors at indices 1 to 3 and starts with all of them hidden, matching
	 * the first mode checked in onCreate.
	 */
	private void setupData()
	{
		cbArray [1] = cbCapDonVi;
		cbArray [2] =cbPhong;
		cbArray [3] = cbTruong;

		lbCapDonVi.setVisibility(View.GONE);
		cbCapDonVi.setVisibility(View.GONE);
		lbPhong.setVisibility(View.GONE);
		cbPhong.setVisibility(View.GONE);
		lbTruong.setVisibility(View.GONE);
		cbTruong.setVisibility(View.GONE);
	}

	/**
	 * Rejects an empty user name or password (after trimming) with a dialog. Otherwise builds a
	 * two-column name/value table of credentials, device and app details, adds the mode and unit
	 * fields, caches those three, and sends CheckLogin_v2; the reply goes to callbackLogin
	 * together with the typed credentials.
	 */
	private void login(){
		String userName = tbUserName.getText().toString().trim();
		String passWord = tbPassWord.getText().toString().trim();

		if (userName.length() <= 0)
			com.garleza.utility.Common.ShowDialog(context,"Bạn chưa nhập tên đăng nhập");
		else if (passWord.length() <= 0)
			com.garleza.utility.Common.ShowDialog(context,"Bạn chưa nhập mật khẩu");
		else {

			String UUID = DeviceInfo.Get_DeviceID(context);

			String PushToken = StaticInfo.GET_LASTEST_FIREBASE_INSTANT_ID();
			// Falls back to a fixed token when no push token is available, so the PushToken row is
			// never null or empty.
			if (PushToken == null || "".equals(PushToken)) PushToken = "pushtokensimular";

			String mode = "";
			String capDonVi = "";
			String donViID = "";

			DataTable dtInfo = new DataTable("dtInfo");
			dtInfo.Columns.add("Column1", DataType.String);
			dtInfo.Columns.add("Column2", DataType.String);
			dtInfo.Rows.add(new Object[]{"TYPE", "CheckLogin"});
			dtInfo.Rows.add(new Object[]{"UserName", userName});
	    	dtInfo.Rows.add(new Object[]{"Password", passWord});
	    	dtInfo.Rows.add(new Object[]{"IP", DeviceInfo.Get_IPAddress(context)});
	    	dtInfo.Rows.add(new Object[]{"Port", "1000"});
	    	dtInfo.Rows.add(new Object[]{"OSType", "Android"});
	    	dtInfo.Rows.add(new Object[]{"OSVersion", DeviceInfo.GetOSVersion() + ""});
	    	dtInfo.Rows.add(new Object[]{"UUID", UUID});
			dtInfo.Rows.add(new Object[]{"AppVersion", com.garleza.utility.Common.GetVersion(context)});
			dtInfo.Rows.add(new Object[]{"PushToken", PushToken});

			// The first mode sends "HS" with an empty level and unit; the second sends "VS" with
			// the chosen level.
			if(sgLoginMode_Type1.isChecked()){
				mode = "HS"; //hoc sinh
			}else{
				mode = "VS";
			}

			if(mode.equals("VS")){
				capDonVi = cbCapDonVi.GetSelectedValue();
				// DonViID comes from the office picker for "PGD", from the school picker for
				// "Trg", and stays empty for any other level. Example: level "Trg" with school X
				// selected sends CapDonVi "Trg" and DonViID X.
				if (capDonVi.equals("PGD")){
					donViID = cbPhong.GetSelectedValue();
				}
				else if (capDonVi.equals("Trg")){
					donViID = cbTruong.GetSelectedValue();
				}
			}

			dtInfo.Rows.add(new Object[]{"Mode", mode});
			dtInfo.Rows.add(new Object[]{"CapDonVi", capDonVi});
			dtInfo.Rows.add(new Object[]{"DonViID", donViID});
			// Cached before the request is sent, so these hold the last attempted values whether
			// or not sign-in succeeds.
			StaticInfo.setCache(context, "Mode", mode);
			StaticInfo.setCache(context, "CapDonVi", capDonVi);
			StaticInfo.setCache(context, "DonViID", donViID);

			pbWaiter.StartLoading();
	    	App.get(data -> callbackLogin(data, userName, passWord), pbWaiter, "TuyenSinh.Core.Login", "CheckLogin_v2", dtInfo);
		}
	}
	
	/**
	 * Uses only the first result row; an empty table or a null check result leaves the user on
	 * this screen with nothing cached.
	 */
	private void callbackLogin(byte[] currentData, String userName, String passWord)
	{
		if(pbWaiter != null)
			pbWaiter.setVisibility(View.INVISIBLE);

		CallBackResult callBackResult = com.garleza.utility.Common.CheckResult_v1(context, currentData);
		if (callBackResult != null)
		{
			DataTable dtResult = (DataTable) callBackResult.Data;
			if (dtResult.Rows.size() > 0)
			{
				String DinhDanhCaNhan = StringUtil.Ex_ToString(dtResult.Rows.get(0).getValue("DinhDanhCaNhan"));
				String AccountType = StringUtil.Ex_ToString(dtResult.Rows.get(0).getValue("AccountType"));

				String TokenID = StringUtil.Ex_ToString(dtResult.Rows.get(0).getValue("TokenID"));

				EnumUserType userType;

				// Maps AccountType: "SGD" and "PGD" to their own types, "Trg" to GiaoVien, and
				// anything else, including empty, to HocSinh.
				if("SGD".equals(AccountType)){
					userType = EnumUserType.SGD;
				}else if("PGD".equals(AccountType)){
					userType = EnumUserType.PGD;
				}else if("Trg".equals(AccountType)){
					userType = EnumUserType.GiaoVien;
				}else{
					userType = EnumUserType.HocSinh;
				}

				App.user.set_UserType(context,userType);
				//cache
				StaticInfo.setCache(context,"passWord",passWord);
				StaticInfo.setCache(context,"userName",userName);
				StaticInfo.setCache(context,"DinhDanhCaNhan",DinhDanhCaNhan);
				StaticInfo.setCache(context,"TokenID",TokenID);
				StaticInfo.setCache(context,"AccountType",AccountType);

				// Integer.parseInt throws if NewAppVersion is empty or not a number, which stops
				// the rest of this method before the token is stored.
				StaticInfo.NewAppVersion = Integer.parseInt(StringUtil.Ex_ToString(dtResult.Rows.get(0).getValue("NewAppVersion")));

				App.user.set_Token(context, TokenID);

				String HoTen = StringUtil.Ex_ToString(dtResult.Rows.get(0).getValue("HoTen"));
				App.user.set_UserName(context, HoTen);
				StaticInfo.setCache(context,"HoTen",HoTen);

				// Marks the session as signed in before the main tab screen opens.
				SystemInfo.IsLoginComplete = true;

				//go to main
				Common.StartActivity(context, MainTabViewActivity.class, false, new String[]{}, true);
			}
		}
	}
	
	/**
	 * Refreshes visibility, then cascades resets: a level change clears the office selection, and
	 * an office change clears the school and rebinds it with only the chosen office's schools. A
	 * school change (3) only refreshes visibility.
	 */
	private void cbSelectionChange(int index)
	{
        if (cbArray == null || cbArray.length <= 0) return;
        
		actionScreenLogin();

		if (index ==1) cbPhong.SetSelectedValue("");
		if (index == 2){
			cbTruong.SetSelectedValue("");

			// Filters a copy so dtTruong keeps every school for later office changes.
			DataTable dtFilter = dtTruong.Copy();
			String phg = cbPhong.GetSelectedValue();
			// Walks backwards so removing a row does not shift the indices still to visit.
			// Example: rows with PGDID A, B, A and office A keep rows 0 and 2.
			for (int i = dtFilter.Rows.size() - 1; i >= 0; i--)
			{
				String value = StringUtil.Ex_ToString(dtFilter.Rows.get(i).getValue("PGDID"));
				if(!phg.equals(value)){
					dtFilter.Rows.remove(i);
				}
			}
			cbTruong.BindingData(dtFilter);	
		}
	}
}

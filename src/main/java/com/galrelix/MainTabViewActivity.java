/*
 * Hosts the three bottom-navigation tabs. On start it either hands a notification payload to
 * ProNotifyServiceExec or asks the server for start-up data. initData calls App.get with pbWaiter
 * as the progress view, and callback_getInitData reads the returned DataSet: it may show a
 * forced-update dialog, set the unread badge on the notifications tab, or show one message dialog.
 * When the server reports an expired session, relogin resends the cached credentials, and
 * callbackLogin stores the new token and user details or opens LoginActivity.
 */
package com.galrelix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.galrelix.databinding.ActivityMainTabViewBinding;
import com.galrelix.libs.App;
import com.galrelix.libs.DeviceInfo;
import com.galrelix.libs.EnumUserType;
import com.galrelix.libs.ProNotifyServiceExec;
import com.galrelix.libs.SystemInfo;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.CallBackResult;
import com.garleza.utility.Common;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;
import bravovex.prosocket.DataType;

public class MainTabViewActivity  extends AppCompatActivity {
    private ActivityMainTabViewBinding binding;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    WaiterProcess pbWaiter;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = SystemInfo.GetSharedPreferences(this);
        editor = preferences.edit();
        // getSupportActionBar is called before setContentView, so the theme must supply an action
        // bar; otherwise it returns null and this line throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding = ActivityMainTabViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept in a static field so MyFirebaseMessagingService can badge the notifications tab. It
        // is set before the listener and callbacks below use it.
        GlobalData.bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
        this.context = this;

        final View contentView = findViewById(R.id.container);
        // The waiter is looked up inside the container layout. initData and relogin pass it to
        // App.get as the loading indicator, and both callbacks hide it.
        pbWaiter = (WaiterProcess) contentView.findViewById(R.id.pbWaiter);

        // These three destinations count as top level, so the action bar shows no Up arrow on
        // them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_notifications, R.id.navigation_taikhoan)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main_tab_view);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // setupWithNavController installs its own item listener. The listener set below replaces
        // it, which is why that listener calls onNavDestinationSelected itself.
        NavigationUI.setupWithNavController(binding.navView, navController);

        GlobalData.bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Pop back up to three times until the destination can be selected
                if (!NavigationUI.onNavDestinationSelected(item, navController)) {
                    // Selection is tried again after each back press, e.g. when the current
                    // destination is deeper than a tab. The result after the third press is not
                    // checked.
                    MainTabViewActivity.this.onBackPressed();
                    if (!NavigationUI.onNavDestinationSelected(item, navController)) {
                        MainTabViewActivity.this.onBackPressed();
                        if (!NavigationUI.onNavDestinationSelected(item, navController)) {
                            MainTabViewActivity.this.onBackPressed();
                        }
                    }
                }

                // Returning true marks the item as selected in the bar. This happens only for the
                // three tab ids, whatever the navigation result above was.
                switch (item.getItemId())
                {
                    case R.id.navigation_home:
                    case R.id.navigation_notifications:
                    case R.id.navigation_taikhoan:
                        return true;
                }

                return false;
            }
        });

        Bundle extras = getIntent().getExtras();
        // A launch whose extras carry Type equal to ThongBao is treated as a notification and
        // skips initData. In that case no start-up fetch, version check or badge update runs.
        if (extras != null && extras.getString("Type", "").equals("ThongBao"))
        {
            ProNotifyServiceExec.HandleNotification(this, extras);
        }
        else
            this.initData();
    }

    /**
     * Static so other screens, such as ProNotifyDialogActivity, can show it with their own
     * context. The positive button calls Common.AutoNavigateCHPLAY, and cancelling only dismisses
     * the dialog.
     */
    public static void NewVersionDialog(final Context context, String Title, String Message) {
        new AlertDialog.Builder(context)
                .setTitle(Title)
                .setMessage(Message)
                .setPositiveButton("Cập nhật", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Common.AutoNavigateCHPLAY(context);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }).show();
    }

    public void initData() {
        // Sends the request through App.get with the class and procedure names shown. The reply
        // bytes come back to callback_getInitData.
        App.get(bs -> callback_getInitData(bs), pbWaiter, "TuyenSinh.Core.TuyenSinh", "P_TS10_SMS", "", "COUNT");
    }

    private void callback_getInitData(byte[] bs) {
        // Hidden first, so the indicator goes away even when the result is rejected.
        pbWaiter.setVisibility(View.GONE);
        // A null result leaves nothing to process, and the callback ends.
        CallBackResult rs = Common.CheckResult_v1(this.context, bs, true);
        if (rs != null)
        {
            // Session expired: log in again with the cached credentials
            if (rs.ErrorNumber == Common.SESSION_EXPIRED)
            {
                // Credentials are read from the cache. relogin keeps mode VS and sends HS for any
                // other value, including a missing one.
                String uid = StaticInfo.getCache(context,"DinhDanhCaNhan");
                String pwd = StaticInfo.getCache(context,"passWord");
                String mode = StaticInfo.getCache(context,"Mode");
                String cap_donvi = StaticInfo.getCache(context,"CapDonVi");
                String id_donvi = StaticInfo.getCache(context,"DonViID");
                relogin(uid, pwd, "VS".equals(mode) ? mode : "HS", cap_donvi, id_donvi);
            }
            else
            {
                // The DataSet must hold all four tables read below; a missing table leaves a null
                // whose Rows access throws.
                DataSet ds = (DataSet) rs.Data;
                DataTable dtCount = ds.getTable("COUNT");
                DataTable dtThongBao = ds.getTable("ThongBao");
                DataTable dtYeuCauCapNhatToaDo = ds.getTable("YeuCauCapNhatToaDo");

                DataTable versionInfo = ds.getTable("P_App_GetVersionInfo");
                // The version row must exist and parse as an integer, or parseInt throws. For
                // example, server 42 against installed 41 shows the update dialog and returns, so
                // the badge and messages below are skipped.
                StaticInfo.NewAppVersion = Integer.parseInt(StringUtil.Ex_ToString(versionInfo.Rows.get(0).getValue("NewAndroidVersion")));
                int verCode = Integer.parseInt(Common.GetVersion(this.context));
                if (verCode < StaticInfo.NewAppVersion) {
                    NewVersionDialog(this, "Thông báo", "Đã có phiên bản mới, vui lòng cập nhật để tiếp tục sử dụng.");
                    return;
                }

                // With no count row, the badge keeps whatever state it had.
                if (dtCount.Rows.size() > 0) {
                    GlobalData.SMS_NUMBER = StringUtil.Ex_ToString(dtCount.Rows.get(0).getValue("SMS_NUMBER"));
                    BadgeDrawable badge = GlobalData.bottomNavigationView.getOrCreateBadge(R.id.navigation_notifications);
                    // Any count other than the string "0" shows the badge, but the number itself
                    // is not drawn on it.
                    if (!"0".equals(GlobalData.SMS_NUMBER)) {
                        badge.setBackgroundColor(Color.RED);
                        badge.setBadgeTextColor(Color.YELLOW);
                        badge.setVisible(true);
                    }
                    else
                        badge.setVisible(false);
                }

                // The coordinate-update request returns before the ThongBao message is read, so at
                // most one dialog from this callback appears.
                if (dtYeuCauCapNhatToaDo.Rows.size() > 0)
                {
                    String canChange = StringUtil.Ex_ToString(dtYeuCauCapNhatToaDo.Rows.get(0).getValue("YeuCauCapNhat"));
                    // The flag is accepted as either "1" or "true".
                    if ("1".equals(canChange) || "true".equals(canChange))
                    {
                        Common.ShowDialog(this.context, "Địa chỉ chỗ ở hiện tại đã bị thay đổi. Vào Thông tin cá nhân để cập nhật lại tọa độ!");
                        return;
                    }
                }

                if (dtThongBao.Rows.size() > 0)
                {
                    // Only the first ThongBao row is shown.
                    String msg = StringUtil.Ex_ToString(dtThongBao.Rows.get(0).getValue("ThongBao"));
                    Common.ShowDialog(this.context, msg);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The Up button acts like Back instead of navigating up through the NavController.
                super.onBackPressed();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the login request as a two-column key/value table, one row per field, in the order
     * shown. A missing push token is replaced by a fixed placeholder string, so the PushToken row
     * is never empty. The reply goes to callbackLogin.
     */
    private void relogin(String userName, String password, String phanHe, String capDonVi, String donViID) {
        String deviceUUID = DeviceInfo.Get_DeviceID(this.context);
        String instantiationFcmToken = StaticInfo.GET_LASTEST_FIREBASE_INSTANT_ID();
        if (instantiationFcmToken == null || instantiationFcmToken.isEmpty()) {
            instantiationFcmToken = "pushtokensimular";
        }
        DataTable dt = new DataTable("dtInfo");
        dt.Columns.add("Column1", DataType.String);
        dt.Columns.add("Column2", DataType.String);
        dt.Rows.add("TYPE", "CheckLogin");
        dt.Rows.add("UserName", userName);
        dt.Rows.add("Password", password);
        dt.Rows.add("IP", DeviceInfo.Get_IPAddress(this.context));
        dt.Rows.add("Port", "1000");
        dt.Rows.add("OSType", "Android");
        dt.Rows.add("OSVersion", DeviceInfo.GetOSVersion() + "");
        dt.Rows.add("UUID", deviceUUID);
        dt.Rows.add("AppVersion", Common.GetVersion(this.context));
        dt.Rows.add("PushToken", instantiationFcmToken);

        dt.Rows.add("Mode", phanHe);
        dt.Rows.add("CapDonVi", capDonVi);
        dt.Rows.add("DonViID", donViID);

        // Shows the waiter before the request; callbackLogin hides it again.
        pbWaiter.StartLoading();
        App.get(bs -> callbackLogin(bs), pbWaiter, "TuyenSinh.Core.Login", "CheckLogin_v2", dt);
    }

    private void callbackLogin(byte[] bs) {
        if (pbWaiter != null)
            pbWaiter.setVisibility(View.INVISIBLE);

        CallBackResult rs = Common.CheckResult_v1(this.context, bs);

        if (rs != null) {
            // An empty table means the login was not accepted, and LoginActivity is opened
            // instead.
            DataTable dt = (DataTable) rs.Data;
            if (dt.Rows.size() > 0) {
                String dinhDanhCaNhan = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("DinhDanhCaNhan"));
                String _accountType = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("AccountType"));
                String _tokenID = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("TokenID"));
                // Maps AccountType: SGD and PGD to their own types, Trg to GiaoVien, and anything
                // else, including empty, to HocSinh.
                App.user.set_UserType(context, "SGD".equals(_accountType) ? EnumUserType.SGD : "PGD".equals(_accountType) ? EnumUserType.PGD : "Trg".equals(_accountType) ? EnumUserType.GiaoVien : EnumUserType.HocSinh);
                StaticInfo.setCache(this.context, "DinhDanhCaNhan", dinhDanhCaNhan);
                StaticInfo.setCache(this.context, "TokenID", _tokenID);
                StaticInfo.setCache(this.context, "AccountType", _accountType);

                // NewAppVersion must parse as an integer here as well; if parseInt throws, the
                // token and name below are not stored.
                StaticInfo.NewAppVersion = Integer.parseInt(StringUtil.Ex_ToString(dt.Rows.get(0).getValue("NewAppVersion")));

                App.user.set_Token(this.context, _tokenID);

                String hoTen = StringUtil.Ex_ToString(dt.Rows.get(0).getValue("HoTen"));
                App.user.set_UserName(this.context, hoTen);
                StaticInfo.setCache(this.context, "HoTen", hoTen);

                // Set last, only after the token and name have been stored.
                SystemInfo.IsLoginComplete = true;
            } else
            {
                com.galrelix.libs.Common.StartActivity(this.context, LoginActivity.class, false, new String[0], true);
            }
        }
    }
}

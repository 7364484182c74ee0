/*
 * Holds process-wide static state shared between screens, plus helpers: an HTML label setter,
 * distances from SphericalUtil in meters or rounded kilometres, logout and a login check. DangXuat
 * blanks cached credentials and opens LoginActivity; IsLoginComplete reads the same cache, polls
 * ReminderService, restarts it when it cannot reread its settings, and restores App.user from the
 * cache.
 */
package com.galrelix;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.maps.android.SphericalUtil;
import com.galrelix.libs.App;
import com.galrelix.libs.Common;
import com.galrelix.libs.EnumUserType;
import com.galrelix.libs.SystemInfo;
import com.garleza.control.WaiterProcess;
import com.garleza.utility.StringUtil;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

public class GlobalData {
    public static String SelectedIndex;
    public static String FileDinhKem;
    public static String DataFile;
    public static String SMS_NUMBER;
    public static DataTable dtSourceChiTiet;
    public static DataSet dtsSourceChiTiet;
    public static DataTable dtThongTinVisible;

    public static DataTable dtPhong;
    public static DataTable dtTinh;
    public static DataTable dtHuyen;

    public static DataTable dtKyThi;
    public static DataTable dtHSChuongTrinhHoc;
    public static DataTable dtNguyenVong;
    public static DataTable dtHSLoaiHinhLop;
    public static DataTable dtHSToHopTC;
    public static DataTable dtHSConfig;
    public static DataTable dtHSTable;
    public static DataTable dtHocSinhLop9;
    public static DataTable dtLock;
    public static DataTable dtKhongThiTuyen;

    public static DataTable dtMonHoc;
    public static DataTable dtTruong;
    public static DataTable dtTruongMon;
    public static DataTable dtTruongNCL;
    public static DataTable dtTruongChuyen;
    public static DataTable dtDiaChi;
    public static DataTable dtPGD;
    public static DataRow drSMS;
    public static DataTable dtSMS;
    public static BottomNavigationView bottomNavigationView;
    public static String _IndexTraTinID;
    public static String _IndexTraTinID2Detail;

    public static DataTable dtChiTiet;
    public static DataTable dtInfo;
    // Đếm số lần gọi lại IsLoginComplete trong khi chờ dịch vụ kết nối lại sau khi login
    static int CallBackTimeCount = 0;
    /**
     * Nothing here resets the counter, so this limit spans all calls in the process.
     */
    static int CallBackTimeCountLimit = 50;
    static int CallBackTimeCouterMinimum = 1;
    /**
     * Milliseconds slept before each recursive retry.
     */
    static int DelayTime = 100;
    public static String ChonNV = "1";
    public static String TenThongKe;
    /**
     * Title and val are parsed as HTML, so markup in either is rendered; a null view only logs the
     * title.
     */
    public static void setVal(TextView tv, String title, String val) {
        if (tv != null) {
            tv.setText(Html.fromHtml(title + " <b>" + val + "</b>"));
        } else {
            Log.e("GalreLix", " set " + title);
        }
    }

    /**
     * Scales by 100 and rounds: 3.14159 becomes 314.159, then 314, then 3.14.
     */
    private static double round2(double input) {
        return ((double) Math.round(input * 100)) / 100;
    }

    /**
     * Meters in, kilometre text out: 1234.5 becomes 1.2345, then 1.23. Input must be non-null, as
     * it is unboxed.
     */
    public static String distanceConverter(Double input) {
        return StringUtil.Ex_ToString(round2(input / 1000));
    }

    /**
     * Hàm tính khoảng cách từ 2 tọa độ lat, lon
     *
     * @param Lat1 Vĩ độ của tọa độ thứ 1
     * @param Lng1 Kinh độ của tọa độ thứ 1
     * @param Lat2 Vĩ độ của tọa độ thứ 2
     * @param Lng2 Kinh độ của tọa độ thứ 2
     * @return Trả về khoảng cách từ 2 cặp tọa độ tính giữa km, tối đa 2 số thập phân
     */
    public static Double callKhoangCachInKM(Double Lat1, Double Lng1, Double Lat2, Double Lng2) {
        LatLng latLngFrom = new LatLng(Lat1, Lng1);
        LatLng latLngTo = new LatLng(Lat2, Lng2);

        // computeDistanceBetween returns meters, so 1500 m gives 1.5 km after rounding.
        return round2(SphericalUtil.computeDistanceBetween(latLngFrom, latLngTo) / 1000);
    }

    public static Double callKhoangCachInM(LatLng coordinateFrom, LatLng coordinateTo) {
        LatLng latLngFrom = coordinateFrom;
        LatLng latLngTo = coordinateTo;

        return SphericalUtil.computeDistanceBetween(latLngFrom, latLngTo);
    }

    /**
     * TokenID is kept, but with DinhDanhCaNhan and passWord blank, IsLoginComplete returns false
     * at once.
     */
    public static void DangXuat(Context context, WaiterProcess pbWaiter) {
        StaticInfo.setCache(context, "userName", "");
        StaticInfo.setCache(context, "passWord", "");
        StaticInfo.setCache(context, "DinhDanhCaNhan", "");
        StaticInfo.setCache(context, "AccountType", "");
        StaticInfo.setCache(context, "HoTen", "");
        Common.StartActivity(context, LoginActivity.class, true, new String[0], true);
    }

    public static boolean IsLoginComplete(Context context) {

        // Any of the three cached values null or empty returns false before the counter is raised.
        String DinhDanhCaNhan = StaticInfo.getCache(context, "DinhDanhCaNhan");
        if (DinhDanhCaNhan == null || "".equals(DinhDanhCaNhan)) return false;
        String passWord = StaticInfo.getCache(context, "passWord");
        if (passWord == null || "".equals(passWord)) return false;
        String TokenID = StaticInfo.getCache(context, "TokenID");
        if (TokenID == null || "".equals(TokenID)) return false;
        CallBackTimeCount++;
        boolean IsCalling = ReminderService.isServiceReconnectComplete(context);
        // Retries while the counter is under the minimum when the service reports reconnected, or
        // under the limit when it does not.
        if ((IsCalling && CallBackTimeCount < CallBackTimeCouterMinimum) || (!IsCalling && CallBackTimeCount < CallBackTimeCountLimit)) {
            // A service that cannot reread its settings is stopped and started afresh.
            if (!ReminderService.REREAD_SERVICE_INFO()) {
                context.stopService(new Intent(context, ReminderService.class));
                context.startService(new Intent(context, ReminderService.class));
            }
            // Without a completed reconnect the user is restored and true returned at once; only
            // the reconnected case reaches the sleep and retry.
            if (!IsCalling) {
                String AccountType = StaticInfo.getCache(context, "AccountType");
                String HoTen = StaticInfo.getCache(context, "HoTen");
                // Case-sensitive: SGD, PGD and Trg map to SGD, PGD and GiaoVien; anything else,
                // null included, gives HocSinh.
                App.user.set_UserType(context, "SGD".equals(AccountType) ? EnumUserType.SGD : "PGD".equals(AccountType) ? EnumUserType.PGD : "Trg".equals(AccountType) ? EnumUserType.GiaoVien : EnumUserType.HocSinh);
                App.user.set_Token(context, TokenID);
                App.user.set_UserName(context, HoTen);
                // Only this path sets SystemInfo.IsLoginComplete.
                SystemInfo.IsLoginComplete = true;
                return true;
            }
            try {
                // Blocks the calling thread, ignoring any interrupt.
                Thread.sleep(DelayTime);
            } catch (Exception ex) {

            }
            return IsLoginComplete(context);
        }
        // Past the limits, an unreconnected service gets no restart, but the user is still
        // restored.
        if (!IsCalling) {
            String AccountType = StaticInfo.getCache(context, "AccountType");
            String HoTen = StaticInfo.getCache(context, "HoTen");
            App.user.set_UserType(context, "SGD".equals(AccountType) ? EnumUserType.SGD : "PGD".equals(AccountType) ? EnumUserType.PGD : "Trg".equals(AccountType) ? EnumUserType.GiaoVien : EnumUserType.HocSinh);
            App.user.set_Token(context, TokenID);
            App.user.set_UserName(context, HoTen);

            return true;
        }
        return false;
    }
}

/*
 * Holds shared static helpers plus several BaseAdapter subclasses that bind DataTable, DataSet or
 * org.json rows into inflated item layouts, and one chip adapter. Static state is a lazily created
 * list of read IDs and the reply-zone helpers that show or hide a quoted comment. Each adapter
 * receives its rows through AddTable, AddJson or AddJsonArray and draws them in getView. Click
 * listeners registered through setters are wrapped so that the clicked view's tag carries the row
 * position, or the row object, before the listener runs. ChatAdapter additionally lays out
 * attached documents as stacked rows and attached images as a wrapping grid, and lets each
 * document be queued for download.
 */
package com.galrelix.ui.notifications;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrelix.GlobalData;
import com.galrelix.R;
import com.garleza.chip.ChipViewAdapter;
import com.garleza.control.TextViewFontAwesome;
import com.garleza.utility.Common;
import com.garleza.utility.NumberUtil;
import com.garleza.utility.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bravovex.prosocket.DataRow;
import bravovex.prosocket.DataSet;
import bravovex.prosocket.DataTable;

/**
 * Only static members and static nested classes, so every adapter is created independently and no
 * Adapter instance is ever needed.
 */
public class Adapter {
    public static JSONObject _joContactData;

    /**
     * Process-wide list shared by every caller; it stays null until GetHasReadIDs or AddHasReadID
     * first runs.
     */
    private static List<String> lstrHasReadID;

    /**
     * Returns the live list itself, so whatever a caller adds or removes changes the shared state;
     * it creates an empty list rather than returning null.
     */
    public static List<String> GetHasReadIDs() {
        if (lstrHasReadID == null)
            lstrHasReadID = new ArrayList<>();
        return lstrHasReadID;
    }

    /**
     * Splits on commas with no trimming and keeps duplicates, e.g. "12,15" adds "12" and "15",
     * "12, 15" adds "12" and " 15", and an empty string adds one empty entry; a null argument
     * throws from split.
     */
    public static void AddHasReadID(String DotTraIDs) {
        if (lstrHasReadID == null)
            lstrHasReadID = new ArrayList<>();
        lstrHasReadID.addAll(Arrays.asList(DotTraIDs.split(",")));
    }

    public static Parcelable lvTinNhanState = null;

    /**
     * Passes null reply data, so RenderReplaceForComment always takes its hide branch: the reply
     * zone gets tag "" and visibility GONE for every row this is called on.
     */
    public static void FindRenderReplaceForComment(View ReplyForCommentZoneView, DataRow jo, DataTable jaChatData, int position) throws JSONException {
        RelativeLayout _rlReplayForCommentZone = ReplyForCommentZoneView.findViewById(R.id.rlReplayForCommentZone);
        RenderReplaceForComment(_rlReplayForCommentZone, null);
    }

    /**
     * Matching is exact and case-sensitive on a dot-prefixed extension, so callers lowercase it
     * first; ".DOCX" would fall through to icoblank, while ".docx" maps to icodoc.
     */
    private static void setImageSourceByExtend(String strFileExtend, ImageView ivShortIcon) {
        if (strFileExtend.equals(".doc") || strFileExtend.equals(".docx")) {
            ivShortIcon.setImageResource(R.drawable.icodoc);
        } else if (strFileExtend.equals(".xls") || strFileExtend.equals(".xlsx")) {
            ivShortIcon.setImageResource(R.drawable.icoxls);
        } else if (strFileExtend.equals(".ppt") || strFileExtend.equals(".pptx")) {
            ivShortIcon.setImageResource(R.drawable.icoppt);
        } else if (strFileExtend.equals(".zip") || strFileExtend.equals(".rar")) {
            ivShortIcon.setImageResource(R.drawable.icozip);
        } else if (strFileExtend.equals(".pdf")) {
            ivShortIcon.setImageResource(R.drawable.icopdf);
        } else {
            ivShortIcon.setImageResource(R.drawable.icoblank);
        }
    }

    /**
     * Reads only the first attachment, so the caller must make sure the array is not empty; a
     * missing Link or FileName key throws JSONException.
     */
    private static void RenderReplaceForComment_FileDinhKem(ImageView ivShortIcon, JSONArray jaFileDinhKem) throws JSONException {

        String strLink = jaFileDinhKem.getJSONObject(0).getString("Link");
        String strFileName = jaFileDinhKem.getJSONObject(0).getString("FileName");
        // Takes the text from the last dot, e.g. "report.PDF" gives ".pdf"; with no dot
        // lastIndexOf is -1, max clamps it to 0 and the whole name, e.g. "photo", becomes the
        // extension.
        String strFileExtend = strFileName.substring(Math.max(strFileName.lastIndexOf("."), 0)).toLowerCase();

        // Document types get a fixed icon; every other extension is treated as an image and loaded
        // from its Link, with Glide caching both the source and the resized result on disk.
        if (strFileExtend.equals(".doc") || strFileExtend.equals(".docx") || strFileExtend.equals(".xls") || strFileExtend.equals(".xlsx") || strFileExtend.equals(".ppt") || strFileExtend.equals(".pptx") || strFileExtend.equals(".zip") || strFileExtend.equals(".rar") || strFileExtend.equals(".pdf")) {
            setImageSourceByExtend(strFileExtend, ivShortIcon);
        } else {
            Glide.with(ivShortIcon.getContext())
                    .load(strLink)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivShortIcon);
        }
    }

    /**
     * With a row, fills the name and comment, shows the zone and, when FileDinhKem holds a
     * non-empty JSON array, draws a small icon for its first entry; malformed FileDinhKem JSON
     * throws JSONException to the caller.
     */
    public static void RenderReplaceForComment(View ReplyForCommentZoneView, DataRow joReplyData) throws JSONException {
        TextView _tvTenNguoiDung = ReplyForCommentZoneView.findViewById(R.id.tvTraLoiCho);
        TextView _tvComment = ReplyForCommentZoneView.findViewById(R.id.tvTraLoiTextMessage);
        if (joReplyData != null) {
            String strComment = StringUtil.Ex_ToString(joReplyData.getValue("Comment"), "");
            String strTenNguoiDung = StringUtil.Ex_ToString(joReplyData.getValue("TenNguoiDung"));
            String strFileDinhKem = StringUtil.Ex_ToString(joReplyData.getValue("FileDinhKem"));
            _tvTenNguoiDung.setText(strTenNguoiDung);
            _tvComment.setText(strComment);
            // The tag carries the quoted CommentID as a string; the else branch clears it to "" so
            // a reused zone never keeps an id from an earlier row.
            ReplyForCommentZoneView.setTag(StringUtil.Ex_ToString(joReplyData.getValue("CommentID"), ""));
            ReplyForCommentZoneView.setVisibility(View.VISIBLE);
            if (!strFileDinhKem.equals("")) {
                JSONArray jaFileDinhKem = new JSONArray(strFileDinhKem);
                if (jaFileDinhKem.length() > 0) {
                    ImageView _ivShortIcon = ReplyForCommentZoneView.findViewById(R.id.ivShortIcon);
                    RenderReplaceForComment_FileDinhKem(_ivShortIcon, jaFileDinhKem);
                }
            }
        } else {
            ReplyForCommentZoneView.setTag("");
            ReplyForCommentZoneView.setVisibility(View.GONE);
        }
    }

    public static boolean IsQT, IsGVCN, IsGVBM, IsAnother;

    /**
     * Keeps two tables from AddTable but reads only tblTinNhanData; unlike the other adapters here
     * it reuses convertView, so getView must reset every property it sets.
     */
    public static class TinNhanAdapter extends BaseAdapter {
        Context context;
        DataTable tblTinNhanOriginalData;
        DataTable tblTinNhanData;
        /**
         * Optional; while it is null, taps on the count badge do nothing.
         */
        OnClickListener thanhVienClickListener = null;


        public TinNhanAdapter(Context ct) {
            context = ct;
        }

        /**
         * Returns 1 for read-only rows and 0 otherwise; a missing or non-Boolean value, or a null
         * table, is swallowed by the catch and yields 1.
         */
        @Override
        public int getItemViewType(int position) {
            int iType = 1;
            try {
                iType = ((Boolean) tblTinNhanData.Rows.get(position).getValue("IsReadOnly")) ? 1 : 0;
            } catch (Exception ig) {
            }
            return iType;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns (0 and 1); ListView requires each
            // type to be below this count to recycle views.
            return 2;
        }

        @Override
        public int getCount() {
            if (tblTinNhanData == null) return 0;
            return tblTinNhanData.Rows.size();
        }

        @Override
        public Object getItem(int position) {
            if (tblTinNhanData == null) return null;
            return tblTinNhanData.Rows.get(position);
        }

        /**
         * The cast works only when DotTraID is stored as a Long; any other type or a missing row
         * is caught and returns 0, so several rows can share id 0.
         */
        @Override
        public long getItemId(int position) {
            try {
                return (Long) tblTinNhanData.Rows.get(position).getValue("DotTraID");
            } catch (Exception ig) {
                return 0;
            }
        }


        /**
         * Inflates tinnhan_item only when no view is offered; a recycled view still holds the last
         * row's text, typeface and visibility, which is why both branches of each check below set
         * a value.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (tblTinNhanData != null) {
                try {
                    if (convertView == null) {
                        LayoutInflater inflater =
                                (LayoutInflater) context.getSystemService
                                        (Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater.inflate(R.layout.tinnhan_item, parent, false);
                    }
                    DataRow jo = tblTinNhanData.Rows.get(position);
                    String strNoiDungChinh = (String) jo.getValue("NoiDungYeuCau");
                    ((TextView) convertView.findViewById(R.id.tvNguoiNhan)).setText(strNoiDungChinh);
                    String strNoiDungTraLoi = (String) jo.getValue("NoiDungTra");
                    ((TextView) convertView.findViewById(R.id.tvNoiDung)).setText(Html.fromHtml(strNoiDungTraLoi));
                    Integer TrangThaiAPPID = NumberUtil.Ex_ToInt(jo.getValue("TrangThaiAPPID"));
                    // Status 3 draws both lines in normal weight; any other status, e.g. 1, draws
                    // them bold.
                    if (TrangThaiAPPID == 3) {
                        ((TextView) convertView.findViewById(R.id.tvNguoiNhan)).setTypeface(null, Typeface.NORMAL);
                        ((TextView) convertView.findViewById(R.id.tvNoiDung)).setTypeface(null, Typeface.NORMAL);
                    } else {
                        ((TextView) convertView.findViewById(R.id.tvNguoiNhan)).setTypeface(null, Typeface.BOLD);
                        ((TextView) convertView.findViewById(R.id.tvNoiDung)).setTypeface(null, Typeface.BOLD);
                    }
                    String strNgayGui = (String) jo.getValue("NgayGui");
                    ((TextView) convertView.findViewById(R.id.tvNgay)).setText(Html.fromHtml(strNgayGui));
                    String strTongSoGuiDi = StringUtil.Ex_ToString(jo.getValue("SoLanGui"));
                    String strFileDinhKem = StringUtil.Ex_ToString(jo.getValue("FileDinhKem"));
                    Boolean IsFileDinhKem = !strFileDinhKem.equals("");
                    TextView tvSoLuong = (TextView) convertView.findViewById(R.id.tvSoLuong);
                    // A fresh listener is attached on every bind so a recycled view reports its
                    // current position, not the one it was first drawn for; it reads the listener
                    // field at click time and puts the position in the view's tag for the
                    // receiver.
                    tvSoLuong.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (thanhVienClickListener != null) {
                                v.setTag(position);
                                thanhVienClickListener.onClick(v);
                            }
                        }
                    });
                    ImageView ivType = (ImageView) convertView.findViewById(R.id.ivType);
                    TextViewFontAwesome tvAvatar = (TextViewFontAwesome) convertView.findViewById(R.id.tvAvatar);
                    TextViewFontAwesome tvType = (TextViewFontAwesome) convertView.findViewById(R.id.tvType);
                    TextViewFontAwesome tvFileDinhKem = (TextViewFontAwesome) convertView.findViewById(R.id.tvFileDinhKem);

                    // Glyph, colour and backgrounds below are the same for every row.
                    tvType.setText("\uf060");
                    tvType.setTextColor(context.getResources().getColor(R.color.red));
                    tvAvatar.setBackgroundResource(R.drawable.button_primary_circular_background);
                    tvAvatar.setText("\uf0c0");

                    ivType.setImageResource(R.drawable.icosms);
                    tvFileDinhKem.setVisibility(IsFileDinhKem ? View.VISIBLE : View.GONE);
                    // An empty SoLanGui hides the count badge; any other text is shown as is.
                    if (strTongSoGuiDi.equals(""))
                        tvSoLuong.setVisibility(View.GONE);
                    else {
                        tvSoLuong.setVisibility(View.VISIBLE);
                        tvSoLuong.setText(strTongSoGuiDi);
                    }
                } catch (Exception ig) {
                    // A failure partway leaves a partly filled view that is still returned; with
                    // no table set, convertView is returned unchanged.
                    ig.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * Each field gets its own Copy() result instead of sharing tbl; no notifyDataSetChanged is
         * called here, so a caller replacing data on a visible list must call it itself.
         */
        public void AddTable(DataTable tbl) {
            tblTinNhanOriginalData = tbl.Copy();
            tblTinNhanData = tbl.Copy();
        }

        public void setOnThanhVienClickListener(OnClickListener listener) {
            thanhVienClickListener = listener;
        }

    }

    /**
     * Lists each row's HoTen in list_item; the table given to the constructor or AddTable is kept
     * by reference, not copied.
     */
    public static class DaXemChuaXemAdapter extends BaseAdapter {
        Context context;
        DataTable _tblMainData;

        public DaXemChuaXemAdapter(Context ct, DataTable tblMainData) {
            context = ct;
            _tblMainData = tblMainData;
        }

        @Override
        public int getCount() {
            // Unlike getItem there is no null guard, so a non-null table must be set before the
            // list asks for its size.
            return _tblMainData.Rows.size();
        }

        @Override
        public Object getItem(int position) {
            if (_tblMainData == null) return null;
            return _tblMainData.Rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (_tblMainData == null) return Long.parseLong(null);
            // Goes through the string form of NguoiDungID, so a non-numeric value makes getItemId
            // throw NumberFormatException.
            return Long.parseLong(StringUtil.Ex_ToString(_tblMainData.GetCell(position, "NguoiDungID")));
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (_tblMainData != null) {
                try {
                    DataRow jo = _tblMainData.Rows.get(position);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A new view is inflated for every row and convertView is ignored.
                    convertView = inflater.inflate(R.layout.list_item, parent, false);
                    String strHoTen = StringUtil.Ex_ToString(jo.getValue("HoTen"));
                    TextView tvHoTen = (TextView) convertView.findViewById(R.id.text1);
                    tvHoTen.setText(strHoTen);
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
            }
            return convertView;
        }

        public void AddTable(DataTable tbl) {
            _tblMainData = tbl;
            notifyDataSetChanged();
        }
    }


    /**
     * Draws each message as a bubble, choosing the mine or their layout by comparing the row's
     * UserID with the account id passed in, then adds text, attachments and command buttons.
     */
    public static class ChatAdapter extends BaseAdapter {
        Context context;
        DataTable jaChatData;
        ReplaceChatAdapter replayForCommentAdapter;

        String _IndexTraTinID;
        String _TaiKhoan_NguoiDungID;
        DataSet _jaMainDataDetailMessage;

        /**
         * Each listener is optional; getView wraps the value current at bind time, so a listener
         * set later applies only to rows drawn after that.
         */
        OnClickListener daXemListener = null;
        OnClickListener chuaXemListener = null;
        OnClickListener traLoiListener = null;
        OnClickListener replyZoneClickListener = null;

        public ChatAdapter(Context ct, String TaiKhoan_NguoiDungID, String IndexTraTinID, DataSet jaMainDataDetailMessage) {
            context = ct;
            _TaiKhoan_NguoiDungID = TaiKhoan_NguoiDungID;
            _IndexTraTinID = IndexTraTinID;
            _jaMainDataDetailMessage = jaMainDataDetailMessage;
        }

        @Override
        public int getCount() {
            // No null guard, so AddJson must run before the list asks for its size.
            return jaChatData.Rows.size();
        }

        @Override
        public Object getItem(int position) {
            return jaChatData.Rows.get(position);
        }

        /**
         * Linear scan returning the first match or -1; null rows are skipped and ids compare as
         * strings, e.g. CommentIDs 7, 9, 9 with "9" return 1.
         */
        public int FindCommentIdx(String CommentID) {
            for (int i = 0; i < jaChatData.Rows.size(); i++) {
                DataRow jo = jaChatData.Rows.get(i);
                if (jo != null && StringUtil.Ex_ToString(jo.getValue("CommentID"), "").equals(CommentID))
                    return i;
            }
            return -1;
        }

        @Override
        public long getItemId(int position) {
            return NumberUtil.Ex_ToLong(jaChatData.GetCell(position, "DotTraID"));
        }

        /**
         * Counts entries whose extension is a document type; callers treat the remainder as
         * images, e.g. 5 entries with 2 PDFs give 2 files and 3 images. Each entry must carry
         * FileID, FileName and Link or JSONException is thrown.
         */
        private int CountFile(JSONArray jaFileDinhKem) throws JSONException {
            int iCount = 0;
            for (int i = 0; i < jaFileDinhKem.length(); i++) {
                Integer FileIndex = jaFileDinhKem.getJSONObject(i).getInt("FileID");
                String strFileName = jaFileDinhKem.getJSONObject(i).getString("FileName");
                String strFileExtend = strFileName.substring(Math.max(strFileName.lastIndexOf("."), 0)).toLowerCase();
                String strLink = jaFileDinhKem.getJSONObject(i).getString("Link");
                Boolean IsFile = (strFileExtend.equals(".doc") || strFileExtend.equals(".docx") || strFileExtend.equals(".xls") || strFileExtend.equals(".xlsx") || strFileExtend.equals(".ppt") || strFileExtend.equals(".pptx") || strFileExtend.equals(".zip") || strFileExtend.equals(".rar") || strFileExtend.equals(".pdf"));
                if (IsFile) iCount++;
            }
            return iCount;
        }

        /**
         * Sizes square cells so the images fill the width: at 1080 px and 20 dp = 60 px padding,
         * 1080/150 gives 7 columns, 3 images cut that to 3, and each cell is (1080 - (12 + 60)) /
         * 3 = 336 px.
         */
        private void RenderImage(RelativeLayout glFileDinhKem, String sFileDinhKem, JSONArray jaFileDinhKem) throws JSONException {
            int iScreenWidth = Common.getScreenSize(context).x;
            int iPadding = NumberUtil.convertDipToPixels(context, 20);
            int iImageCols = iScreenWidth / 150;
            int iImageCnt = jaFileDinhKem.length() - CountFile(jaFileDinhKem);
            // No images means nothing is added and the container stays as inflated.
            if (iImageCnt == 0) return;
            if (iImageCols > iImageCnt) iImageCols = iImageCnt;
            // Never fewer than two columns, so a single image gets half the width: (1080 - (8 +
            // 60)) / 2 = 506 px.
            if (iImageCols < 2) iImageCols = 2;
            int iImageViewWidth = (iScreenWidth - ((iImageCols * 4) + iPadding)) / iImageCols;

            // Both hold view ids, with -1 meaning none; they are the anchors for RIGHT_OF and
            // BELOW rules on the next cell.
            Integer iPreviousElementID = -1;
            int iPreviousRowID = -1;
            for (int i = 0, iImage = 0; i < jaFileDinhKem.length(); i++) {
                String strLink = jaFileDinhKem.getJSONObject(i).getString("Link");
                String strFileName = jaFileDinhKem.getJSONObject(i).getString("FileName");
                String strFileExtend = strFileName.substring(Math.max(strFileName.lastIndexOf("."), 0)).toLowerCase();
                // documents are drawn by RenderFile
                if (strFileExtend.matches("\\.(docx?|xlsx?|pptx?|zip|rar|pdf)")) continue;
                Integer FileIndex = jaFileDinhKem.getJSONObject(i).getInt("FileID");
                RelativeLayout.LayoutParams glTinReParam = new RelativeLayout.LayoutParams(iImageViewWidth, iImageViewWidth);
                glTinReParam.setMargins(2, 2, 2, 2);
                if (iPreviousElementID != -1) {
                    glTinReParam.addRule(RelativeLayout.RIGHT_OF, iPreviousElementID);
                }
                if (iPreviousRowID != -1) {
                    glTinReParam.addRule(RelativeLayout.BELOW, iPreviousRowID);
                }
                RelativeLayout glImg = new RelativeLayout(context);
                // The FileID becomes the view id, so the layout rules and the click handler rely
                // on FileIDs being distinct within one array and not -1, the anchor sentinel.
                glImg.setId(FileIndex);
                // the last image of a row makes the next image start a new row below it
                int ShouldBeAddedToNextRow = iImage++ % iImageCols;
                if (ShouldBeAddedToNextRow == iImageCols - 1) {
                    iPreviousRowID = FileIndex;
                    iPreviousElementID = -1;
                } else {
                    iPreviousElementID = FileIndex;
                }
                glImg.setBackgroundResource(R.drawable.image_view_border);
                glImg.setLayoutParams(glTinReParam);
                // The container is never cleared here; getView inflates a fresh row each time, so
                // it starts empty.
                glFileDinhKem.addView(glImg);

                RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imgParam.setMargins(2, 2, 2, 2);
                imgParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imgDyn = new ImageView(context);
                imgDyn.setLayoutParams(imgParam);
                imgDyn.setCropToPadding(true);
                imgDyn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                glImg.addView(imgDyn);

                Glide.with(context)
                        .load(strLink)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imgDyn);
                // The parent's id is the FileID set above, so SelectedIndex is the file's id
                // rather than its array index; it is stored in GlobalData and also passed with the
                // raw attachment JSON when opening XemAnhFragment.
                imgDyn.setOnClickListener(view -> {
                    int SelectedIndex = ((RelativeLayout) view.getParent()).getId();
                    GlobalData.FileDinhKem = sFileDinhKem;
                    GlobalData.SelectedIndex = String.valueOf(SelectedIndex);
                    com.galrelix.libs.Common.StartActivity(context, XemAnhFragment.class, false, new String[]{"FileDinhKem", sFileDinhKem, "SelectedIndex", String.valueOf(SelectedIndex)}, true);
                });
            }
        }

        /**
         * Hides the command bar and routes the three buttons through OnClickEventHandle so their
         * listeners receive the row position in the tag; each button is wired only if the inflated
         * layout contains it.
         */
        private void RenderCommandButton(View convertView, int position, DataRow jo, Boolean bIsMineMode) {
            LinearLayout _llCommand = (LinearLayout) convertView.findViewById(R.id.llCommand);
            _llCommand.setVisibility(View.INVISIBLE);
            TextView _btChuaXem = (TextView) convertView.findViewById(R.id.btChuaXem);
            TextView _btDaXem = (TextView) convertView.findViewById(R.id.btDaXem);
            TextView _btTraLoi = (TextView) convertView.findViewById(R.id.btTraLoi);
            if (_llCommand != null) {
                _llCommand.setVisibility(View.INVISIBLE);
            }
            if (_btDaXem != null)
                _btDaXem.setOnClickListener(OnClickEventHandle(position, daXemListener));
            if (_btChuaXem != null)
                _btChuaXem.setOnClickListener(OnClickEventHandle(position, chuaXemListener));
            if (_btTraLoi != null)
                _btTraLoi.setOnClickListener(OnClickEventHandle(position, traLoiListener));
        }

        /**
         * An empty string hides the document container; a non-empty string must be a JSON array or
         * JSONException reaches getView's catch, and an empty array returns early leaving
         * visibility as inflated.
         */
        private void RenderFileDinhKem(RelativeLayout glFileDinhKem, RelativeLayout glImageDinhKem, String sFileDinhKem) throws JSONException {
            JSONArray jaFileDinhKem;
            if (sFileDinhKem.length() > 0) {
                jaFileDinhKem = new JSONArray(sFileDinhKem);
                if (jaFileDinhKem.length() == 0) return;
                glFileDinhKem.setVisibility(View.VISIBLE);
                glFileDinhKem.removeAllViews();
                // The tag holds the parsed JSONArray, unlike the list-taking overload, which
                // stores the raw string.
                glFileDinhKem.setTag(jaFileDinhKem);
                glFileDinhKem.setVisibility(View.VISIBLE);
                glFileDinhKem.removeAllViews();
                glFileDinhKem.setTag(jaFileDinhKem);
                // Documents go into the document container and images into the separate image
                // container, each drawn from the same parsed array.
                RenderFile(glFileDinhKem, sFileDinhKem, jaFileDinhKem);
                RenderImage(glImageDinhKem, sFileDinhKem, jaFileDinhKem);
            } else {
                glFileDinhKem.setVisibility(View.GONE);
            }
        }

        /**
         * Draws one full-width row per document, stacked vertically, with a type icon, the file
         * name and a download button.
         */
        private void RenderFile(RelativeLayout glFileDinhKem, String sFileDinhKem, JSONArray jaFileDinhKem) throws JSONException {
            int iScreenWidth = Common.getScreenSize(context).x;
            int iPadding = NumberUtil.convertDipToPixels(context, 20);
            int iDeleteIconWidth = NumberUtil.convertDipToPixels(context, 43);
            // Column count only feeds the width below; unlike the image grid it has no floor of
            // two, and rows are always stacked one per document.
            int iImageCols = iScreenWidth / 150;
            int iFileCnt = CountFile(jaFileDinhKem);
            if (iFileCnt == 0) return;
            if (iImageCols > iFileCnt) iImageCols = iFileCnt;
            int iImageViewHeight = 150;
            // Width is the screen minus padding, button room and 4 px per column, e.g. 1080 px, 60
            // px padding, 43 dp = 129 px and 2 files give 1080 - (8 + 60 + 129) = 883 px; the
            // height is fixed at 150 px.
            int iImageViewWidth = (iScreenWidth - ((iImageCols * 4) + iPadding + iDeleteIconWidth));

            Integer iPreviousElementID = -1;
            for (int i = 0; i < jaFileDinhKem.length(); i++) {
                String strFileName = jaFileDinhKem.getJSONObject(i).getString("FileName");
                String strFileExtend = strFileName.substring(Math.max(strFileName.lastIndexOf("."), 0)).toLowerCase();
                final String url = jaFileDinhKem.getJSONObject(i).getString("Link");
                if (strFileExtend.equals(".doc") || strFileExtend.equals(".docx") || strFileExtend.equals(".xls") || strFileExtend.equals(".xlsx") || strFileExtend.equals(".ppt") || strFileExtend.equals(".pptx") || strFileExtend.equals(".zip") || strFileExtend.equals(".rar") || strFileExtend.equals(".pdf")) {
                    // Generated ids chain the rows with BELOW without depending on FileID values.
                    int iElementID = View.generateViewId();
                    RelativeLayout.LayoutParams glTinReParam = new RelativeLayout.LayoutParams(iImageViewWidth, iImageViewHeight);
                    glTinReParam.setMargins(2, 2, 2, 2);
                    if (iPreviousElementID != -1) {
                        glTinReParam.addRule(RelativeLayout.BELOW, iPreviousElementID);
                    }
                    RelativeLayout glImg = new RelativeLayout(context);
                    glImg.setId(iElementID);
                    glImg.setBackgroundResource(R.drawable.image_view_border);
                    glImg.setLayoutParams(glTinReParam);
                    glFileDinhKem.addView(glImg);

                    RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(iImageViewHeight, iImageViewHeight);
                    imgParam.setMargins(2, 2, 2, 2);
                    ImageView imgDyn = new ImageView(context);
                    imgDyn.setId(View.generateViewId());
                    imgDyn.setLayoutParams(imgParam);
                    imgDyn.setCropToPadding(true);
                    imgDyn.setTag(url);
                    imgDyn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    glImg.addView(imgDyn);

                    RelativeLayout.LayoutParams btnRemoveParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    btnRemoveParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    btnRemoveParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    btnRemoveParam.setMargins(4, 4, 4, 4);
                    TextViewFontAwesome btnRemove = new TextViewFontAwesome(context);
                    btnRemove.setText("\uf019");
                    btnRemove.setBackgroundResource(R.drawable.image_view_border);
                    btnRemove.setPadding(10, 10, 10, 10);
                    btnRemove.setId(View.generateViewId());
                    btnRemove.setLayoutParams(btnRemoveParam);
                    btnRemove.setTag(url);
                    // Queues a system download of the row's Link into the public Downloads folder
                    // under the file's own name, with a notification shown while running and after
                    // completion.
                    btnRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //It is download link
                            Uri uri = Uri.parse(url);

                            //Get Download Manager
                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                            //Create request for android download manager
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

                            //Setting title and description of request
                            request.setTitle(strFileName);
                            request.setDescription("Đang tải về tập tin " + strFileName);
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            //Save the downloaded file into the public Downloads directory
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, strFileName);

                            request.setMimeType("*/*");

                            //Enqueue download
                            downloadManager.enqueue(request);
                        }
                    });
                    glImg.addView(btnRemove);
                    RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Places the name to the right of the icon, centred vertically and stretched
                    // to the right edge of the row.
                    txtParam.addRule(RelativeLayout.RIGHT_OF, imgDyn.getId());
                    txtParam.addRule(RelativeLayout.CENTER_VERTICAL);
                    txtParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    TextView txtFileName = new TextView(context);
                    txtFileName.setText(strFileName);
                    txtFileName.setLayoutParams(txtParam);
                    glImg.addView(txtFileName);
                    setImageSourceByExtend(strFileExtend, imgDyn);
                    imgDyn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int SelectedIndex = ((RelativeLayout) view.getParent()).getId();
                        }
                    });
                    // The next document row goes below this one.
                    iPreviousElementID = iElementID;
                }
            }
        }

        /**
         * Draws images only: the document container is cleared and made INVISIBLE, which keeps its
         * space, while an empty list makes it GONE; only the list's size is checked, and the
         * string is still parsed as the attachment array.
         */
        private void RenderFileDinhKem(RelativeLayout glFileDinhKem, RelativeLayout glImageDinhKem, String sFileDinhKem, List<String> lstrImageDinhKem) throws JSONException {
            JSONArray jaFileDinhKem;
            if (lstrImageDinhKem.size() > 0) {
                jaFileDinhKem = new JSONArray(sFileDinhKem);
                if (jaFileDinhKem.length() == 0) return;
                glFileDinhKem.setVisibility(View.INVISIBLE);
                glFileDinhKem.removeAllViews();
                glFileDinhKem.setTag(sFileDinhKem);

                glImageDinhKem.setVisibility(View.VISIBLE);
                glImageDinhKem.removeAllViews();
                glImageDinhKem.setTag(sFileDinhKem);

                RenderImage(glImageDinhKem, sFileDinhKem, jaFileDinhKem);
            } else {
                glFileDinhKem.setVisibility(View.GONE);
            }
        }

        /**
         * Inflates a fresh view on every call; with no view types declared, a recycled view could
         * come from the other bubble layout, so convertView is not reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (jaChatData != null) {
                try {
                    DataRow jo = jaChatData.Rows.get(position);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The mine layout is used only when UserID matches the account id as strings.
                    Boolean IsMe = StringUtil.Ex_ToString(jo.getValue("UserID")).equals(_TaiKhoan_NguoiDungID);
                    String Id = StringUtil.Ex_ToString(jo.getValue("DotTraID"), "");
                    convertView = inflater.inflate(IsMe ? R.layout.chat_item_mine : R.layout.chat_item_their, parent, false);

                    TextView _tvTextMessage = (TextView) convertView.findViewById(R.id.tvTextMessage);
                    TextView _tvGioTao = (TextView) convertView.findViewById(R.id.tvGioTao);
                    TextView _tvTenNguoiDung = (TextView) convertView.findViewById(R.id.tvTenNguoiDung);

                    RelativeLayout _glFileDinhKem = (RelativeLayout) convertView.findViewById(R.id.glFileDinhKem);
                    RelativeLayout _glImageDinhKem = (RelativeLayout) convertView.findViewById(R.id.glImageDinhKem);

                    LinearLayout llTKBGridLayout = (LinearLayout) convertView.findViewById(R.id.llTKBGridLayout);

                    // Always hides the reply zone for this row before its click handler is
                    // attached.
                    FindRenderReplaceForComment(convertView, jo, jaChatData, position);
                    RelativeLayout _rlReplayForCommentZone = ((RelativeLayout) convertView.findViewById(R.id.rlReplayForCommentZone));
                    // The wrapper overwrites the zone's "" tag with the row position at click
                    // time, so this listener receives a position, not a CommentID.
                    _rlReplayForCommentZone.setOnClickListener(OnClickEventHandle(position, replyZoneClickListener));
                    RenderCommandButton(convertView, position, jo, IsMe);
                    String strNoiDungTraLoi = StringUtil.Ex_ToString(jo.getValue("NoiDungTra"), "");
                    // An empty NoiDungTra hides the whole text zone, not just the text view.
                    if (strNoiDungTraLoi.equals("")) {
                        convertView.findViewById(R.id.rlTextZone).setVisibility(View.GONE);
                    } else {
                        _tvTextMessage.setVisibility(View.VISIBLE);
                        _tvTextMessage.setText(Html.fromHtml(strNoiDungTraLoi));
                    }

                    // Attachments are drawn after the text so that a JSON failure here, caught
                    // below, still leaves the text and buttons filled; the time line after it is
                    // then skipped.
                    String strFileDinhKem = StringUtil.Ex_ToString(jo.getValue("FileDinhKem"));
                    RenderFileDinhKem(_glFileDinhKem, _glImageDinhKem, strFileDinhKem);

                    _tvGioTao.setText(Html.fromHtml(StringUtil.Ex_ToString(jo.getValue("NgayGui"))));
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
            }

            return convertView;
        }

        /**
         * The returned listener does nothing while the captured listener is null; otherwise it
         * replaces the view's tag with the Integer position before forwarding the click.
         */
        private OnClickListener OnClickEventHandle(final int position, final OnClickListener listener) {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        v.setTag(position);
                        listener.onClick(v);
                    }
                }
            };
        }

        /**
         * Keeps the given table by reference and redraws; this must run before the list first
         * calls getCount.
         */
        public void AddJson(DataTable ja) {
            jaChatData = ja;
            notifyDataSetChanged();
        }

        public void setOnDaXemListener(OnClickListener listener) {
            daXemListener = listener;
        }

        public void setOnChuaXemListener(OnClickListener listener) {
            chuaXemListener = listener;
        }

        public void setOnTraLoiListener(OnClickListener listener) {
            traLoiListener = listener;
        }

        public void setOnReplyZoneClickListener(OnClickListener listener) {
            replyZoneClickListener = listener;
        }
    }

    /**
     * Shows comments from a JSON array in chat_item_replace, each with its author name and text
     * rendered as HTML.
     */
    public static class ReplaceChatAdapter extends BaseAdapter {
        Context context;
        JSONArray jaChatData;
        OnClickListener btCloseListener = null;

        public ReplaceChatAdapter(Context ct) {
            context = ct;
        }

        @Override
        public int getCount() {
            // Zero rows until AddJson supplies an array.
            if (jaChatData == null) return 0;
            return jaChatData.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                return jaChatData.getJSONObject(position);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            try {
                // CommentID is read as an int and widened to long.
                return jaChatData.getJSONObject(position).getInt("CommentID");
            } catch (JSONException e) {
                return Long.parseLong(null);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (jaChatData != null) {
                try {
                    JSONObject jo = jaChatData.getJSONObject(position);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A fresh view is inflated for every row; convertView is ignored.
                    convertView = inflater.inflate(R.layout.chat_item_replace, parent, false);

                    ((RelativeLayout) convertView.findViewById(R.id.rlReplayForCommentZone)).setBackgroundResource(0);
                    TextView tvTraLoiTextMessage = (TextView) convertView.findViewById(R.id.tvTraLoiTextMessage);
                    TextView tvTraLoiCho = (TextView) convertView.findViewById(R.id.tvTraLoiCho);
                    // Comment is optional and defaults to empty, but TenNguoiDung is required; if
                    // it is missing the exception is caught after the message is already set.
                    String strNoiDungTraLoi = jo.optString("Comment", "");
                    tvTraLoiTextMessage.setText(Html.fromHtml(strNoiDungTraLoi));
                    String strNgayNhan = jo.getString("TenNguoiDung");
                    tvTraLoiCho.setText(Html.fromHtml(strNgayNhan));
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
            }

            return convertView;
        }

        private OnClickListener OnClickEventHandle(final int position, final OnClickListener listener) {
            return new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        v.setTag(position);
                        listener.onClick(v);
                    }
                }
            };
        }

        public void AddJson(JSONArray ja) {
            jaChatData = ja;
            notifyDataSetChanged();
        }

        public void setOnCloseListener(OnClickListener listener) {
            btCloseListener = listener;
        }

        /**
         * Marks every object whose CommentID equals the argument with "1" and every other with
         * "0", writing into the objects of the array given to AddJson so its holder sees the
         * change; AddJson must have run first.
         */
        public void ShowCommand(String CommonID) {
            for (int i = 0; i < jaChatData.length(); i++) {
                JSONObject jo = jaChatData.optJSONObject(i);
                if (jo != null) {
                    try {
                        jo.putOpt("ShowLLCommand", jo.optString("CommentID", "").equals(CommonID) ? "1" : "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses draw rows from JSON objects carrying Text, ID and an IsCheck string of "1" or
     * "0"; jaData holds all rows and jaFilteredData the rows now shown.
     */
    public abstract static class ContactAdapter extends BaseAdapter implements Filterable {

        public interface ItemCheckedChangeListener {
            public void onItemCheckedChange();
        }

        /**
         * Filtering builds a new array holding the same JSONObject instances, so checking a row in
         * a filtered view also updates it in jaData.
         */
        JSONArray jaData;
        JSONArray jaFilteredData;
        Context context;
        CheckBox _cbCheckAll;
        Boolean _IsDialogMode;
        Boolean _ShowGroup;
        ItemFilter mFilter = new ItemFilter();
        ContactAdapter.ItemCheckedChangeListener listener = null;

        public ContactAdapter(Context ct, CheckBox cbCheckAll, Boolean IsDialogMode, boolean ShowGroup) {
            context = ct;
            _cbCheckAll = cbCheckAll;
            _IsDialogMode = IsDialogMode;
            _ShowGroup = ShowGroup;
            // Uses a click listener rather than a checked-change listener, so setChecked in
            // fireItemCheckedChange does not retrigger it; e.g. with 3 of 5 visible rows checked a
            // tap checks all five, with 5 of 5 it unchecks all.
            if (cbCheckAll != null) cbCheckAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean IsCheckedAll = getSelectedCount() == getCount();
                    if (IsCheckedAll) UnCheckAll();
                    else CheckAll();
                }
            });
        }

        @Override
        public int getCount() {
            if (jaFilteredData == null) return 0;
            return jaFilteredData.length();
        }

        /**
         * Counts visible rows whose IsCheck is "1"; a row without IsCheck logs the exception and
         * is not counted. Needs a non-null filtered array.
         */
        public int getSelectedCount() {
            Integer iCount = jaFilteredData.length(), iCheckCount = 0;
            for (int i = 0; i < iCount; i++) {
                try {
                    JSONObject jo = jaFilteredData.getJSONObject(i);
                    if (jo.getString("IsCheck").equals("1"))
                        iCheckCount++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return iCheckCount;
        }

        @Override
        public JSONObject getItem(int position) {
            try {
                return jaFilteredData.getJSONObject(position);
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * A row without a numeric ID returns -1.
         */
        @Override
        public long getItemId(int position) {
            try {
                return jaFilteredData.getJSONObject(position).getInt("ID");
            } catch (JSONException e) {
                return Long.parseLong("-1");
            }
        }

        @Override
        public abstract View getView(int position, View convertView, ViewGroup parent);

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        /**
         * Stores the flag and redraws so subclasses can read it in getView.
         */
        public void ChangeShowGroupState(boolean ShowGroup) {
            _ShowGroup = ShowGroup;
            notifyDataSetChanged();
        }

        /**
         * Both fields point at the same array, which also discards any earlier filter result.
         */
        public void AddJsonArray(JSONArray ja) {
            jaData = ja;
            jaFilteredData = ja;
            notifyDataSetChanged();
        }

        /**
         * Returns the full, unfiltered array, the same instance passed to AddJsonArray.
         */
        public JSONArray GetJsonArray() {
            return jaData;
        }

        /**
         * Writes the state to visible rows only; rows hidden by the filter keep theirs. With no
         * visible rows nothing is redrawn and no listener fires.
         */
        private void SetCheckAllState(String State) {
            Integer iCount = jaFilteredData.length();
            boolean IsChange = false;
            for (int i = 0; i < iCount; i++) {
                try {
                    JSONObject item = jaFilteredData.getJSONObject(i);
                    item.put("IsCheck", State);
                    IsChange = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(IsChange) {
                notifyDataSetChanged();
                fireItemCheckedChange();
            }
        }

        public void CheckAll() {
            SetCheckAllState("1");
        }

        public void UnCheckAll() {
            SetCheckAllState("0");
        }

        public void setItemCheckedChangeListener(ContactAdapter.ItemCheckedChangeListener listener) {
            this.listener = listener;
        }

        /**
         * Keeps the header checkbox equal to "all visible rows checked"; with no visible rows 0
         * equals 0, so it shows checked.
         */
        void fireItemCheckedChange() {
            if (_cbCheckAll != null) _cbCheckAll.setChecked(getSelectedCount() == getCount());
            if (this.listener != null) {
                this.listener.onItemCheckedChange();
            }
        }

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
         * only publishResults changes the adapter's data.
         */
        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Lowercases and trims the text so matching is a case-insensitive substring test,
                // e.g. "  An " matches "Lan"; an empty result returns all of jaData.
                String filterString = constraint.toString().toLowerCase().trim();
                FilterResults results = new FilterResults();

                if (!TextUtils.isEmpty(filterString)) {
                    JSONArray filtered = new JSONArray();
                    JSONArray _data = jaData;
                    for (int i = 0; i < _data.length(); i++) {
                        try {
                            JSONObject item = _data.getJSONObject(i);
                            // A row without Text logs the exception and is left out of the
                            // results.
                            if (item.getString("Text").toLowerCase().contains(filterString)) {
                                filtered.put(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    results.values = filtered;
                    results.count = filtered.length();
                } else {
                    results.values = jaData;
                    results.count = jaData.length();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null) {
                    jaFilteredData = (JSONArray) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    /**
     * Group rows with a checkbox, an attribute line and delete and add-member buttons; ShowGroup
     * always starts false.
     */
    public static class GroupContactAdapter extends ContactAdapter {
        OnClickListener deleteListener = null;
        OnClickListener addUserListener = null;

        public GroupContactAdapter(Context ct, CheckBox cbCheckAll,
                                   boolean IsDialogMode) {
            super(ct, cbCheckAll, IsDialogMode, false);
        }

        /**
         * Joins the non-empty attributes with semicolons, e.g. KhoiID "6", TenLop "6A" and any
         * non-empty BanTru give "Khối 6;6A;Bán trú"; BanTru and NoiTru add a fixed label whatever
         * value they hold.
         */
        private String GetGroupAttr(JSONObject jo) {
            String Attr = "";
            String KhoiID = jo.optString("KhoiID", "");
            if (!KhoiID.equals("")) {
                Attr = "Khối " + KhoiID;
            }
            String TenLop = jo.optString("TenLop", "");
            if (!TenLop.equals("")) {
                Attr += (Attr == "" ? "" : ";") + TenLop;
            }
            String GioiTinh = jo.optString("GioiTinh", "");
            if (!GioiTinh.equals("")) {
                Attr += (Attr == "" ? "" : ";") + GioiTinh;
            }
            String BuoiHoc = jo.optString("BuoiHoc", "");
            if (!BuoiHoc.equals("")) {
                Attr += (Attr == "" ? "" : ";") + BuoiHoc;
            }
            BuoiHoc = jo.optString("BanTru", "");
            if (!BuoiHoc.equals("")) {
                Attr += (Attr == "" ? "" : ";") + "Bán trú";
            }
            BuoiHoc = jo.optString("NoiTru", "");
            if (!BuoiHoc.equals("")) {
                Attr += (Attr == "" ? "" : ";") + "Nội trú";
            }
            return Attr;
        }

        /**
         * Inflates a fresh row each time, so listeners attached here never stack on a reused view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (jaFilteredData != null) {
                try {
                    final JSONObject jo = jaFilteredData.getJSONObject(position);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_group_contact, parent, false);
                    TextView tvNoiDung = (TextView) convertView.findViewById(R.id.tvNoiDung);
                    TextView tvCustomAttr = (TextView) convertView.findViewById(R.id.tvCustomAttr);
                    TextViewFontAwesome btXoaNhom = (TextViewFontAwesome) convertView.findViewById(R.id.btXoaNhom);
                    TextViewFontAwesome btThemThanhVien = (TextViewFontAwesome) convertView.findViewById(R.id.btThemThanhVien);
                    CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cboxChoose);
                    String NoiDung = jo.getString("Text");
                    tvNoiDung.setText(Html.fromHtml(NoiDung));
                    String Attr = GetGroupAttr(jo);
                    // A group with attributes shows them and loses its add-member button; a group
                    // without keeps the layout's defaults.
                    if (!Attr.equals("")) {
                        tvCustomAttr.setText("Thuộc tính: " + Attr);
                        tvCustomAttr.setVisibility(View.VISIBLE);
                        btThemThanhVien.setVisibility(View.GONE);
                    }
                    // The checkbox state is set before its listener is attached, so drawing a
                    // checked row does not fire fireItemCheckedChange.
                    cbCheck.setChecked("1".equals(jo.getString("IsCheck")));
                    cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean IsChecked) {
                            try {
                                // Writes into the shared JSON object so the choice survives
                                // redraws and filtering, then resyncs the header checkbox and
                                // notifies the listener.
                                jo.put("IsCheck", IsChecked ? "1" : "0");
                                fireItemCheckedChange();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    btXoaNhom.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteListener != null) {
                                // The tag is the row's JSONObject, not its position, so the
                                // receiver reads the group data directly.
                                v.setTag(jo);
                                deleteListener.onClick(v);
                            }
                        }
                    });
                    btThemThanhVien.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (addUserListener != null) {
                                // Same pattern as delete: the tag carries the row's JSONObject
                                // when addUserListener is set.
                                v.setTag(jo);
                                addUserListener.onClick(v);
                            }
                        }
                    });
                } catch (Exception ig) {
                    ig.printStackTrace();
                }
            }
            return convertView;
        }

        public void setOnDeleteListener(OnClickListener listener) {
            deleteListener = listener;
        }

        public void setOnAddUserListener(OnClickListener listener) {
            addUserListener = listener;
        }
    }

    /**
     * Gives every chip the chip_close layout and the two chip colours, whatever its position;
     * onLayout adds nothing to each chip view.
     */
    public static class MainChipViewAdapter extends ChipViewAdapter {
        public MainChipViewAdapter(Context ct) {
            super(ct);
        }

        @Override
        public int getLayoutRes(int adapterPosition) {
            return R.layout.chip_close;
        }

        @Override
        public void onLayout(View view, int adapterPosition) {
        }

        @Override
        public int getBackgroundColor(int adapterPosition) {
            return getColor(R.color.chip_background);
        }

        @Override
        public int getBackgroundColorSelected(int adapterPosition) {
            return getColor(R.color.chip_background_selected);
        }

        @Override
        public int getBackgroundRes(int adapterPosition) {
            // Returns 0 for every position instead of a drawable resource id.
            return 0;
        }
    }
}

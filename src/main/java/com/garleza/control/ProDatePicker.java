/*
 * Builds a date field from a grey hint label, a calendar icon aligned to the right, and a 1px
 * divider under the label, all created in Init during construction. Tapping the icon opens a
 * DatePickerDialog. The picked date is written into the label as zero-padded dd/MM/yyyy, the label
 * turns black, and the date is passed to any listener set through SetOnValueChangeListener.
 * GetValue and SetValue read and replace the label text directly, so until a date is picked or
 * set, GetValue returns the hint.
 */
package com.garleza.control;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garleza.R;
import com.garleza.utility.NumberUtil;

import java.util.Calendar;

public class ProDatePicker extends RelativeLayout {
    Context context;
    TextView display;

    TextViewFontAwesome choose;//chọn ngày
    View line;
    String TextHint = "dd/MM/yyyy";
    int idFinder = 1;
    DatePickerDialog.OnDateSetListener _OnDateSetListener;

    public ProDatePicker(Context context) {
        super(context);
        this.context = context;
        Init(null);
    }

    public ProDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init(attrs);
    }

    /**
     * Counts up from the last id handed out until no child of this layout uses it. It does not
     * move past the returned id, so it only yields a new id once the previous view has been given
     * that id and added.
     */
    public int findId() {
        while (findViewById(idFinder) != null) {
            idFinder++;
        }
        return idFinder;
    }

    private void Init(AttributeSet attrs) {
        // A styled TextHint value replaces the default pattern.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProDatePicker);
            String hint = ta.getString(R.styleable.ProDatePicker_TextHint);
            if (hint != null) TextHint = hint;
            ta.recycle();
        }
        // Sets 5dp of padding on the left and 4dp on the right, converted to pixels for the
        // current screen.
        this.setPadding(NumberUtil.convertDipToPixels(context,5),0,NumberUtil.convertDipToPixels(context,4),0);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        display = new TextView(context);
        // The label needs an id so that the divider can be placed BELOW it.
        display.setId(findId());
        display.setText(TextHint);
        display.setTextColor(context.getResources().getColor(R.color.gray));
        display.setLayoutParams(lp);
        display.setPadding(NumberUtil.convertDipToPixels(context,6),0,0,0);
        this.addView(display);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        choose = new TextViewFontAwesome(context);
        choose.setText("\uf073");//fa-calendar
        choose.setLayoutParams(lp);
        choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on the current date, not on the date already shown in
                // the label.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dp = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. For example, year 987,
                        // monthOfYear 0 and day 7 yield 07/01/0987, which also shows the
                        // four-digit year padding.
                        String str = String.format("%02d/%02d/%04d",dayOfMonth,monthOfYear+1,year);
                        display.setText(str);
                        display.setTextColor(context.getResources().getColor(R.color.black));
                        // The listener receives the raw values, so its month is still zero-based.
                        if(_OnDateSetListener!=null)
                            _OnDateSetListener.onDateSet(view,year,monthOfYear,dayOfMonth);
                    }
                }, year,month,day);
                dp.show();
            }
        });
        this.addView(choose);

        // The divider spans the full width and sits directly under the label.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT,1);//1px
        lp.addRule(RelativeLayout.BELOW,display.getId());
        line = new View(context);
        line.setLayoutParams(lp);
        line.setBackgroundResource(R.color.darkgray);
        this.addView(line);
    }

    public String GetValue(){
        return (String) display.getText();
    }
    /**
     * The text color is left unchanged, so a value set before any pick stays grey.
     */
    public void SetValue(String strValue){
        display.setText(strValue);
    }
    public void SetOnValueChangeListener(DatePickerDialog.OnDateSetListener listener){
        this._OnDateSetListener = listener;
    }

}

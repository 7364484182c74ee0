/*
 * Builds a key pad of image buttons inside a scroll container that the caller supplies, and
 * forwards each press to one registered listener. The caller constructs the keyboard with a
 * context and a button side, optionally registers a ProKeyClickListener, then calls one of the
 * four Render methods once on an empty container. Two methods fill a HorizontalScrollView and two
 * fill a ScrollView; the 1Style variants put every key on one line, while the 2Style variants
 * split the keys across two lines. A Boolean chooses between the four-key set (btASR, btDEL,
 * btDAT, btCD) and the thirteen-key set (btASR, btDEL, btNum10 and btNum0 to btNum9). Every button
 * gets the shared onButtonClick handler, which passes the pressed button to the listener.
 */
package com.garleza.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garleza.R;

/**
 * Holds the buttons built by the most recent Render call, together with the button side, the
 * context and the listener. A render assigns only the fields for the key set it builds. Fields for
 * the other set keep the buttons from an earlier render, or null if no render has built them.
 */
public class ProVitualKeyBoard {
    /**
     * Public, so listener code outside this package can identify this key by reference comparison
     * with the button it receives. The other button fields are package-private and cannot be
     * compared that way from outside this package.
     */
    public ProImageButton btASR;
    /**
     * Which of these fields are non-null depends on the flag passed to Render. btDAT and btCD are
     * set only by the four-key branch. btNum10 and btNum0 to btNum9 are set only by the
     * thirteen-key branch.
     */
    ProImageButton btDEL, btDAT, btCD, btNum10, btNum0, btNum1, btNum2, btNum3, btNum4,
    btNum5, btNum6, btNum7, btNum8, btNum9;
    /**
     * Side of a key in raw pixels, because it is passed straight to LayoutParams. The constructor
     * overwrites the initializer 45. The 2Style layouts double it for the first key in three of
     * their four cases.
     */
    int iButtonSize = 45;
    Context context;
    /**
     * One handler shared by every button created here. It reads the listener field at click time,
     * so setKeyClickListener may be called before or after rendering.
     */
    View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener registered, presses are silently dropped.
            if (listener!=null){
                // The cast holds because this handler is handed only to ProImageButton instances
                // in this class.
                listener.onKeyClick((ProImageButton)v);
            }

        }
    };
    /**
     * Holds at most one listener. Each call to setKeyClickListener replaces the previous one, and
     * passing null turns forwarding off.
     */
    private ProKeyClickListener listener =null;
    /**
     * IconSize becomes the pixel side of every normal key. For example, IconSize 45 gives 45×45
     * keys, and 90×90 for the doubled first key.
     */
    public ProVitualKeyBoard(Context context,int IconSize)
    {
        this.context=context;
        this.iButtonSize=IconSize;

    }

    /**
     * Fills a HorizontalScrollView with a single row of keys whose height equals the key side.
     * With the flag true the row holds 4 keys, 4×45 = 180 px wide at side 45. With the flag false
     * it holds 13 keys, 585 px wide, and scrolls horizontally when the container is narrower. The
     * container must already have layout params and no child, because a HorizontalScrollView
     * throws IllegalStateException when given a second direct child.
     */
    public void RenderKBBottomRight1Style (HorizontalScrollView container,Boolean MonDanhGia)
    {
        container.setVisibility(View.VISIBLE);
        // Mutates the existing params object in place, so this throws NullPointerException if the
        // container has no layout params yet. The new height takes effect when the addView calls
        // below request a layout. A height of one key side fits exactly the one row built here.
        container.getLayoutParams().height=iButtonSize;
        // Bordered vertical wrapper that becomes the scroll container's single direct child. All
        // keys go into the inner horizontal row below.
        LinearLayout containerDetail = new LinearLayout(this.context);
        containerDetail.setBackgroundResource(R.drawable.tree_border);
        containerDetail.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerDetail.setLayoutParams(param1);
        container.addView(containerDetail);
        // Horizontal row that receives the keys. addView order sets their left-to-right order on
        // screen.
        LinearLayout containerDetailLeft = new LinearLayout(this.context);
        containerDetailLeft.setOrientation(LinearLayout.HORIZONTAL);
        param1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        containerDetailLeft.setLayoutParams(param1);
        containerDetail.addView(containerDetailLeft);
        // The boxed Boolean is unboxed here, so passing null throws NullPointerException before
        // any button is created.
        if (MonDanhGia) {
            LinearLayout.LayoutParams lp;

            // A fresh LayoutParams for each button, so a later change to one key's params does not
            // resize the others.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDAT = new ProImageButton(context, R.drawable.btn_dat, lp, "Đ", onButtonClick);
            containerDetailLeft.addView(btDAT);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btCD = new ProImageButton(context, R.drawable.btn_chuadat, lp, "CĐ", onButtonClick);
            containerDetailLeft.addView(btCD);

        } else {

            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum10 = new ProImageButton(context, R.drawable.btn_10, lp, "10", onButtonClick);
            containerDetailLeft.addView(btNum10);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum0 = new ProImageButton(context, R.drawable.btn_00, lp, "0", onButtonClick);
            containerDetailLeft.addView(btNum0);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum1 = new ProImageButton(context, R.drawable.btn_01, lp, "1", onButtonClick);
            containerDetailLeft.addView(btNum1);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum2 = new ProImageButton(context, R.drawable.btn_02, lp, "2", onButtonClick);
            containerDetailLeft.addView(btNum2);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum3 = new ProImageButton(context, R.drawable.btn_03, lp, "3", onButtonClick);
            containerDetailLeft.addView(btNum3);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum4 = new ProImageButton(context, R.drawable.btn_04, lp, "4", onButtonClick);
            containerDetailLeft.addView(btNum4);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum5 = new ProImageButton(context, R.drawable.btn_05, lp, "5", onButtonClick);
            containerDetailLeft.addView(btNum5);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum6 = new ProImageButton(context, R.drawable.btn_06, lp, "6", onButtonClick);
            containerDetailLeft.addView(btNum6);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum7 = new ProImageButton(context, R.drawable.btn_07, lp, "7", onButtonClick);
            containerDetailLeft.addView(btNum7);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum8 = new ProImageButton(context, R.drawable.btn_08, lp, "8", onButtonClick);
            containerDetailLeft.addView(btNum8);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum9 = new ProImageButton(context, R.drawable.btn_09, lp, "9", onButtonClick);
            containerDetailLeft.addView(btNum9);

        }
    }
    /**
     * Two-line horizontal layout. With the flag true, a doubled btASR is followed by btDEL, btDAT
     * and btCD in one row, which is 90 + 3×45 = 225 px wide at side 45. With the flag false, a
     * doubled btASR sits left of two rows of six keys: 10, 5, 6, 7, 8, 9 on top, and del, 0, 1, 2,
     * 3, 4 below. That layout is 90 + 6×45 = 360 px wide and 90 px tall. Each branch adds exactly
     * one child to the container, so the container must start empty.
     */
    public void RenderKBBottomRight2Style (HorizontalScrollView container,Boolean MonDanhGia) {


        container.setVisibility(View.VISIBLE);
        // WRAP_CONTENT replaces the fixed one-key height used by the 1Style variant. The doubled
        // btASR is 2 × side tall, so a one-key height would clip it, for example 90 px of content
        // in a 45 px strip.
        container.getLayoutParams().height=LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams lp;
        if (MonDanhGia) {
            // Bordered vertical wrapper holding one horizontal row. The row's height wraps to its
            // tallest key, the doubled btASR.
            LinearLayout containerDetailLeft = new LinearLayout(this.context);
            containerDetailLeft.setBackgroundResource(R.drawable.tree_border);
            containerDetailLeft.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams param0 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft.setLayoutParams(param0);
            container.addView(containerDetailLeft);
            LinearLayout containerDetailLeft_Top = new LinearLayout(this.context);
            containerDetailLeft_Top.setOrientation(LinearLayout.HORIZONTAL);
            param0 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            containerDetailLeft_Top.setLayoutParams(param0);

            containerDetailLeft.addView(containerDetailLeft_Top);


            // Doubled side, so at side 45 btASR is 90×90 while the next three keys stay 45×45 in
            // the same row.
            lp = new LinearLayout.LayoutParams(iButtonSize * 2, iButtonSize * 2);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft_Top.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft_Top.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDAT = new ProImageButton(context, R.drawable.btn_dat, lp, "Đ", onButtonClick);
            containerDetailLeft_Top.addView(btDAT);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btCD = new ProImageButton(context, R.drawable.btn_chuadat, lp, "CĐ", onButtonClick);
            containerDetailLeft_Top.addView(btCD);
        } else {
            // Horizontal outer line: the doubled btASR on the left, then a vertical block of two
            // key rows on the right.
            LinearLayout containerDetailLeft = new LinearLayout(this.context);
            containerDetailLeft.setBackgroundResource(R.drawable.tree_border);
            containerDetailLeft.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft.setLayoutParams(param);
            container.addView(containerDetailLeft);

            // At 2 × side, btASR is as tall as the two 1-side rows beside it, so the key pad forms
            // a 2-row-high block.
            lp = new LinearLayout.LayoutParams(iButtonSize * 2, iButtonSize * 2);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);


            // Vertical block stacking the top row and the bottom row. It is added after btASR, so
            // it sits to btASR's right.
            LinearLayout containerDetailLeft_right = new LinearLayout(this.context);
            containerDetailLeft_right.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams param_right = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft_right.setLayoutParams(param_right);
            containerDetailLeft.addView(containerDetailLeft_right);
            // Top row. It is added to the block before the bottom row, so it is drawn above it.
            LinearLayout containerDetailLeft_rightTop = new LinearLayout(this.context);
            containerDetailLeft_rightTop.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams paramLeftRight1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            containerDetailLeft_rightTop.setLayoutParams(paramLeftRight1);
            containerDetailLeft_right.addView(containerDetailLeft_rightTop);

            LinearLayout containerDetailLeft_rightBot = new LinearLayout(this.context);
            containerDetailLeft_rightBot.setOrientation(LinearLayout.HORIZONTAL);
            paramLeftRight1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            containerDetailLeft_rightBot.setLayoutParams(paramLeftRight1);
            containerDetailLeft_right.addView(containerDetailLeft_rightBot);


            // The top row receives 10, 5, 6, 7, 8, 9 in this addView order, which is their
            // left-to-right order.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum10 = new ProImageButton(context, R.drawable.btn_10, lp, "10", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum10);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum5 = new ProImageButton(context, R.drawable.btn_05, lp, "5", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum5);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum6 = new ProImageButton(context, R.drawable.btn_06, lp, "6", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum6);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum7 = new ProImageButton(context, R.drawable.btn_07, lp, "7", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum7);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum8 = new ProImageButton(context, R.drawable.btn_08, lp, "8", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum8);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum9 = new ProImageButton(context, R.drawable.btn_09, lp, "9", onButtonClick);
            // Registers onButtonClick on btNum9 directly as well. It is the same handler object
            // already passed to the constructor.
            btNum9.setOnClickListener(onButtonClick);
            containerDetailLeft_rightTop.addView(btNum9);


            // The bottom row starts with btDEL, then 0, 1, 2, 3, 4, so both rows hold six keys of
            // equal width.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft_rightBot.addView(btDEL);


            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum0 = new ProImageButton(context, R.drawable.btn_00, lp, "0", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum0);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum1 = new ProImageButton(context, R.drawable.btn_01, lp, "1", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum1);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum2 = new ProImageButton(context, R.drawable.btn_02, lp, "2", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum2);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum3 = new ProImageButton(context, R.drawable.btn_03, lp, "3", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum3);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum4 = new ProImageButton(context, R.drawable.btn_04, lp, "4", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum4);
        }

    }


    /**
     * Vertical counterpart of RenderKBBottomRight1Style: fills a ScrollView with a single column
     * one key wide. At side 45 the column is 180 px tall with the flag true and 13×45 = 585 px
     * tall with the flag false, scrolling vertically when taller than the container. Same
     * preconditions: existing layout params on the container, no existing child, and a non-null
     * flag.
     */
    public void RenderKBRightBottom1Style (ScrollView container,Boolean MonDanhGia)
    {
        container.setVisibility(View.VISIBLE);
        // Sets the width in place on the existing params. One key side is exactly the width of the
        // single column built below.
        container.getLayoutParams().width=iButtonSize;
        LinearLayout containerDetail = new LinearLayout(this.context);
        containerDetail.setBackgroundResource(R.drawable.tree_border);
        containerDetail.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerDetail.setLayoutParams(param1);
        // Vertical column that receives the keys, in top-to-bottom addView order. Its width wraps
        // to the keys while its height fills the wrapper.
        LinearLayout containerDetailLeft = new LinearLayout(this.context);
        containerDetailLeft.setOrientation(LinearLayout.VERTICAL);
        param1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerDetailLeft.setLayoutParams(param1);
        containerDetail.addView(containerDetailLeft);
        // Adds the wrapper to the ScrollView after its column is attached. Keys added afterwards
        // still appear, because the column is already part of the tree being laid out.
        container.addView(containerDetail);

        // Unboxing here throws NullPointerException for a null flag, as in the other Render
        // methods.
        if (MonDanhGia) {
            LinearLayout.LayoutParams lp;

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDAT = new ProImageButton(context, R.drawable.btn_dat, lp, "Đ", onButtonClick);
            containerDetailLeft.addView(btDAT);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btCD = new ProImageButton(context, R.drawable.btn_chuadat, lp, "CĐ", onButtonClick);
            containerDetailLeft.addView(btCD);

        } else {

            // Same thirteen keys and order as the horizontal strip, stacked top to bottom: btASR,
            // btDEL, btNum10, then btNum0 to btNum9.
            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum10 = new ProImageButton(context, R.drawable.btn_10, lp, "10", onButtonClick);
            containerDetailLeft.addView(btNum10);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum0 = new ProImageButton(context, R.drawable.btn_00, lp, "0", onButtonClick);
            containerDetailLeft.addView(btNum0);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum1 = new ProImageButton(context, R.drawable.btn_01, lp, "1", onButtonClick);
            containerDetailLeft.addView(btNum1);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum2 = new ProImageButton(context, R.drawable.btn_02, lp, "2", onButtonClick);
            containerDetailLeft.addView(btNum2);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum3 = new ProImageButton(context, R.drawable.btn_03, lp, "3", onButtonClick);
            containerDetailLeft.addView(btNum3);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum4 = new ProImageButton(context, R.drawable.btn_04, lp, "4", onButtonClick);
            containerDetailLeft.addView(btNum4);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum5 = new ProImageButton(context, R.drawable.btn_05, lp, "5", onButtonClick);
            containerDetailLeft.addView(btNum5);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum6 = new ProImageButton(context, R.drawable.btn_06, lp, "6", onButtonClick);
            containerDetailLeft.addView(btNum6);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum7 = new ProImageButton(context, R.drawable.btn_07, lp, "7", onButtonClick);
            containerDetailLeft.addView(btNum7);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum8 = new ProImageButton(context, R.drawable.btn_08, lp, "8", onButtonClick);
            containerDetailLeft.addView(btNum8);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum9 = new ProImageButton(context, R.drawable.btn_09, lp, "9", onButtonClick);
            // Registers onButtonClick on btNum9 directly, the same handler object its constructor
            // already received.
            btNum9.setOnClickListener(onButtonClick);
            containerDetailLeft.addView(btNum9);

        }
    }
    /**
     * Two-line vertical layout. With the flag true it builds a single column of four normal-size
     * keys with no border background. With the flag false a doubled btASR sits above two columns
     * of six keys each: 10, 5 to 9 on the left, and del, 0 to 4 on the right. At side 45 that
     * layout is 90 px wide and 90 + 6×45 = 360 px tall. Each branch adds one child to the
     * ScrollView, so the container must start empty.
     */
    public void RenderKBRightBottom2Style (ScrollView container,Boolean MonDanhGia) {

        container.setVisibility(View.VISIBLE);
        // WRAP_CONTENT lets the container widen to the two-column block, which is 2 × side wide,
        // instead of a fixed one-key width.
        container.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams lp;
        if (MonDanhGia) {
            // Unlike the other three layouts, neither branch here sets the tree_border background.
            LinearLayout containerDetailLeft = new LinearLayout(this.context);
            containerDetailLeft.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams param0 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft.setLayoutParams(param0);
            container.addView(containerDetailLeft);
            LinearLayout containerDetailLeft_Top = new LinearLayout(this.context);
            containerDetailLeft_Top.setOrientation(LinearLayout.VERTICAL);
            param0 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft_Top.setLayoutParams(param0);
            containerDetailLeft.addView(containerDetailLeft_Top);

            // In this branch btASR stays at the normal side, unlike the flag-true branch of
            // RenderKBBottomRight2Style.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft_Top.addView(btASR);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft_Top.addView(btDEL);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDAT = new ProImageButton(context, R.drawable.btn_dat, lp, "Đ", onButtonClick);
            containerDetailLeft_Top.addView(btDAT);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btCD = new ProImageButton(context, R.drawable.btn_chuadat, lp, "CĐ", onButtonClick);
            containerDetailLeft_Top.addView(btCD);

        } else {

            // Vertical outer line: the doubled btASR on top, then a horizontal pair of key columns
            // beneath it.
            LinearLayout containerDetailLeft = new LinearLayout(this.context);
            containerDetailLeft.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams param0 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft.setLayoutParams(param0);
            container.addView(containerDetailLeft);

            // At 2 × side, btASR is exactly as wide as the two 1-side columns placed below it.
            lp = new LinearLayout.LayoutParams(iButtonSize * 2, iButtonSize * 2);
            btASR = new ProImageButton(context, R.drawable.micro_off, lp, "asr_stop", onButtonClick);
            containerDetailLeft.addView(btASR);


            // Horizontal holder for the two key columns. It is added after btASR, so it sits below
            // it.
            LinearLayout containerDetailLeft_right = new LinearLayout(this.context);
            containerDetailLeft_right.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams param_right = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft_right.setLayoutParams(param_right);
            containerDetailLeft.addView(containerDetailLeft_right);
            // Left column, added before the right one, so it is drawn on the left.
            LinearLayout containerDetailLeft_rightTop = new LinearLayout(this.context);
            containerDetailLeft_rightTop.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams paramLeftRight1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft_rightTop.setLayoutParams(paramLeftRight1);
            containerDetailLeft_right.addView(containerDetailLeft_rightTop);

            // Right column, which receives btDEL and then the digits 0 to 4.
            LinearLayout containerDetailLeft_rightBot = new LinearLayout(this.context);
            containerDetailLeft_rightBot.setOrientation(LinearLayout.VERTICAL);
            paramLeftRight1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerDetailLeft_rightBot.setLayoutParams(paramLeftRight1);
            containerDetailLeft_right.addView(containerDetailLeft_rightBot);


            // The left column receives 10, 5, 6, 7, 8, 9 from top to bottom.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum10 = new ProImageButton(context, R.drawable.btn_10, lp, "10", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum10);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum5 = new ProImageButton(context, R.drawable.btn_05, lp, "5", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum5);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum6 = new ProImageButton(context, R.drawable.btn_06, lp, "6", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum6);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum7 = new ProImageButton(context, R.drawable.btn_07, lp, "7", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum7);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum8 = new ProImageButton(context, R.drawable.btn_08, lp, "8", onButtonClick);
            containerDetailLeft_rightTop.addView(btNum8);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum9 = new ProImageButton(context, R.drawable.btn_09, lp, "9", onButtonClick);
            btNum9.setOnClickListener(onButtonClick);
            containerDetailLeft_rightTop.addView(btNum9);


            // The right column starts with btDEL, so each column holds six keys and both end at
            // the same height.
            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btDEL = new ProImageButton(context, R.drawable.btn_del, lp, "del", onButtonClick);
            containerDetailLeft_rightBot.addView(btDEL);


            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum0 = new ProImageButton(context, R.drawable.btn_00, lp, "0", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum0);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum1 = new ProImageButton(context, R.drawable.btn_01, lp, "1", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum1);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum2 = new ProImageButton(context, R.drawable.btn_02, lp, "2", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum2);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum3 = new ProImageButton(context, R.drawable.btn_03, lp, "3", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum3);

            lp = new LinearLayout.LayoutParams(iButtonSize, iButtonSize);
            btNum4 = new ProImageButton(context, R.drawable.btn_04, lp, "4", onButtonClick);
            containerDetailLeft_rightBot.addView(btNum4);
        }

    }
    /**
     * Takes effect for presses after this call, including on buttons already rendered, because
     * onButtonClick looks up the field at each click.
     */
    public void setKeyClickListener(ProKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the ProImageButton that was pressed, not a key code. A listener outside this
     * package can compare it directly only with the public btASR field.
     */
    public interface ProKeyClickListener {
        void onKeyClick(ProImageButton btButton);
    }


}
